/*
 * Shows the login screen for one event, with an invite-only form (email plus password) and a
 * password-wall form; the view model decides which one is visible. onCreate reads the optional
 * event extras, turns parts of several text views into clickable links, and subscribes to the view
 * model's state and event streams. It then sends text edits and button clicks back to the view
 * model and only after that hands it the event data. Every subscription goes into one
 * CompositeDisposable that onDestroy disposes. The view model is the single source of field
 * values, loading state, errors and navigation.
 */
package com.ixroro.ui.event.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.models.config.AppType
import com.ixroro.models.event.Event
import com.ixroro.models.event.EventSearchItem
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.auth.AuthFieldErrorType
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.utils.extensions.getColorCompat
import com.ixroro.utils.extensions.hideKeyboard
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.setTextIfChanged
import com.ixroro.utils.extensions.showLongToast
import com.ixroro.utils.extensions.throttleClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.event_login_activity.*

class EventLoginActivity : BaseDaggerActivity() {

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var viewModel: EventLoginViewModel

    // Holds every subscription made in onCreate, so that a single dispose call in onDestroy ends
    // all of them together.
    private val disposables = CompositeDisposable()
    override val analyticsScreen: Screens = Screens.EventLogin

    companion object {
        /**
         * Intent keys read in onCreate; a caller may supply either a search result or an app-list
         * event under these names.
         */
        const val EXTRA = "search_item"
        const val APP_LIST_EXTRA = "app_list_item"
    }

    // setContentView must run first because every setUp and observe method uses synthetic view
    // references from that layout. The view-model observers subscribe before setEventData is
    // called, so the first emissions caused by the event data reach the UI.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_login_activity)

        val appListEvent: Event? = intent.getParcelableExtra(APP_LIST_EXTRA)
        val searchItem: EventSearchItem? = intent.getParcelableExtra(EXTRA)

        setUpToolbar()
        setUpPasswordSubtitle()
        setUpPasswallSubtitle()
        setUpResetPassword()
        setUpUnauthorizedView()

        observeDisplayEventData()
        observeEmail()
        observePassword()
        observePasswall()
        observeShowPasswordView()
        observeShowLoading()
        observeInputValidationErrors()
        observeShowUnauthorizedErrorEvents()
        observeMessageEvents()
        observeShowScheduleEvents()
        observeShowContactOrganizerEvents()
        observeShowForgotPasswordEvents()
        observeEmailInput()
        observePasswordInput()
        observePasswallInput()
        observePasswordLoginClicks()
        observePasswallLoginClicks()
        // Either extra may be absent. Both are passed through as they are, nulls included, after
        // every observer subscribes.
        viewModel.setEventData(EventLoginViewModel.EventData(searchItem, appListEvent))
    }

    // Disposing before super.onDestroy stops stream callbacks from touching views or starting
    // activities while the activity is being torn down.
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun setUpToolbar() {
        // Single-event builds have no event search to go back to
        if (BuildConfig.FLAVOR == AppType.SINGLE.type) {
            toolbar.setTitleTextColor(getColorCompat(R.color.black))
            toolbar.setTitle(R.string.title_auth)
        } else {
            toolbar.apply {
                setTitle(R.string.title_event_login)
                setTitleTextColor(getColorCompat(R.color.black))
                setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }
        }
    }

    private fun setUpResetPassword() {
        val spannableStringReset = SpannableString(getString(R.string.invite_only_password_reset))
        // The link covers characters 16 up to but not including 35 of the resource text, so that
        // string must be at least 35 characters long or setSpan throws. Tapping it asks the view
        // model to start the forgot-password flow, which comes back through
        // observeShowForgotPasswordEvents.
        spannableStringReset.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { viewModel.handleForgotPassword() }
        }, 16, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text_invite_only_reset.text = spannableStringReset
        // LinkMovementMethod is what makes ClickableSpan taps work, and the transparent highlight
        // hides the tap background.
        text_invite_only_reset.movementMethod = LinkMovementMethod.getInstance()
        text_invite_only_reset.highlightColor = Color.TRANSPARENT
    }

    private fun setUpPasswordSubtitle() {
        val passwordClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) { viewModel.handleContactOrganizer() }
        }
        val spannableString = SpannableString(getString(R.string.subtitle_invite_only))
        // The link spans characters 0 to 21 of the subtitle. A tap goes to the view model, and the
        // resulting URL arrives through observeShowContactOrganizerEvents.
        spannableString.setSpan(passwordClickSpan, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text_subtitle_invite_only.text = spannableString
        text_subtitle_invite_only.movementMethod = LinkMovementMethod.getInstance()
        text_subtitle_invite_only.highlightColor = Color.TRANSPARENT
    }

    private fun setUpPasswallSubtitle() {
        val passwallClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) { viewModel.handleContactOrganizer() }
        }
        val spannableString = SpannableString(getString(R.string.subtitle_passwall))
        // Same fixed 0 to 21 range and contact-organizer action as the invite-only subtitle,
        // applied to the password-wall subtitle.
        spannableString.setSpan(passwallClickSpan, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text_subtitle_passwall.text = spannableString
        text_subtitle_passwall.movementMethod = LinkMovementMethod.getInstance()
        text_subtitle_passwall.highlightColor = Color.TRANSPARENT
    }

    private fun setUpUnauthorizedView() {
        val errorString = getString(R.string.login_unauthorized)
        val spannableString = SpannableString(errorString)
        val contactSpan = object : ClickableSpan() {
            override fun onClick(widget: View) { viewModel.handleContactOrganizer() }
        }
        val searchSpan = object : ClickableSpan() {
            override fun onClick(widget: View) { onBackPressed() }
        }
        // The link positions come from finding words in the resource text. That text must contain
        // "contact" with at least 27 characters from it onward, and "search" with at least 23
        // after it, for both setSpan calls to accept the range.
        val contactIndex = errorString.indexOf("contact")
        spannableString.setSpan(contactSpan, contactIndex, contactIndex + 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val searchIndex = errorString.indexOf("search")
        // The second link only calls onBackPressed, returning to whatever screen opened this one.
        spannableString.setSpan(searchSpan, searchIndex, searchIndex + 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text_login_error.text = spannableString
        text_login_error.movementMethod = LinkMovementMethod.getInstance()
        text_login_error.highlightColor = Color.TRANSPARENT
    }

    private fun observeDisplayEventData() {
        disposables + viewModel.observeDisplayEventData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A null or blank avatar hides the image entirely. Once it is set to GONE,
                    // this handler never makes it visible again on a later emission.
                    if (!it.avatarUrl.isNullOrBlank()) {
                        Glide.with(this)
                                .load(it.avatarUrl)
                                .into(image_event)
                    } else {
                        image_event.visibility = View.GONE
                    }
                    text_name.text = it.title
                    text_dates.text = it.dateRange
                }
    }

    // distinctUntilChanged drops an emission equal to the one before it, so the field is written
    // only when the value actually changes. The same applies to the password and password-wall
    // observers below.
    private fun observeEmail() {
        disposables + viewModel.observeEmail()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    input_email.setTextIfChanged(it)
                }
    }

    private fun observePassword() {
        disposables + viewModel.observePassword()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    input_password.setTextIfChanged(it)
                }
    }

    private fun observePasswall() {
        disposables + viewModel.observePasswall()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    input_passwall.setTextIfChanged(it)
                }
    }

    // The flag picks exactly one form: true shows the invite-only group and hides the password
    // wall, false does the reverse.
    private fun observeShowPasswordView() {
        disposables + viewModel.observeShowPasswordView()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    group_invite_only.visibility = if (it) View.VISIBLE else View.GONE
                    group_password_wall.visibility = if (it) View.GONE else View.VISIBLE
                }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    progress_container.visibility = if (it) View.VISIBLE else View.GONE
                }
    }

    // The emitted value is ignored; each emission just swaps the main layout for the unauthorized
    // message.
    private fun observeShowUnauthorizedErrorEvents() {
        disposables + viewModel.observeShowUnauthorizedErrorEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showUnauthorizedEventView() }
    }

    // Each emission carries the complete set of current errors. Every field's error is recomputed
    // from it, so a type missing from the set clears that field's message. Both password fields
    // use the same blank-password text.
    private fun observeInputValidationErrors() {
        disposables + viewModel.observeInputValidationErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { errors ->
                    with(container_invite_only_email) {
                        error = if (errors.contains(AuthFieldErrorType.BLANK_EMAIL_NAME)) {
                            getString(R.string.auth_blank_email_username_error)
                        } else {
                            null
                        }
                    }

                    with(container_invite_only_password) {
                        error = if (errors.contains(AuthFieldErrorType.BLANK_PASSWORD)) {
                            getString(R.string.auth_password_blank_error)
                        } else {
                            null
                        }
                    }

                    with(container_passwall_password) {
                        error = if (errors.contains(AuthFieldErrorType.BLANK_PASSWALL)) {
                            getString(R.string.auth_password_blank_error)
                        } else {
                            null
                        }
                    }
                }
    }

    private fun observeMessageEvents() {
        disposables + viewModel.observeMessageEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each message is shown as a long toast.
                    showLongToast(it)
                }
    }

    private fun observeShowScheduleEvents() {
        disposables + viewModel.observeShowScheduleEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The keyboard is hidden before the schedule screen starts. finish removes
                    // this login screen from the back stack, so pressing back does not return to
                    // it.
                    this.currentFocus.hideKeyboard()
                    this.startActivity(appNavigator.toScheduleScreenIntent(this))
                    finish()
                }
    }

    private fun observeShowContactOrganizerEvents() {
        disposables + viewModel.observeShowContactOrganizerEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The emitted value is passed as the URL extra, with a fixed title, to the web
                    // view screen.
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("extra:url", it)
                    intent.putExtra("extra:title", "Contact the organizer")
                    launchActivity(WebViewActivity::class.java, intent = intent)
                }
    }

    private fun observeShowForgotPasswordEvents() {
        disposables + viewModel.observeShowForgotPasswordEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The emission carries the base URL and email that prefill the forgot-password
                    // screen built by the navigator.
                    startActivity(appNavigator.toForgotPasswordIntent(this, it.baseUrl, it.email))
                }
    }

    private fun observeEmailInput() {
        // textChanges emits the field's current text as soon as it subscribes. skipInitialValue
        // drops that first value, so only later edits reach the view model, including text set by
        // observeEmail. There is no observeOn because the view emits on the main thread.
        disposables + input_email.textChanges()
                .skipInitialValue()
                .subscribe {
                    viewModel.emailInput(it.toString())
                }
    }

    private fun observePasswordInput() {
        // Same pattern as the email field, feeding the invite-only password to the view model.
        disposables + input_password.textChanges()
                .skipInitialValue()
                .subscribe {
                    viewModel.passwordInput(it.toString())
                }
    }

    private fun observePasswallInput() {
        // Same pattern again, feeding the password-wall field to the view model.
        disposables + input_passwall.textChanges()
                .skipInitialValue()
                .subscribe {
                    viewModel.passwallInput(it.toString())
                }
    }

    private fun observePasswordLoginClicks() {
        // The view model's login reads the email and password it has already received through the
        // input observers, so the button sends no field values.
        disposables + button_invite_login.throttleClicks()
                .subscribe { viewModel.login() }
    }

    private fun observePasswallLoginClicks() {
        // The password-wall login likewise relies on the value already pushed by
        // observePasswallInput.
        disposables + button_passwall_login.throttleClicks()
                .subscribe { viewModel.loginWithPasswall() }
    }

    private fun showUnauthorizedEventView() {
        // INVISIBLE rather than GONE hides the form but keeps its space in the layout, and the
        // error text with its links appears in its place.
        layout_main.visibility = View.INVISIBLE
        text_login_error.visibility = View.VISIBLE
    }
}
