package com.ixroro

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixroro.models.event.Event
import com.ixroro.models.user.Privacy
import com.ixroro.models.user.UserType
import com.ixroro.stubs.EventServer
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.auth.ResetPasswordActivity
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.user.list.UserListActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthSmokeTmpTest {
    private lateinit var server: EventServer

    @Before fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out; server = EventServer(8765).start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After fun tearDown() { server.stop(); RxJavaPlugins.reset() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun auth() {
        val c = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        val a = c.get(); idle()
        assertEquals(View.VISIBLE, a.findViewById<Group>(R.id.group_base).visibility)
        a.findViewById<Button>(R.id.button_login).performClick(); idle()
        assertEquals(View.VISIBLE, a.findViewById<Group>(R.id.group_log_in).visibility)
        assertEquals(View.GONE, a.findViewById<Group>(R.id.group_base).visibility)
        a.findViewById<TextView>(R.id.button_login_action).performClick(); idle()
        println("errors: " + a.findViewById<TextInputLayout>(R.id.container_login_email).error + " / " + a.findViewById<TextInputLayout>(R.id.container_login_password).error)
        assertNotNull(a.findViewById<TextInputLayout>(R.id.container_login_email).error)
        a.findViewById<TextInputEditText>(R.id.input_login_email).setText("ann@example.com"); idle()
        assertNull(a.findViewById<TextInputLayout>(R.id.container_login_email).error)
        a.findViewById<TextInputEditText>(R.id.input_login_password).setText("wrong"); idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        a.findViewById<TextView>(R.id.button_login_action).performClick(); idle()
        println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        a.findViewById<TextInputEditText>(R.id.input_login_password).setText("secret123"); idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        a.findViewById<TextView>(R.id.button_login_action).performClick(); idle()
        val next = shadowOf(a).nextStartedActivity
        println("next: $next ${next?.extras?.keySet()?.map { it to next.extras!!.get(it) }}")
        assertEquals("com.ixroro.ui.home.HomeActivity", next.component?.className)
        // back from login returns to base
        a.onBackPressed(); idle()
        println("terms text: " + a.findViewById<TextView>(R.id.button_terms_of_service).text)
    }

    @Test fun signUpExists() {
        val a = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get(); idle()
        println("signup visible: " + a.findViewById<Button>(R.id.button_sign_up).visibility)
        a.findViewById<Button>(R.id.button_sign_up).performClick(); idle()
        a.findViewById<TextView>(R.id.button_sign_up_action).performClick(); idle()
        println("su errors: " + a.findViewById<TextInputLayout>(R.id.container_sign_up_name).error + " / " + a.findViewById<TextInputLayout>(R.id.container_sign_up_email).error+ " / " + a.findViewById<TextInputLayout>(R.id.container_sign_up_password).error)
        a.findViewById<TextInputEditText>(R.id.sign_up_name).setText("Ann")
        a.findViewById<TextInputEditText>(R.id.input_sign_up_email).setText("ann@example")
        a.findViewById<TextInputEditText>(R.id.input_sign_up_password).setText("x"); idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        a.findViewById<TextView>(R.id.button_sign_up_action).performClick(); idle()
        println("su errors2: " + a.findViewById<TextInputLayout>(R.id.container_sign_up_email).error)
        a.findViewById<TextInputEditText>(R.id.input_sign_up_email).setText("ann@example.com"); idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        a.findViewById<TextView>(R.id.button_sign_up_action).performClick(); idle()
        println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test fun eventLoginNoPrivacy() {
        val i = Intent(org.robolectric.RuntimeEnvironment.getApplication(), EventLoginActivity::class.java)
        i.putExtra(EventLoginActivity.APP_LIST_EXTRA, Event(id = "x", title = "T", baseUrl = "http://127.0.0.1:8765/", dateRange = "d", thumbnails = emptyList()))
        val a = Robolectric.buildActivity(EventLoginActivity::class.java, i).setup().get(); idle()
        val next = shadowOf(a).nextStartedActivity
        println("eventlogin next: $next")
        assertEquals("com.ixroro.ui.home.HomeActivity", next.component?.className)
    }

    @Test fun eventLoginPrivate() {
        val i = Intent(org.robolectric.RuntimeEnvironment.getApplication(), EventLoginActivity::class.java)
        i.putExtra(EventLoginActivity.APP_LIST_EXTRA, Event(id = "x", title = "T", baseUrl = "http://127.0.0.1:8765/", dateRange = "d", privacy = Privacy(requiresLogin = true), thumbnails = emptyList()))
        val a = Robolectric.buildActivity(EventLoginActivity::class.java, i).setup().get(); idle()
        println("invite group: " + a.findViewById<Group>(R.id.group_invite_only).visibility + " reset text: " + a.findViewById<TextView>(R.id.text_invite_only_reset).text + " err: " + a.findViewById<TextView>(R.id.text_login_error).text)
        a.findViewById<Button>(R.id.button_invite_login).performClick(); idle()
        println("el errors: " + a.findViewById<TextInputLayout>(R.id.container_invite_only_email).error)
    }

    @Test fun resetAndUserList() {
        val r = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get(); idle()
        r.findViewById<Button>(R.id.button_submit).performClick(); idle()
        println("reset err: " + r.findViewById<TextInputLayout>(R.id.email_container).error)
        val i = Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserListActivity::class.java)
        i.putExtra(UserListActivity.USER_TYPE_KEY, UserType.Speaker as android.os.Parcelable)
        val u = Robolectric.buildActivity(UserListActivity::class.java, i).setup().get(); idle()
        println("userlist items: " + u.findViewById<RecyclerView>(R.id.list_user_type).adapter?.itemCount)
    }
}
