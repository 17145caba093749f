/*
 * Drives the sign-in screen, which switches among three panels on one layout: a base chooser, a
 * login form and a sign-up form. onCreate inflates the layout and then wires two directions of
 * flow. View-model streams (banner, panel visibility, field text, validation errors, loading and
 * one-shot events) are observed on the main thread and applied to views. Text edits and clicks are
 * forwarded back to the view model or start other activities. Panel switching goes through the
 * show and hide helpers, which keep one panel group visible; onBackPressed reads that visibility
 * to choose between leaving and returning to the base panel.
 */
package com.ixroro.ui.auth

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.models.config.AppType
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.utils.extensions.hideKeyboard
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.setTextIfChanged
import com.ixroro.utils.extensions.throttleClicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

class AuthenticationActivity : BaseDaggerActivity() {

    /**
     * Holds the subscriptions made in onCreate; onDestroy disposes it so view-model emissions and
     * view events stop reaching this activity. After dispose a CompositeDisposable disposes
     * anything added to it at once instead of keeping it.
     */
    private val disposables = CompositeDisposable()

    override val analyticsScreen: Screens = Screens.Auth

    /**
     * Source of all screen state and events: its streams are read by the observe helpers, and its
     * input methods are fed from the text and click streams below.
     */
    @Inject
    lateinit var viewModel: AuthenticationViewModel

    @Inject
    lateinit var appNavigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before everything else here, since every setup and observe helper looks up
        // views with findViewById, which finds nothing before the layout is set.
        setContentView(R.layout.authentication_activity)
        setUpSupportText()
        setUpTermsOfService()
        setUpChangeEventsButtons()

        observeBannerUrl()
        observeAllowSignUp()

        observeShowBase()
        observeShowLogin()

        observeLoginEmail()
        observeLoginPassword()

        observeSignUpFullName()
        observeSignUpEmail()
        observeSignUpPassword()

        observeLoginValidationErrors()
        observeSignUpValidationErrors()

        observeShowLoading()

        observeAccountExistsEvents()
        observeMyAccountEvents()
        observeResetPasswordEvents()
        observeErrorMessageEvents()

        observeLoginOptionButtonClicks()
        observeSignUpOptionButtonClicks()

        observeLoginButtonClicks()
        observeSignUpButtonClicks()

        observeReturnToLoginClicks()
        observeReturnToSignUpClicks()

        observeForgotPasswordClicks()

        observeSupportLinkClicks()
        observeLoginSupportLinkClicks()
        observeSignUpSupportLinkClicks()

        observeLoginEmailInput()
        observeLoginPasswordInput()
        observeSignUpFullNameInput()
        observeSignUpEmailInput()
        observeSignUpPasswordInput()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * On the base panel both form groups are GONE, so back closes the activity as usual; on either
     * form it asks the view model for the base panel instead. Example: the user opened sign-up,
     * group_sign_up is VISIBLE, so back calls handleShowBaseView rather than closing.
     */
    override fun onBackPressed() {
        if (findViewById<Group>(R.id.group_log_in).visibility != View.VISIBLE &&
                findViewById<Group>(R.id.group_sign_up).visibility != View.VISIBLE) {
            super.onBackPressed()
        } else {
            viewModel.handleShowBaseView()
        }
    }

    private fun setUpSupportText() {
        // The version name is appended to all three support links, one per panel, so it shows
        // whichever panel is visible.
        findViewById<TextView>(R.id.button_support_link).text = "Get Support - ${BuildConfig.VERSION_NAME}"
        findViewById<TextView>(R.id.button_support_login).text = "Get Support - ${BuildConfig.VERSION_NAME}"
        findViewById<TextView>(R.id.button_support_sign_up).text = "Get Support - ${BuildConfig.VERSION_NAME}"
    }

    private fun setUpTermsOfService() {
        val termsOfServiceClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(appNavigator.toTermsOfServiceIntent(this@AuthenticationActivity))
            }
        }
        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(appNavigator.toPrivacyPolicyIntent(this@AuthenticationActivity))
            }
        }
        // The span bounds 13 to 29 and 48 to 62 are character offsets into the terms_of_service
        // string, start inclusive and end exclusive. If that string's wording or length changes,
        // these offsets must change with it or the links cover the wrong text, and an end past the
        // string's length makes setSpan throw.
        val termsOfService = SpannableString(getString(R.string.terms_of_service))
        // Sets up the clickable links
        termsOfService.setSpan(
                termsOfServiceClick,
                13,
                29,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsOfService.setSpan(
                privacyPolicyClick,
                48,
                62,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.button_terms_of_service).text = termsOfService
        // Lets the link be clickable
        findViewById<TextView>(R.id.button_terms_of_service).movementMethod =
                LinkMovementMethod.getInstance()
    }

    private fun setUpChangeEventsButtons() {
        // The three change-events buttons get click handlers only when allowChangeEvents is true;
        // in the SINGLE flavor they are never subscribed, and the show helpers keep those buttons
        // GONE.
        if (allowChangeEvents()) {
            observeChangeEventsButtonClicks()
            observeLoginChangeEventsClicks()
            observeSignUpChangeEventsClicks()
        }
    }

    /**
     * Nothing happens unless the flavor is one of the AppType values. A blank URL hides the
     * backdrop rather than leaving an empty image visible.
     */
    private fun observeBannerUrl() {
        // Runs on the main thread because of the observeOn below, which these view writes need.
        // Glide.with(activity) ties the image load to this activity's lifecycle.
        val backdropConsumer: Consumer<String> = Consumer { url ->
            if (BuildConfig.FLAVOR == AppType.MULTI.type ||
                    BuildConfig.FLAVOR == AppType.SINGLE.type) {
                when {
                    url.isNotBlank() -> {
                        Glide.with(this@AuthenticationActivity)
                                .load(url)
                                .into(findViewById<ImageView>(R.id.image_backdrop))
                        findViewById<ImageView>(R.id.image_backdrop).visibility = View.VISIBLE
                    }
                    else -> findViewById<View>(R.id.image_backdrop).visibility = View.GONE
                }
            }
        }
        disposables + viewModel
                .observeBannerUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(backdropConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeAllowSignUp() {
        // This stream and the base-panel stream both set button_sign_up visibility, so whichever
        // emits last decides.
        val allowSignUpConsumer: Consumer<Boolean> = Consumer { allowed ->
            findViewById<Button>(R.id.button_sign_up).visibility =
                    if (allowed) View.VISIBLE else View.GONE
        }
        disposables + viewModel
                .observeAllowSignUp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allowSignUpConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeShowBase() {
        // The Boolean is whether sign-up is offered, not whether to show the panel; every emission
        // shows the base panel. The login stream below uses the same meaning.
        val baseConsumer: Consumer<Boolean> = Consumer { allowSignUp ->
            showBaseScreen(allowSignUp)
        }
        disposables + viewModel
                .observeShowBase()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeShowLogin() {
        val showLoginConsumer: Consumer<Boolean> = Consumer { allowSignUp ->
            showLoginViews(allowSignUp)
        }
        disposables + viewModel
                .observeShowLogin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showLoginConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeLoginEmail() {
        // Setting the field's text fires its TextWatcher, so the value flows back to
        // loginEmailInput through observeLoginEmailInput. distinctUntilChanged drops repeated
        // values from the view model so the same text is not applied twice in a row. The other
        // four field observers below follow this pattern.
        val loginEmailConsumer: Consumer<String> = Consumer { email ->
            findViewById<TextInputEditText>(R.id.input_login_email).setTextIfChanged(email)
        }
        disposables + viewModel
                .observeLoginEmail()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginEmailConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeLoginPassword() {
        val loginPasswordConsumer: Consumer<String> = Consumer { password ->
            findViewById<TextInputEditText>(R.id.input_login_password).setTextIfChanged(password)
        }
        disposables + viewModel
                .observeLoginPassword()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginPasswordConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeSignUpFullName() {
        val signUpNameConsumer: Consumer<String> = Consumer { fullName ->
            findViewById<TextInputEditText>(R.id.sign_up_name).setTextIfChanged(fullName)
        }
        disposables + viewModel
                .observeSignUpFullName()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signUpNameConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeSignUpEmail() {
        val signUpEmailConsumer: Consumer<String> = Consumer { email ->
            findViewById<TextInputEditText>(R.id.input_sign_up_email).setTextIfChanged(email)
        }
        disposables + viewModel
                .observeSignUpEmail()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signUpEmailConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeSignUpPassword() {
        val signUpPasswordConsumer: Consumer<String> = Consumer { password ->
            findViewById<TextInputEditText>(R.id.input_sign_up_password).setTextIfChanged(password)
        }
        disposables + viewModel
                .observeSignUpPassword()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signUpPasswordConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeLoginValidationErrors() {
        // Each emission carries the complete list of current errors, so every field is recomputed
        // and a field whose type is absent has its error cleared. Example: an empty list clears
        // both login errors; a list with only BLANK_PASSWORD sets the password error and clears
        // the email one.
        val loginValidationConsumer: Consumer<List<AuthFieldErrorType>> = Consumer { errors ->
            if (errors.contains(AuthFieldErrorType.BLANK_EMAIL_NAME)) {
                findViewById<TextInputLayout>(R.id.container_login_email).error =
                        getString(R.string.auth_blank_email_username_error)
            } else {
                findViewById<TextInputLayout>(R.id.container_login_email).error = null
            }
            if (errors.contains(AuthFieldErrorType.BLANK_PASSWORD)) {
                findViewById<TextInputLayout>(R.id.container_login_password).error =
                        getString(R.string.auth_password_blank_error)
            } else {
                findViewById<TextInputLayout>(R.id.container_login_password).error = null
            }
        }
        disposables + viewModel
                .observeLoginValidationErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginValidationConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeSignUpValidationErrors() {
        // Uses the same full-recompute rule as the login errors, over three fields. The email
        // field can show only one of its two messages at a time.
        val signUpValidationConsumer: Consumer<List<AuthFieldErrorType>> = Consumer { errors ->
            if (errors.contains(AuthFieldErrorType.BLANK_NAME)) {
                findViewById<TextInputLayout>(R.id.container_sign_up_name).error =
                        getString(R.string.auth_name_blank_error)
            } else {
                findViewById<TextInputLayout>(R.id.container_sign_up_name).error = null
            }
            if (errors.contains(AuthFieldErrorType.BLANK_EMAIL)) {
                findViewById<TextInputLayout>(R.id.container_sign_up_email).error =
                        getString(R.string.auth_blank_email_error)
            } else if (errors.contains(AuthFieldErrorType.INVALID_EMAIL)) {
                // Else if will display only BLANK_EMAIL if both 'blank' and 'invalid'
                // errors are thrown
                findViewById<TextInputLayout>(R.id.container_sign_up_email).error =
                        getString(R.string.auth_invalid_email_error)
            } else {
                findViewById<TextInputLayout>(R.id.container_sign_up_email).error = null
            }
            if (errors.contains(AuthFieldErrorType.BLANK_PASSWORD)) {
                findViewById<TextInputLayout>(R.id.container_sign_up_password).error =
                        getString(R.string.auth_password_blank_error)
            } else {
                findViewById<TextInputLayout>(R.id.container_sign_up_password).error = null
            }
        }
        disposables + viewModel
                .observeSignUpValidationErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signUpValidationConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeShowLoading() {
        // Toggles only the progress container; the panels and their buttons keep their own
        // visibility underneath it.
        val showLoadingConsumer: Consumer<Boolean> = Consumer { show ->
            findViewById<View>(R.id.progress_container).visibility =
                    if (show) View.VISIBLE else View.GONE
        }
        disposables + viewModel
                .observeShowLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showLoadingConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeAccountExistsEvents() {
        // The account-exists message is shown as a long toast, the same way as the error messages
        // below.
        val showSuccessConsumer: Consumer<String> = Consumer { message ->
            Toast.makeText(this@AuthenticationActivity, message, Toast.LENGTH_LONG).show()
        }
        disposables + viewModel
                .observeAccountExistsEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showSuccessConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeMyAccountEvents() {
        // Hides the keyboard before leaving; finish then removes this activity so back from the
        // account screen does not return to sign-in.
        val myAccountConsumer: Consumer<Unit> = Consumer {
            hideKeyboard(currentFocus)
            startActivity(appNavigator
                    .toMyAccountScreenIntent(this@AuthenticationActivity))
            finish()
        }
        disposables + viewModel
                .observeMyAccountEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myAccountConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeResetPasswordEvents() {
        // Opens the forgot-password screen with the email supplied by the view model, unlike the
        // forgot-password button below, which reads the login field directly.
        val resetPasswordConsumer: Consumer<String> = Consumer { email ->
            startActivity(appNavigator.toForgotPasswordIntent(
                    this@AuthenticationActivity,
                    "",
                    email))
        }
        disposables + viewModel
                .observeResetPasswordEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resetPasswordConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeErrorMessageEvents() {
        val errorMessageConsumer: Consumer<String> = Consumer { message ->
            Toast.makeText(this@AuthenticationActivity, message, Toast.LENGTH_LONG).show()
        }
        disposables + viewModel
                .observeErrorMessageEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorMessageConsumer, Consumer<Throwable> { Timber.e(it) })
    }

    private fun observeLoginOptionButtonClicks() {
        // The login panel is reached through the view model, which then emits on its show-login
        // stream. The sign-up panel is shown directly by showSignUp without going through the view
        // model. Both the base buttons and the return links follow this split.
        disposables + findViewById<Button>(R.id.button_login)
                .throttleClicks()
                .subscribe { viewModel.handleShowLoginView() }
    }

    private fun observeSignUpOptionButtonClicks() {
        disposables + findViewById<Button>(R.id.button_sign_up)
                .throttleClicks()
                .subscribe { showSignUp() }
    }

    private fun observeChangeEventsButtonClicks() {
        disposables + findViewById<Button>(R.id.button_change_events)
                .throttleClicks()
                .subscribe { navigateToChangeEvents() }
    }

    private fun observeLoginButtonClicks() {
        // The login and sign-up actions pass no arguments; field text reaches the view model only
        // through the input observers further down.
        disposables + findViewById<TextView>(R.id.button_login_action)
                .throttleClicks()
                .subscribe { viewModel.login() }
    }

    private fun observeSignUpButtonClicks() {
        disposables + findViewById<TextView>(R.id.button_sign_up_action)
                .throttleClicks()
                .subscribe { viewModel.signUp() }
    }

    private fun observeReturnToLoginClicks() {
        disposables + findViewById<TextView>(R.id.button_return_to_login)
                .throttleClicks()
                .subscribe { viewModel.handleShowLoginView() }
    }

    private fun observeReturnToSignUpClicks() {
        disposables + findViewById<TextView>(R.id.button_return_to_sign_up)
                .throttleClicks()
                .subscribe { showSignUp() }
    }

    private fun observeForgotPasswordClicks() {
        disposables + findViewById<TextView>(R.id.button_forgot_password)
                .throttleClicks()
                .subscribe {
                    // Reads the login field at click time, not the view model's copy, and trims
                    // surrounding whitespace before passing the email to the forgot-password
                    // screen.
                    startActivity(appNavigator.toForgotPasswordIntent(
                            this@AuthenticationActivity,
                            "",
                            findViewById<TextInputEditText>(R.id.input_login_email)
                                    ?.text?.trim()?.toString() ?: ""))
                }
    }

    private fun observeLoginChangeEventsClicks() {
        disposables + findViewById<TextView>(R.id.button_change_events_login)
                .throttleClicks()
                .subscribe { navigateToChangeEvents() }
    }

    private fun observeSignUpChangeEventsClicks() {
        disposables + findViewById<TextView>(R.id.button_change_events_sign_up)
                .throttleClicks()
                .subscribe { navigateToChangeEvents() }
    }

    private fun observeSupportLinkClicks() {
        // There is one support link per panel, and all three open the same support screen.
        disposables + findViewById<TextView>(R.id.button_support_link)
                .throttleClicks()
                .subscribe { navigateToSupport() }
    }

    private fun observeLoginSupportLinkClicks() {
        disposables + findViewById<TextView>(R.id.button_support_login)
                .throttleClicks()
                .subscribe { navigateToSupport() }
    }

    private fun observeSignUpSupportLinkClicks() {
        disposables + findViewById<TextView>(R.id.button_support_sign_up)
                .throttleClicks()
                .subscribe { navigateToSupport() }
    }

    private fun observeLoginEmailInput() {
        // skipInitialValue drops the value textChanges emits on subscription, so only later
        // changes to the field reach the view model. Each input observer below follows this
        // pattern.
        disposables + findViewById<TextInputEditText>(R.id.input_login_email)
                .textChanges()
                .skipInitialValue()
                .subscribe { viewModel.loginEmailInput(it.toString()) }
    }

    private fun observeLoginPasswordInput() {
        disposables + findViewById<TextInputEditText>(R.id.input_login_password)
                .textChanges()
                .skipInitialValue()
                .subscribe { viewModel.loginPasswordInput(it.toString()) }
    }

    private fun observeSignUpFullNameInput() {
        disposables + findViewById<TextInputEditText>(R.id.sign_up_name)
                .textChanges()
                .skipInitialValue()
                .subscribe { viewModel.signUpFullNameInput(it.toString()) }
    }

    private fun observeSignUpEmailInput() {
        disposables + findViewById<TextInputEditText>(R.id.input_sign_up_email)
                .textChanges()
                .skipInitialValue()
                .subscribe { viewModel.signUpEmailInput(it.toString()) }
    }

    private fun observeSignUpPasswordInput() {
        disposables + findViewById<TextInputEditText>(R.id.input_sign_up_password)
                .textChanges()
                .skipInitialValue()
                .subscribe { viewModel.signUpPasswordInput(it.toString()) }
    }

    /**
     * Hides both forms first so only the base group is visible, which onBackPressed relies on. The
     * header uses the sign-up header string here, the same as showSignUp.
     */
    private fun showBaseScreen(allowSignUp: Boolean) {
        hideLoginViews()
        hideSignUp()
        findViewById<Group>(R.id.group_base).visibility = View.VISIBLE
        findViewById<Button>(R.id.button_change_events).visibility =
                if (allowChangeEvents()) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.button_sign_up).visibility =
                if (allowSignUp) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.text_header).setText(R.string.sign_up_header)
    }

    /**
     * The two buttons are hidden one by one as well as the group, matching showBaseScreen, which
     * sets them one by one from the flags.
     */
    private fun hideBaseScreen() {
        findViewById<Group>(R.id.group_base).visibility = View.GONE
        findViewById<Button>(R.id.button_change_events).visibility = View.GONE
        findViewById<Button>(R.id.button_sign_up).visibility = View.GONE
    }

    /**
     * Shows the login group. The return-to-sign-up link appears only when sign-up is allowed, and
     * the change-events link only outside the SINGLE flavor.
     */
    private fun showLoginViews(allowSignUp: Boolean) {
        hideBaseScreen()
        hideSignUp()
        findViewById<Group>(R.id.group_log_in).visibility = View.VISIBLE
        findViewById<TextView>(R.id.button_change_events_login).visibility =
                if (allowChangeEvents()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.button_return_to_sign_up).visibility =
                if (allowSignUp) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.text_header).setText(R.string.auth_header)
    }

    private fun hideLoginViews() {
        findViewById<Group>(R.id.group_log_in).visibility = View.GONE
        findViewById<TextView>(R.id.button_change_events_login).visibility = View.GONE
        findViewById<TextView>(R.id.button_return_to_sign_up).visibility = View.GONE
    }

    /**
     * Unlike the other two panels, this takes no allowSignUp flag; it is called only from the
     * sign-up option and return-to-sign-up clicks.
     */
    private fun showSignUp() {
        hideBaseScreen()
        hideLoginViews()
        findViewById<Group>(R.id.group_sign_up).visibility = View.VISIBLE
        findViewById<TextView>(R.id.button_change_events_sign_up).visibility =
                if (allowChangeEvents()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.text_header).setText(R.string.sign_up_header)
    }

    /**
     * Called by the other two show helpers so the sign-up group and its change-events link are
     * gone before another panel appears.
     */
    private fun hideSignUp() {
        findViewById<Group>(R.id.group_sign_up).visibility = View.GONE
        findViewById<TextView>(R.id.button_change_events_sign_up).visibility = View.GONE
    }

    private fun navigateToChangeEvents() {
        // Shared by the three change-events buttons.
        launchActivity(EventSearchActivity::class.java)
    }

    private fun navigateToSupport() {
        startActivity(appNavigator.toSupportScreenIntent(this))
    }

    /**
     * True for every flavor except SINGLE, MULTI included. Example: FLAVOR equal to
     * AppType.MULTI.type gives true, so the change-events buttons are wired and shown; FLAVOR
     * equal to AppType.SINGLE.type gives false and they stay hidden.
     */
    private fun allowChangeEvents() = AppType.SINGLE.type != BuildConfig.FLAVOR
}
