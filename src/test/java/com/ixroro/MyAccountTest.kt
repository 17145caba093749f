/*
 * Drives the My account tab for a signed-in user against the stub server. The user's name and
 * details come from the server. Edit Profile saves, and its result is handed back by hand because
 * the test starts the editor itself. Each switch writes its opt-in to the server; with the server
 * stopped, a change fails and the switch goes back.
 */
package com.ixroro

import android.app.Activity
import androidx.appcompat.widget.SwitchCompat
import android.os.Looper
import android.view.View
import com.ixroro.start.AppDriver
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.navigation.NavItem
import com.ixroro.ui.user.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class MyAccountTest : AppTest() {

    private fun myAccount() = start(HomeActivity::class.java) { putExtra("TabToShow", NavItem.MyAccount.index) }

    /**
     * Each option row holds its own switch under the same id, so the lookup starts from the row.
     */
    private fun switchOf(activity: Activity, row: Int) =
        activity.findViewById<View>(row).findViewById<SwitchCompat>(R.id.option_switch)

    /** Saves position and company in Edit Profile and hands the editor's result back to My account. */
    private fun editProfile(home: HomeActivity, position: String, company: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the last click's throttle
        click(home, R.id.button_edit_profile)
        val request = AppDriver.nextIntent(home)!!
        val editor = AppDriver.start<ProfileActivity>(request)
        type(editor, R.id.input_position, position)
        type(editor, R.id.input_company, company)
        click(editor, R.id.button_save)
        waitFor { editor.isFinishing }
        // The test, not Home, started the editor, so its result code is delivered to Home
        // explicitly with the same request intent.
        shadowOf(home).receiveResult(request, shadowOf(editor).resultCode, null)
        AppDriver.idle()
    }

    /**
     * Reads one entry of the opt-ins map in the server's record of the signed-in account.
     */
    private fun optIn(name: String) = (server.person("ann")!!["optIns"] as Map<*, *>)[name]

    @Test
    fun `my account shows the user, saves its switches on the server and reverts one the server refuses`() {
        launch()
        signIn()
        val home = myAccount()
        assertTrue(waitFor { text(home, R.id.text_name) == "Ann Example" })
        assertEquals("Engineer, Acme", text(home, R.id.text_details))
        // Saving blank fields first checks that the details line comes back and is shown again
        // after being emptied.
        editProfile(home, "", "")
        editProfile(home, "Lead", "Ops")
        assertTrue(waitFor { text(home, R.id.text_details) == "Lead, Ops" && home.findViewById<View>(R.id.text_details).isShown })

        val reminders = switchOf(home, R.id.email_reminders)
        assertTrue(reminders.isChecked)
        // The first tap turns reminders off, which the server must record.
        reminders.performClick()
        assertTrue(waitFor { optIn("emailNotifications") == false })
        switchOf(home, R.id.public_profile).performClick()
        assertTrue(waitFor { server.person("ann")!!["private"] == true })
        assertTrue(waitFor { lastToast() == "Your profile is now private." })

        server.stop()
        // The second tap tries to turn them back on; with no server it fails, a toast says so and
        // the switch is left unchecked.
        reminders.performClick()
        assertTrue(waitFor { lastToast() == "Unable to turn email reminders on." })
        assertEquals(false, reminders.isChecked)
    }

    @Test
    fun `signed out, my account sends the user to sign in`() {
        // With nobody signed in, the tab sends the user straight to sign-in.
        val next = AppDriver.nextIntent(myAccount())
        assertEquals(AuthenticationActivity::class.java.name, next?.component?.className)
    }
}
