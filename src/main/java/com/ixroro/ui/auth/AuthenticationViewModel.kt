/*
 * Holds the login and sign-up forms as subjects, checks them, and runs the account calls on the io
 * scheduler. The view pushes each keystroke through the input methods and observes the hidden
 * streams. login() and signUp() read the latest field values, stop on validation errors, and
 * otherwise chain the account call with a data refresh. Success records analytics and emits on
 * myAccountEvents. Failure goes through AuthenticationResponseHandler into either
 * accountExistsEvents or errorMessageEvents, and showLoading brackets each request.
 */
package com.ixroro.ui.auth

import androidx.lifecycle.ViewModel
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.manager.AccountManager
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.persistence.PrefManager
import com.ixroro.repositories.ProfileRepository
import com.ixroro.ui.auth.AuthFieldErrorType.BLANK_EMAIL
import com.ixroro.ui.auth.AuthFieldErrorType.BLANK_EMAIL_NAME
import com.ixroro.ui.auth.AuthFieldErrorType.BLANK_NAME
import com.ixroro.ui.auth.AuthFieldErrorType.BLANK_PASSWORD
import com.ixroro.ui.auth.AuthFieldErrorType.INVALID_EMAIL
import com.ixroro.utils.extensions.plus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class AuthenticationViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val appConfigManager: AppConfigManager,
    private val prefManager: PrefManager,
    private val analyticsManager: AnalyticsManager,
    private val dataManager: DataManager,
    private val profileRepository: ProfileRepository,
    private val authenticationResponseHandler: AuthenticationResponseHandler,
    private val authInputValidator: AuthInputValidator
) : ViewModel() {

    /**
     * Holds every request subscription and the clear-user cleanup, so that onCleared can stop them
     * all at once.
     */
    private val disposables = CompositeDisposable()

    private val bannerUrl = BehaviorSubject.create<String>()
    private val allowSignUp = BehaviorSubject.create<Boolean>()
    /**
     * The form fields live only as the latest value of these subjects; value stays null until the
     * first input, which is why login() and signUp() fall back to "".
     */
    private val loginEmail = BehaviorSubject.create<String>()
    private val loginPassword = BehaviorSubject.create<String>()
    private val signUpFullName = BehaviorSubject.create<String>()
    private val signUpEmail = BehaviorSubject.create<String>()
    private val signUpPassword = BehaviorSubject.create<String>()
    /**
     * The current error list for each form; removeValidationErrors reads its value to drop entries
     * as the user edits.
     */
    private val loginValidationErrors = BehaviorSubject.create<List<AuthFieldErrorType>>()
    private val signUpValidationErrors = BehaviorSubject.create<List<AuthFieldErrorType>>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    /**
     * The base panel replays its latest value, so the view shows it as soon as it subscribes. The
     * login panel and the one-off events below reach only current subscribers.
     */
    private val showBase = BehaviorSubject.create<Boolean>()
    private val showLogin = PublishSubject.create<Boolean>()
    private val accountExistsEvents = PublishSubject.create<String>()
    private val myAccountEvents = PublishSubject.create<Unit>()
    private val resetPasswordEvents = PublishSubject.create<String>()
    private val errorMessageEvents = PublishSubject.create<String>()

    init {
        // Without a stored config there is no banner and no sign-up.
        val config = appConfigManager.config
        bannerUrl.onNext(config?.bannerUrl ?: "")
        allowSignUp.onNext(config?.allowSignUp ?: false)
        // At start the base panel shows exactly when sign-up is allowed, the same value
        // handleShowBaseView re-emits later.
        showBase.onNext(config?.allowSignUp ?: false)
    }

    override fun onCleared() {
        // Disposing cancels a login or sign-up still running.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * hide() hands the view plain Observables, so only this class can push values into the
     * subjects.
     */
    fun observeBannerUrl(): Observable<String> = bannerUrl.hide()
    fun observeAllowSignUp(): Observable<Boolean> = allowSignUp.hide()
    fun observeShowBase(): Observable<Boolean> = showBase.hide()
    fun observeShowLogin(): Observable<Boolean> = showLogin.hide()
    fun observeLoginEmail(): Observable<String> = loginEmail.hide()
    fun observeLoginPassword(): Observable<String> = loginPassword.hide()
    fun observeSignUpFullName(): Observable<String> = signUpFullName.hide()
    fun observeSignUpEmail(): Observable<String> = signUpEmail.hide()
    fun observeSignUpPassword(): Observable<String> = signUpPassword.hide()
    fun observeLoginValidationErrors(): Observable<List<AuthFieldErrorType>> = loginValidationErrors.hide()
    fun observeSignUpValidationErrors(): Observable<List<AuthFieldErrorType>> = signUpValidationErrors.hide()
    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()
    fun observeAccountExistsEvents(): Observable<String> = accountExistsEvents.hide()
    fun observeMyAccountEvents(): Observable<Unit> = myAccountEvents.hide()
    fun observeResetPasswordEvents(): Observable<String> = resetPasswordEvents.hide()
    fun observeErrorMessageEvents(): Observable<String> = errorMessageEvents.hide()

    /**
     * init always sets allowSignUp, so value is present here; with sign-up off this emits false,
     * not true.
     */
    fun handleShowBaseView() {
        showBase.onNext(allowSignUp.value ?: false)
    }

    fun handleShowLoginView() {
        showLogin.onNext(allowSignUp.value ?: false)
    }

    /**
     * Each input stores the text and clears only its own field's errors; e.g. errors
     * [BLANK_EMAIL_NAME, BLANK_PASSWORD] become [BLANK_PASSWORD] once the email is typed.
     */
    fun loginEmailInput(email: String) {
        loginEmail.onNext(email)
        removeValidationErrors(loginValidationErrors, listOf(BLANK_EMAIL_NAME))
    }

    fun loginPasswordInput(password: String) {
        loginPassword.onNext(password)
        removeValidationErrors(loginValidationErrors, listOf(BLANK_PASSWORD))
    }

    fun signUpFullNameInput(fullName: String) {
        signUpFullName.onNext(fullName)
        removeValidationErrors(signUpValidationErrors, listOf(BLANK_NAME))
    }

    fun signUpEmailInput(email: String) {
        signUpEmail.onNext(email)
        removeValidationErrors(signUpValidationErrors, listOf(BLANK_EMAIL, INVALID_EMAIL))
    }

    fun signUpPasswordInput(password: String) {
        signUpPassword.onNext(password)
        removeValidationErrors(signUpValidationErrors, listOf(BLANK_PASSWORD))
    }

    /**
     * The email is trimmed before checking and sending, so "  " counts as blank; the password is
     * used exactly as typed.
     */
    fun login() {
        val email = loginEmail.value?.trim() ?: ""
        val password = loginPassword.value ?: ""

        // Both fields are checked, so every blank field is reported in one emission.
        val validationErrors = listOfNotNull(
            authInputValidator.validateEmailOrName(email),
            authInputValidator.validatePassword(password)
        )
        // Returning here means no request starts and showLoading never turns on.
        if (validationErrors.isNotEmpty()) {
            loginValidationErrors.onNext(validationErrors)
            return
        }

        // The token saved by logIn fetches the user, who is then stored as the current account.
        disposables + accountManager.logIn(email, password)
            .andThen(Single.defer {
                // Inside defer, the base URL and account token are read only after logIn
                // completes; built eagerly, they would be read before the token was saved.
                profileRepository.fetchUser(prefManager.currentBaseUrl, profileRepository.getAccountToken())
            })
            .flatMapCompletable { accountManager.setCurrentUser(it) }
            .andThen(refreshEventData())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .doOnEvent { showLoading.onNext(false) }
            .subscribe(
                {
                    // There is no observeOn, so these callbacks, and the subjects they feed, run
                    // on whichever thread finishes the chain.
                    analyticsManager.recordEvent("login")
                    myAccountEvents.onNext(Unit)
                },
                {
                    Timber.e(it)
                    // A saved token without a stored user would leave a half signed-in state.
                    disposables + accountManager.clearCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, { error -> Timber.e(error) })
                    // The fallback text is shown only when the server sent no non-blank message
                    // and the code is not 409.
                    handleError(it, "Please check email and password and try again.")
                }
            )
    }

    /**
     * Name and email are trimmed before validation and sending; the password is sent exactly as
     * typed.
     */
    fun signUp() {
        val name = signUpFullName.value?.trim() ?: ""
        val email = signUpEmail.value?.trim() ?: ""
        val password = signUpPassword.value ?: ""

        // All three fields are checked together, so name " ", email "" and password "pw" emit
        // [BLANK_NAME, BLANK_EMAIL] in one list.
        val validationErrors = listOfNotNull(
            authInputValidator.validateName(name),
            authInputValidator.validateEmail(email),
            authInputValidator.validatePassword(password)
        )
        if (validationErrors.isNotEmpty()) {
            signUpValidationErrors.onNext(validationErrors)
            return
        }

        // signUp also logs the new account in and stores its user.
        disposables + accountManager.signUp(name, email, password)
            .andThen(refreshEventData())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .doOnEvent { showLoading.onNext(false) }
            .subscribe(
                {
                    analyticsManager.recordEvent("sign_up")
                    myAccountEvents.onNext(Unit)
                },
                {
                    Timber.e(it)
                    // A 409 response goes to accountExistsEvents instead of errorMessageEvents.
                    handleError(it, "Unable to sign up. Please try again.")
                }
            )
    }

    /**
     * Reloads the event's data for the signed-in user, such as their schedule. The sign-in stands
     * when this fails; the failure is only logged.
     */
    private fun refreshEventData(): Completable =
        Completable.defer {
            // Because of defer, this call is built only when andThen reaches it, after the sign-in
            // steps succeed; its value is dropped.
            dataManager.refreshEventData()
                .ignoreElement()
                .doOnError { Timber.e(it) }
                .onErrorComplete()
        }

    /**
     * Sends each failure to exactly one of the two event streams, depending on the handler's
     * result type.
     */
    private fun handleError(error: Throwable, fallback: String) {
        when (val result = authenticationResponseHandler.handleError(error, fallback)) {
            is AuthenticationResponseHandler.AuthErrorResult.AccountExists ->
                accountExistsEvents.onNext(result.message)
            is AuthenticationResponseHandler.AuthErrorResult.ErrorMessage ->
                errorMessageEvents.onNext(result.message)
        }
    }

    /**
     * Emits only when one of the listed errors is present, dropping those errors.
     */
    private fun removeValidationErrors(
        validationErrors: BehaviorSubject<List<AuthFieldErrorType>>,
        errorsToRemove: List<AuthFieldErrorType>
    ) {
        // Before the first failed submit, value is null, so nothing is removed. Skipping the
        // emission when nothing matches avoids re-sending the same list on every keystroke; e.g.
        // [BLANK_NAME, BLANK_EMAIL] minus [BLANK_EMAIL, INVALID_EMAIL] emits [BLANK_NAME].
        val currentErrors = validationErrors.value ?: listOf()
        if (currentErrors.intersect(errorsToRemove).isNotEmpty()) {
            validationErrors.onNext(currentErrors - errorsToRemove)
        }
    }
}
