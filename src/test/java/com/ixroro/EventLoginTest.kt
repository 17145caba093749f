/*
 * Covers the event login screen the launcher opens for an event that is not public. Each test
 * class configures the stub server before it starts, and the screen is opened with the launcher's
 * own extras. An invite-only event shows an email and password form, a passwall event a single
 * password field, and a public event goes straight on. Success is Home on the Schedule tab;
 * refusals show a toast or an unauthorized view and start nothing. Links inside the subtitle and
 * reset texts are clickable spans, tapped directly.
 */
package com.ixroro

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.ixroro.models.event.Event
import com.ixroro.start.AppDriver
import com.ixroro.stubs.EventServer
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.auth.ResetPasswordActivity
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.info.ResultActivity
import com.ixroro.ui.navigation.NavItem
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Event login started as the launcher starts it: with the event it loaded. */
private fun AppTest.eventLogin(): EventLoginActivity {
    // Fails at once if the launcher went elsewhere, since every test below needs the event login
    // screen.
    val next = launch()
    assertEquals(EventLoginActivity::class.java.name, next.component?.className)
    // putExtras copies all of the launcher intent's extras, so the screen gets the event just as
    // the launcher loaded it.
    return start(EventLoginActivity::class.java) { putExtras(next) }
}

private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

private fun Activity.shown(id: Int) = findViewById<View>(id).visibility

/** Taps the link the text view's span number [index] makes. */
private fun tapLink(view: TextView, index: Int = 0) {
    (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java)[index].onClick(view)
    // The span's click starts its work on the main looper, so the looper is idled before the
    // caller reads the next intent.
    AppDriver.idle()
}

/**
 * The same 600 ms gap used between two taps on one button.
 */
private fun afterThrottle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

private fun assertOpensSchedule(activity: Activity) {
    val next = AppDriver.nextIntent(activity)
    assertEquals(HomeActivity::class.java.name, next?.component?.className)
    assertEquals(NavItem.Schedule.index, next?.getIntExtra("TabToShow", -1))
}

class EventLoginTest : AppTest() {

    /**
     * Makes the event invite-only; AppTest calls this hook before the server starts.
     */
    override fun configure(server: EventServer) {
        server.requireLogin()
    }

    @Test
    fun `a guest-listed account logs in, the event's data is imported and the schedule opens`() {
        val login = eventLogin()
        assertEquals(View.VISIBLE, login.shown(R.id.group_invite_only))
        assertEquals(View.GONE, login.shown(R.id.group_password_wall))
        assertEquals("Riverside Tech Summit 2027", text(login, R.id.text_name))
        type(login, R.id.input_email, "ann@example.com")
        type(login, R.id.input_password, "secret123")
        click(login, R.id.button_invite_login)
        assertOpensSchedule(login)
        // The imported sessions are read back through the preferences, keyed by session id, to
        // show the event's data really arrived.
        assertEquals("Opening Keynote", start(ResultActivity::class.java).prefManager.sessions["s1"]?.name)
    }

    @Test
    fun `blank fields are flagged together and each error clears as its field is typed`() {
        val login = eventLogin()
        click(login, R.id.button_invite_login)
        assertEquals("Please enter your email or username.", login.error(R.id.container_invite_only_email))
        assertEquals("Please enter your password.", login.error(R.id.container_invite_only_password))
        // Any non-blank text clears the error; the other field keeps its own until it is typed
        // too.
        type(login, R.id.input_email, "ann")
        assertNull(login.error(R.id.container_invite_only_email))
        assertEquals("Please enter your password.", login.error(R.id.container_invite_only_password))
        type(login, R.id.input_password, "x")
        assertNull(login.error(R.id.container_invite_only_password))
    }

    @Test
    fun `an account the event does not list sees the unauthorized view`() {
        val login = eventLogin()
        // The account is created straight on the server's sign-up endpoint, so it exists but is
        // not on the event's list; close() releases the response.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "auth/sign_up").post(
            FormBody.Builder().add("name", "Bob Stranger").add("email", "bob@example.com").add("password", "pw").build()
        ).build()).execute().close()
        type(login, R.id.input_email, "bob@example.com")
        type(login, R.id.input_password, "pw")
        click(login, R.id.button_invite_login)
        // The error view appears only after the server answers, so it is polled; the form is made
        // invisible, not gone.
        assertTrue(waitFor { login.shown(R.id.text_login_error) == View.VISIBLE })
        assertEquals(View.INVISIBLE, login.shown(R.id.layout_main))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun `the organizer link opens the event's contact page, the reset link the reset screen with the email`() {
        val login = eventLogin()
        // Both links must point under the event's path on the stub server, the contact page with
        // /contact appended.
        val baseUrl = server.baseUrl() + "e/conf1"
        tapLink(login.findViewById(R.id.text_subtitle_invite_only))
        val contact = AppDriver.nextIntent(login)!!
        assertEquals(WebViewActivity::class.java.name, contact.component?.className)
        assertEquals("$baseUrl/contact", contact.getStringExtra("extra:url"))

        // The email typed before tapping reset is handed on with the event's base URL so the reset
        // screen can prefill it.
        type(login, R.id.input_email, "ann@example.com")
        tapLink(login.findViewById(R.id.text_invite_only_reset))
        val reset = AppDriver.nextIntent(login)!!
        assertEquals(ResetPasswordActivity::class.java.name, reset.component?.className)
        assertEquals(baseUrl, reset.getStringExtra("BaseUrl"))
        assertEquals("ann@example.com", reset.getStringExtra("Email"))
    }
}

class EventPasswallTest : AppTest() {

    override fun configure(server: EventServer) {
        // The password the event's passwall will accept.
        server.requirePasswall("open sesame")
    }

    @Test
    fun `a passwall event asks for its password, refuses a wrong one and opens the schedule for the right one`() {
        val login = eventLogin()
        assertEquals(View.VISIBLE, login.shown(R.id.group_password_wall))
        assertEquals(View.GONE, login.shown(R.id.group_invite_only))
        click(login, R.id.button_passwall_login)
        assertEquals("Please enter your password.", login.error(R.id.container_passwall_password))
        type(login, R.id.input_passwall, "guess")
        assertNull(login.error(R.id.container_passwall_password))
        // Lets 600 ms pass so the second tap on the same button counts.
        afterThrottle()
        click(login, R.id.button_passwall_login)
        assertTrue(waitFor { lastToast() == "Password is incorrect. Please correct and try again." })

        type(login, R.id.input_passwall, "open sesame")
        afterThrottle()
        click(login, R.id.button_passwall_login)
        assertOpensSchedule(login)
    }
}

class PublicEventLoginTest : AppTest() {

    @Test
    fun `an event with no privacy opens the schedule at once`() {
        // Started without launch() and with an Event holding only a base URL, so there is no
        // privacy setting and the screen moves on without asking anything.
        val login = start(EventLoginActivity::class.java) {
            putExtra(EventLoginActivity.APP_LIST_EXTRA, Event(baseUrl = server.baseUrl()))
        }
        assertOpensSchedule(login)
    }
}
