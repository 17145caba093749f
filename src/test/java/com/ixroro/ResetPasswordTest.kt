/*
 * Tests the reset password screen and the repository under it. The screen gets the base URL and
 * email as extras, flags a blank entry and answers each submit with a dialog. That dialog shows
 * the server's text for some replies and a fixed fallback for others or for no reply, and the sent
 * dialog's OK closes the screen. A third test builds the repository by hand with a recording
 * client to see the form body each call sends. It also uses a socket that never answers to check
 * that giving up on a call restores the stored base URL.
 */
package com.ixroro

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.ixroro.di.module.NetworkModule
import com.ixroro.network.auth.AuthApi
import com.ixroro.persistence.PrefManager
import com.ixroro.repositories.AuthRepository
import com.ixroro.repositories.UrlProvider
import com.ixroro.start.AppDriver
import com.ixroro.ui.auth.ResetPasswordActivity
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.ServerSocket
import java.time.Duration

class ResetPasswordTest : AppTest() {

    /**
     * Both extras are always set; the email one prefills the field.
     */
    private fun reset(email: String, baseUrl: String = "") =
        start(ResetPasswordActivity::class.java) { putExtra("BaseUrl", baseUrl); putExtra("Email", email) }

    /** Submits the form and returns the dialog it brings up (a new one, not the last one shown). */
    private fun submit(screen: ResetPasswordActivity): AlertDialog {
        // The dialog that was latest before the tap, so one left over from an earlier submit is
        // not taken for the new one.
        val before = ShadowDialog.getLatestDialog()
        // Lets 600 ms pass so a tap that follows an earlier one on the same button counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        click(screen, R.id.button_submit)
        assertTrue("no dialog", waitFor { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private val Dialog.message get() = findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun `a blank entry is flagged, a known email gets the sent dialog whose OK closes the screen`() {
        val screen = reset("")
        // With nothing typed the tap only sets the field error and brings up no dialog.
        click(screen, R.id.button_submit)
        assertEquals(
            "Please enter your email or username.",
            screen.findViewById<TextInputLayout>(R.id.email_container).error?.toString()
        )
        type(screen, R.id.input_email, "ann@example.com")
        val sent = submit(screen)
        assertEquals("A password reset link has been sent to your email.", sent.message)
        // The error from the blank tap is gone after a valid submit.
        assertNull(screen.findViewById<TextInputLayout>(R.id.email_container).error)
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `a 503 shows the server's text, another code or no answer the fallback`() {
        val unknown = submit(reset("nobody"))
        assertEquals("We could not find an account for nobody.", unknown.message)
        // Closes this dialog before the next screen is opened.
        unknown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // A base URL under a different event path, whose reply gets the fallback text.
        val elsewhere = reset("ann", server.baseUrl() + "e/other/")
        assertEquals("Unable to send forgot password email.", submit(elsewhere).message)
        // With the server stopped there is no answer at all, which also gets the fallback.
        server.stop()
        assertEquals("Unable to send forgot password email.", submit(reset("ann")).message)
    }

    @Test
    fun `a username is sent as username, an email as email, the reply names the account's email either way, and a call given up on restores the base URL`() {
        val sent = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += Buffer().also { chain.request().body()!!.writeTo(it) }.readUtf8()
            chain.proceed(chain.request())
        }.build()
        val moshi = NetworkModule().moshi()
        // One PrefManager shared by every repository built here, so the base URL it stores can be
        // watched.
        val prefs = PrefManager(app, moshi)
        fun repositoryAt(url: String) = AuthRepository(Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AuthApi::class.java), UrlProvider(prefs))
        val repository = repositoryAt(server.baseUrl())

        val reply = "A reset link was sent to ann@example.com."
        // The first call sends a username and the second an email, and both must draw the same
        // reply.
        assertEquals(reply, repository.sendForgotPasswordEmail("", "ann", "ann").blockingGet())
        assertEquals(reply, repository.sendForgotPasswordEmail("", "ann@example.com", "ann@example.com").blockingGet())
        // The @ is form-encoded as %40.
        assertEquals(listOf("username=ann", "email=ann%40example.com"), sent)

        val current = prefs.currentBaseUrl
        // A bound socket accepts connections but never reads or replies, so each call hangs until
        // it is disposed; use closes the socket afterwards.
        ServerSocket(0).use { silent ->
            val silentUrl = "http://127.0.0.1:${silent.localPort}/"
            val silentRepository = repositoryAt(silentUrl)
            for (call in listOf(silentRepository.sendForgotPasswordEmail(silentUrl, "ann", "ann"),
                    silentRepository.logInWithPasswall(silentUrl, "open sesame"))) {
                val pending = call.subscribeOn(Schedulers.io()).subscribe({}, {})
                // While the call is pending, the stored base URL has been switched away from the
                // earlier one.
                assertTrue(waitFor { prefs.currentBaseUrl != current })
                // Disposing gives up on the call; the base URL must return to its earlier value
                // even though the call never finished.
                pending.dispose()
                assertTrue("a call given up on still puts the base URL back", waitFor { prefs.currentBaseUrl == current })
            }
        }
    }
}
