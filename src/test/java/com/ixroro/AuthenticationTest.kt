/*
 * Drives the sign-in screen through its panels the way a user does. Each test first runs the
 * launcher so the event's data is imported, then opens the screen, taps and types. It checks field
 * errors, toasts and the next screen against the stub server. A success opens Home on the My
 * account tab; a refusal shows a toast and starts nothing. Two taps on the same button are kept
 * 600 ms of main-looper time apart.
 */
package com.ixroro

import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.ixroro.start.AppDriver
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.navigation.NavItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AuthenticationTest : AppTest() {

    /**
     * The launcher runs first so the sign-in screen finds the event it belongs to already
     * imported.
     */
    private fun auth(): AuthenticationActivity {
        launch()
        return start(AuthenticationActivity::class.java)
    }

    /**
     * Returns null when the field's layout shows no error, which is how the tests check that an
     * error has cleared.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility

    /**
     * Moves the main looper's clock on by 600 ms, the same wait type() uses, so a button tapped
     * again has 600 ms of quiet since its last tap.
     */
    private fun afterThrottle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Every successful flow here must land on Home with TabToShow set to My account's index; the
     * -1 default makes a missing extra fail the check.
     */
    private fun assertOpensMyAccount(activity: Activity) {
        val next = AppDriver.nextIntent(activity)
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertEquals(NavItem.MyAccount.index, next?.getIntExtra("TabToShow", -1))
    }

    @Test
    fun `back from the login panel returns to the base panel, and a login opens my account`() {
        val auth = auth()
        click(auth, R.id.button_login)
        assertEquals(View.VISIBLE, auth.shown(R.id.group_log_in))
        assertEquals(View.GONE, auth.shown(R.id.group_base))
        // Back must close only the login panel and keep the screen open, hence the isFinishing
        // check below.
        auth.onBackPressed()
        AppDriver.idle()
        assertEquals(View.VISIBLE, auth.shown(R.id.group_base))
        assertEquals(View.GONE, auth.shown(R.id.group_log_in))
        assertFalse(auth.isFinishing)

        afterThrottle()
        click(auth, R.id.button_login)
        type(auth, R.id.input_login_email, "ann@example.com")
        type(auth, R.id.input_login_password, "secret123")
        click(auth, R.id.button_login_action)
        assertOpensMyAccount(auth)
    }

    @Test
    fun `login flags blank fields and reports a wrong password`() {
        val auth = auth()
        click(auth, R.id.button_login)
        // Submitting with both fields blank flags both at once, not one at a time.
        click(auth, R.id.button_login_action)
        assertEquals("Please enter your email or username.", auth.error(R.id.container_login_email))
        assertEquals("Please enter your password.", auth.error(R.id.container_login_password))
        // Typing alone clears each field's error, before any new submit.
        type(auth, R.id.input_login_email, "ann@example.com")
        type(auth, R.id.input_login_password, "wrong")
        assertNull(auth.error(R.id.container_login_email))
        assertNull(auth.error(R.id.container_login_password))

        afterThrottle()
        click(auth, R.id.button_login_action)
        // The refusal comes back from the server asynchronously, so the toast is polled for, and
        // no activity may have been started.
        assertTrue(waitFor { lastToast() == "Invalid email or password." })
        assertNull(shadowOf(auth).nextStartedActivity)
    }

    @Test
    fun `sign-up tells a blank from an invalid email, flags blank name and password, and reports an existing account`() {
        val auth = auth()
        assertEquals(View.VISIBLE, auth.shown(R.id.button_sign_up))
        click(auth, R.id.button_sign_up)
        assertEquals(View.VISIBLE, auth.shown(R.id.group_sign_up))
        // All three blank fields are flagged in one submit.
        click(auth, R.id.button_sign_up_action)
        assertEquals("Please enter your name.", auth.error(R.id.container_sign_up_name))
        assertEquals("Please enter your email.", auth.error(R.id.container_sign_up_email))
        assertEquals("Please enter your password.", auth.error(R.id.container_sign_up_password))

        type(auth, R.id.sign_up_name, "Bob Builder")
        // An address the screen rejects, so on the next submit the blank-email message turns into
        // the invalid one while the password is still flagged.
        type(auth, R.id.input_sign_up_email, "bob@example")
        assertNull(auth.error(R.id.container_sign_up_name))
        assertNull(auth.error(R.id.container_sign_up_email))
        afterThrottle()
        click(auth, R.id.button_sign_up_action)
        assertEquals("Please enter a valid email.", auth.error(R.id.container_sign_up_email))
        assertEquals("Please enter your password.", auth.error(R.id.container_sign_up_password))

        // The short password is accepted here; the refusal comes from the server because this
        // email already has an account there.
        type(auth, R.id.input_sign_up_email, "ann@example.com")
        type(auth, R.id.input_sign_up_password, "pw")
        afterThrottle()
        click(auth, R.id.button_sign_up_action)
        assertTrue(waitFor { lastToast() == "An account with this email already exists." })
        assertNull(shadowOf(auth).nextStartedActivity)
    }

    @Test
    fun `sign-up creates the account on the server and opens my account`() {
        val auth = auth()
        click(auth, R.id.button_sign_up)
        type(auth, R.id.sign_up_name, "Bob Builder")
        type(auth, R.id.input_sign_up_email, "bob@example.com")
        type(auth, R.id.input_sign_up_password, "pw123")
        click(auth, R.id.button_sign_up_action)
        assertOpensMyAccount(auth)
        // The new account must exist in the server's records, not only in the app.
        assertEquals("Bob Builder", server.person("bob")?.get("name"))
        assertEquals("bob@example.com", server.person("bob")?.get("email"))
    }
}
