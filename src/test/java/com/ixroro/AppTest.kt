package com.ixroro

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixroro.start.AppDriver
import com.ixroro.stubs.EventServer
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/**
 * Base of the app's tests: the stubs/ server on the port the app's base-URL setting names, fresh
 * for each test, and the app driven as a user would drive it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: EventServer

    /** Lets a test make the event private, passwall-protected or frozen before the server starts. */
    open fun configure(server: EventServer) {}

    @Before
    fun startServer() {
        server = EventServer(8765).also { configure(it) }.start()
    }

    @After
    fun stopServer() {
        server.stop()
        Timber.uprootAll()
    }

    val app get() = RuntimeEnvironment.getApplication()

    fun <T : Activity> start(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        AppDriver.start(Intent(app, cls).apply(extras))

    /** Runs the launcher until it opens its next screen (the event's data is then imported). */
    fun launch(): Intent {
        val next = AppDriver.nextIntent(start(SplashActivity::class.java))
        assertNotNull("the launcher opened no screen", next)
        return next!!
    }

    /** Signs in through the sign-in screen, as a user does. */
    fun signIn(email: String = "ann@example.com", password: String = "secret123") {
        val auth = start(AuthenticationActivity::class.java)
        click(auth, R.id.button_login)
        type(auth, R.id.input_login_email, email)
        type(auth, R.id.input_login_password, password)
        click(auth, R.id.button_login_action)
        assertNotNull("sign-in did not finish", AppDriver.nextIntent(auth))
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppDriver.idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
        AppDriver.idle(600)
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun waitFor(condition: () -> Boolean) = AppDriver.waitFor(condition = condition)

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
}
