/*
 * Drives an event login screen: it takes an event record, decides which sign-in form to show,
 * validates input, signs the user in and then starts the first data import. setEventData must run
 * first, because it sets the lateinit baseUrl and eventData that every later action reads. Input
 * methods store text in subjects and clear matching field errors. login and loginWithPasswall run
 * RxJava chains on the io scheduler, and getInitialData ends both with a schedule or unauthorized
 * event. Views read everything through the observe methods: BehaviorSubjects replay their latest
 * state, while PublishSubjects deliver one-off events only to current subscribers.
 */
package com.ixroro.ui.event.login

import androidx.lifecycle.ViewModel
import com.ixroro.BuildConfig
import com.ixroro.manager.AccountManager
import com.ixroro.manager.DataManager
import com.ixroro.models.config.AppType
import com.ixroro.models.event.Event
import com.ixroro.models.event.EventSearchItem
import com.ixroro.models.user.Privacy
import com.ixroro.persistence.PrefManager
import com.ixroro.repositories.ProfileRepository
import com.ixroro.ui.auth.AuthFieldErrorType
import com.ixroro.ui.auth.AuthFieldErrorType.BLANK_EMAIL_NAME
import com.ixroro.ui.auth.AuthFieldErrorType.BLANK_PASSWALL
import com.ixroro.ui.auth.AuthFieldErrorType.BLANK_PASSWORD
import com.ixroro.ui.auth.AuthInputValidator
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import javax.inject.Inject
import timber.log.Timber

class EventLoginViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val dataManager: DataManager,
    private val prefManager: PrefManager,
    private val profileRepository: ProfileRepository,
    private val authInputValidator: AuthInputValidator
) : ViewModel() {

    /**
     * Reading either lateinit field before setEventData throws
     * UninitializedPropertyAccessException, so contact, forgot-password and login actions depend
     * on that call order.
     */
    private lateinit var baseUrl: String
    private lateinit var eventData: EventData
    /**
     * Every chain started here is handed to this container, so onCleared can dispose of work still
     * running when the screen goes away.
     */
    private val disposables = CompositeDisposable()
    /**
     * These BehaviorSubjects keep their last value, so a view that subscribes again gets the
     * current state at once, including a pending unauthorized error.
     */
    private val displayEventData = BehaviorSubject.create<DisplayEventData>()
    private val email = BehaviorSubject.create<String>()
    private val password = BehaviorSubject.create<String>()
    private val passwall = BehaviorSubject.create<String>()
    private val showPasswordView = BehaviorSubject.create<Boolean>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    private val showUnauthorizedEventErrorEvents = BehaviorSubject.create<Unit>()
    private val inputValidationErrors = BehaviorSubject.create<List<AuthFieldErrorType>>()
    /**
     * PublishSubjects keep nothing, so an event emitted while no view is subscribed is lost.
     */
    private val messageEvents = PublishSubject.create<String>()
    private val showScheduleEvents = PublishSubject.create<Unit>()
    private val showContactOrganizerEvents = PublishSubject.create<String>()
    private val showForgotPasswordEvents = PublishSubject.create<ForgotPasswordData>()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeDisplayEventData(): Observable<DisplayEventData> =
        displayEventData.hide()

    fun observeEmail(): Observable<String> =
        email.hide()

    fun observePassword(): Observable<String> =
        password.hide()

    fun observePasswall(): Observable<String> =
        passwall.hide()

    fun observeShowPasswordView(): Observable<Boolean> =
        showPasswordView.hide()

    fun observeShowLoading(): Observable<Boolean> =
        showLoading.hide()

    fun observeShowUnauthorizedErrorEvents(): Observable<Unit> =
        showUnauthorizedEventErrorEvents.hide()

    fun observeInputValidationErrors(): Observable<List<AuthFieldErrorType>> =
        inputValidationErrors.hide()

    fun observeMessageEvents(): Observable<String> =
        messageEvents.hide()

    fun observeShowScheduleEvents(): Observable<Unit> =
        showScheduleEvents

    fun observeShowContactOrganizerEvents(): Observable<String> =
        showContactOrganizerEvents.hide()

    fun observeShowForgotPasswordEvents(): Observable<ForgotPasswordData> =
        showForgotPasswordEvents.hide()

    fun setEventData(eventData: EventData) {
        this.eventData = eventData
        // Both app types read the event; a missing URL becomes "", which makes the contact link
        // just "/contact".
        baseUrl = when (BuildConfig.FLAVOR) {
            AppType.MULTI.type, AppType.SINGLE.type -> eventData.event?.baseUrl
            else -> eventData.eventSearch?.baseUrl
        } ?: ""

        // determineViewType can emit a schedule event before the display data is published,
        // because it runs first.
        determineViewType()
        generateDisplayEventData()
    }

    fun emailInput(email: String) {
        this.email.onNext(email)

        // Typing only removes the matching blank-field error; the field is not validated again
        // until login is called.
        updateValidationErrorsAfterInput(listOf(BLANK_EMAIL_NAME))
    }

    fun passwordInput(password: String) {
        this.password.onNext(password)

        updateValidationErrorsAfterInput(listOf(BLANK_PASSWORD))
    }

    fun passwallInput(passwall: String) {
        this.passwall.onNext(passwall)

        updateValidationErrorsAfterInput(listOf(BLANK_PASSWALL))
    }

    fun handleContactOrganizer() {
        showContactOrganizerEvents.onNext(baseUrl + "/contact")
    }

    fun handleForgotPassword() {
        // If nothing has been typed yet, the email sent along is "".
        showForgotPasswordEvents.onNext(ForgotPasswordData(baseUrl, email.value ?: ""))
    }

    fun login() {
        // Missing values become "", so the validator reports them as blank fields.
        val email = email.value ?: ""
        val password = password.value ?: ""

        val validationErrors = ArrayList<AuthFieldErrorType>()
        val emailError = authInputValidator.validateEmailOrName(email)
        val passwordError = authInputValidator.validatePassword(password)
        emailError?.let { validationErrors.add(it) }
        passwordError?.let { validationErrors.add(it) }

        if (validationErrors.isNotEmpty()) {
            // The new list replaces any earlier errors, so fixed fields drop out and only current
            // errors stay.
            inputValidationErrors.onNext(validationErrors)
        } else {
            // The chain logs in, then fetches the user, then stores that user. Single.defer delays
            // the getAccountToken call until the login has completed, instead of calling it while
            // the chain is built.
            disposables.plus(
                accountManager.logIn(email, password).subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        showLoading.onNext(true)
                    }
                    .andThen(Single.defer { profileRepository.fetchUser(baseUrl, profileRepository.getAccountToken()) })
                    .flatMapCompletable {
                        accountManager.setCurrentUser(it)
                    }
                    .doOnError {
                        // This covers failures from all three steps. On success the loading flag
                        // stays true until getInitialData clears it.
                        showLoading.onNext(false)
                    }
                    .subscribe(
                        {
                            // The import that follows a successful login emits the schedule event
                            // itself.
                            getInitialData()
                        },
                        {
                            Timber.e(it)

                            // Drop any stored user after a failed login
                            disposables.plus(accountManager.clearCurrentUser()
                                .subscribeOn(Schedulers.io())
                                .subscribe({}, {
                                    Timber.e(it)
                                }))

                            messageEvents.onNext("Please check email and password and try again.")
                        }
                    )
            )
        }
    }

    /**
     * Unlike login, this path does not fetch or store a user, and a failure does not clear any
     * stored user.
     */
    fun loginWithPasswall() {
        val passwall = passwall.value ?: ""

        val validationErrors = ArrayList<AuthFieldErrorType>()
        val passwallError = authInputValidator.validatePasswall(passwall)
        passwallError?.let { validationErrors.add(it) }

        if (validationErrors.isNotEmpty()) {
            inputValidationErrors.onNext(validationErrors)
        } else {
            disposables.plus(
                accountManager.logInWithPasswall(baseUrl, passwall).subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        showLoading.onNext(true)
                    }
                    .doOnError {
                        showLoading.onNext(false)
                    }
                    .subscribe(
                        {
                            getInitialData()
                        },
                        {
                            Timber.e(it)
                            // The loading flag has already been cleared by doOnError above before
                            // this message goes out.
                            messageEvents.onNext("Password is incorrect. Please correct and try again.")
                        }
                    )
            )
        }
    }

    /**
     * lastUpdateTime is reset to 0 when the import is subscribed, before it runs. doOnEvent hides
     * the loading indicator on both success and failure. Success opens the schedule; any failure
     * is reported as an unauthorized-event error.
     */
    private fun getInitialData() {
        disposables.plus(
            dataManager.startInitialDataImport(baseUrl).subscribeOn(Schedulers.io())
                .doOnSubscribe { prefManager.lastUpdateTime = 0 }
                .doOnEvent { _, _ -> showLoading.onNext(false) }
                .subscribe(
                    { showScheduleEvents.onNext(Unit) },
                    {
                        Timber.e(it)
                        showUnauthorizedEventErrorEvents.onNext(Unit)
                    }
                )
        )
    }

    /**
     * requiresLogin is checked first, so an event with both flags shows the email/password form
     * (true). Passwall alone gives false. A null privacy, or one with neither flag, skips login
     * and goes straight to the schedule.
     */
    private fun determineViewType() {
        val privacy: Privacy? = when (BuildConfig.FLAVOR) {
            AppType.MULTI.type, AppType.SINGLE.type -> eventData.event?.privacy
            else -> eventData.eventSearch?.privacy
        }
        when {
            privacy != null && privacy.requiresLogin -> showPasswordView.onNext(true)
            privacy != null && privacy.requiresPasswall -> showPasswordView.onNext(false)
            else -> showScheduleEvents.onNext(Unit)
        }
    }

    /**
     * A missing record or empty thumbnail list gives a null avatarUrl, and a missing title or date
     * range becomes "".
     */
    private fun generateDisplayEventData() {
        val displayEventData =
            when (BuildConfig.FLAVOR) {
                AppType.MULTI.type, AppType.SINGLE.type -> DisplayEventData(
                    eventData.event?.thumbnails?.firstOrNull()?.url,
                    eventData.event?.title ?: "",
                    eventData.event?.dateRange ?: ""
                )
                else -> DisplayEventData(
                    eventData.eventSearch?.thumbnails?.firstOrNull()?.url,
                    eventData.eventSearch?.title ?: "",
                    eventData.eventSearch?.dateRange ?: ""
                )
            }

        this.displayEventData.onNext(displayEventData)
    }

    /**
     * Example: current errors [BLANK_EMAIL_NAME, BLANK_PASSWORD] and errorsToRemove
     * [BLANK_EMAIL_NAME] give [BLANK_PASSWORD]. When nothing would be removed, nothing is emitted,
     * so observers see no repeat of the same list.
     */
    private fun updateValidationErrorsAfterInput(errorsToRemove: List<AuthFieldErrorType>) {
        val currentValidationErrors = this.inputValidationErrors.value ?: listOf()

        if (currentValidationErrors.isNotEmpty()
            && currentValidationErrors.intersect(errorsToRemove).isNotEmpty()
        ) {
            this.inputValidationErrors.onNext(currentValidationErrors - errorsToRemove)
        }
    }

    /**
     * Both fields are optional, and the build flavor decides which one is read. If the one read is
     * null, the screen shows empty text and goes straight to the schedule.
     */
    data class EventData(
        val eventSearch: EventSearchItem? = null,
        val event: Event? = null
    )

    data class DisplayEventData(
        val avatarUrl: String?,
        val title: String,
        val dateRange: String
    )

    /**
     * baseUrl may be "" when the event had none, and email is "" when nothing was typed.
     */
    data class ForgotPasswordData(
        val baseUrl: String,
        val email: String
    )
}
