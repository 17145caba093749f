/*
 * Holds reset-password state for the activity and exposes each subject only as a read-only
 * Observable through hide(). The email and loading state are BehaviorSubjects, so a new subscriber
 * gets the latest value, while error and success events are PublishSubjects and are lost if nobody
 * is subscribed. sendForgotPasswordEmail validates the latest email, publishes the error list, and
 * calls the repository only when that list is empty.
 */
package com.ixroro.ui.auth

import androidx.lifecycle.ViewModel
import com.ixroro.network.getNetworkDisplayErrorMessageForCodes
import com.ixroro.repositories.AuthRepository
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val authInputValidator: AuthInputValidator
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val email: BehaviorSubject<String> = BehaviorSubject.create()
    private val showLoading: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val inputValidationErrors: BehaviorSubject<List<AuthFieldErrorType>> = BehaviorSubject.create()
    private val errorMessageEvents: PublishSubject<String> = PublishSubject.create()
    private val resetEmailSentEvents: PublishSubject<Unit> = PublishSubject.create()

    /**
     * It is set only by provideInitialData and passed unchanged to the repository, so it stays
     * empty if that call never happens.
     */
    private var baseUrl: String = ""

    override fun onCleared() {
        // Disposing cancels any forgot-password request still in flight.
        disposables.dispose()
        super.onCleared()
    }

    // --- Observers ---
    fun observeEmail(): Observable<String> = email.hide()
    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()
    fun observeInputValidationErrors(): Observable<List<AuthFieldErrorType>> = inputValidationErrors.hide()
    fun observeErrorMessageEvents(): Observable<String> = errorMessageEvents.hide()
    fun observeResetEmailSentEvents(): Observable<Unit> = resetEmailSentEvents.hide()

    // --- Public Functions ---
    fun provideInitialData(baseUrl: String, email: String) {
        this.baseUrl = baseUrl
        this.email.onNext(email)
    }

    fun emailInput(email: String) {
        this.email.onNext(email)
    }

    fun sendForgotPasswordEmail() {
        // The value is null before any emission, so an empty string is validated instead.
        val email = email.value ?: ""

        val inputErrors: MutableList<AuthFieldErrorType> = mutableListOf()
        authInputValidator.validateEmailOrName(email)?.let { inputErrors.add(it) }

        // The list is published even when empty, which clears an earlier error on the screen.
        inputValidationErrors.onNext(inputErrors)
        if (inputErrors.isNotEmpty()) {
            return
        }

        disposables + authRepository.sendForgotPasswordEmail(baseUrl, email, email)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .doOnEvent { _, _ -> showLoading.onNext(false) }
            .subscribe(
                { resetEmailSentEvents.onNext(Unit) },
                {
                    Timber.e(it)
                    // The display text is built from the throwable using the given code list and
                    // the fallback text, then sent as a one-shot event.
                    val errorMessage = it.getNetworkDisplayErrorMessageForCodes(
                        listOf(503),
                        "Unable to send forgot password email."
                    )
                    errorMessageEvents.onNext(errorMessage)
                }
            )
    }
}
