/*
 * Runs the reset-password screen by passing the intent's email and base URL to the view model,
 * then binding its streams to the views and sending edits and clicks back to it. All subscriptions
 * go into one CompositeDisposable, which onDestroy disposes. setContentView must run before the
 * observe calls, because they reach the layout's views through synthetic references.
 */
package com.ixroro.ui.auth

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.utils.extensions.getColorCompat
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.setTextIfChanged
import com.ixroro.utils.extensions.throttleClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.reset_password_activity.*
import javax.inject.Inject

/**
 * The reset password activity
 */
class ResetPasswordActivity : BaseDaggerActivity() {
    
    /**
     * These are the intent extra keys that setUpInitialData reads; a missing extra becomes an
     * empty string.
     */
    companion object {
        const val EMAIL_KEY = "Email"
        const val BASE_URL_KEY = "BaseUrl"
    }

    @Inject lateinit var appNavigator : AppNavigator
    @Inject lateinit var viewModel: ResetPasswordViewModel

    override val analyticsScreen: Screens = Screens.ResetPassword
    /**
     * Holds every subscription made in onCreate so that all of them end together in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /** @suppress */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_password_activity)
        setUpTransition()
        setUpInitialData()
        observeEmail()
        observeShowLoading()
        observeInputValidationErrors()
        observeErrorMessageEvents()
        observeResetEmailSentEvents()
        observeEmailInput()
        observeSubmitClicks()
        observeSupportLinkClicks()
    }

    /** @suppress */
    override fun onDestroy() {
        // Disposing here stops view-model emissions from reaching the views of a destroyed
        // activity; the view model's own request subscription is separate and ends in its
        // onCleared.
        disposables.dispose()
        super.onDestroy()
    }

    private fun setUpTransition() {
        window.apply {
            // statusBarColor only takes effect when the translucent status flag is off and system
            // bar backgrounds are drawn, so both flags are set before the color.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = getColorCompat(R.color.black)
        }
    }

    private fun setUpInitialData() {
        // The safe call and the elvis fallbacks mean the view model always receives non-null
        // strings, even when the intent or an extra is missing.
        viewModel.provideInitialData(
            baseUrl = intent?.getStringExtra(BASE_URL_KEY) ?: "",
            email = intent?.getStringExtra(EMAIL_KEY) ?: ""
        )
    }

    private fun observeEmail() {
        // The email subject is fed back by this field's own edits, so distinctUntilChanged drops
        // repeated strings instead of pushing the same text back into the field.
        disposables + viewModel.observeEmail()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { input_email.setTextIfChanged(it) }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { progress_container.isVisible = it }
    }

    private fun observeInputValidationErrors() {
        disposables + viewModel.observeInputValidationErrors()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only the blank email-or-name error maps to this field. Any other list, such as
                // an empty one from a valid submit, clears the error shown before.
                if (it.contains(AuthFieldErrorType.BLANK_EMAIL_NAME)) {
                    email_container.error = getString(R.string.auth_blank_email_username_error)
                } else {
                    email_container.error = null
                }
            }
    }

    private fun observeErrorMessageEvents() {
        disposables + viewModel.observeErrorMessageEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each error event builds a new dialog, and its button only dismisses it.
                AlertDialog.Builder(this)
                    .setMessage(it)
                    .setPositiveButton(
                        R.string.dialog_positive_button
                    ) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
    }

    private fun observeResetEmailSentEvents() {
        disposables + viewModel.observeResetEmailSentEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Confirm the sent email, then leave the screen
                AlertDialog.Builder(this)
                    .setMessage(R.string.reset_password_email_sent)
                    .setPositiveButton(
                        R.string.dialog_positive_button
                    ) { _, _ -> closeScreen() }
                    .create()
                    .show()
            }
    }

    private fun observeEmailInput() {
        disposables + input_email.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.emailInput(it.toString()) }
    }

    private fun observeSubmitClicks() {
        // Submit sends no text; the view model reads the latest email it already holds.
        disposables + button_submit.throttleClicks()
            .subscribe { viewModel.sendForgotPasswordEmail() }
    }

    private fun observeSupportLinkClicks() {
        disposables + button_support_link.throttleClicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(appNavigator.toSupportScreenIntent(this))
            }
    }

    internal fun closeScreen() {
        finish()
        // This must follow finish(). Passing 0 gives the screen underneath no enter animation,
        // while this screen slides out to the right.
        overridePendingTransition(0, android.R.anim.slide_out_right)
    }
}
