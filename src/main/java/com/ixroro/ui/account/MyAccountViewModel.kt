/*
 * Drives an account screen by exposing profile fields, opt-in toggles, a loading flag and one-shot
 * navigation and message events as Rx observables. Retained state sits in BehaviorSubjects that
 * replay their latest value to new subscribers, while PublishSubjects carry events that only
 * current subscribers receive. Each toggle handler calls the account manager on the io scheduler,
 * raises the loading flag around the call, and on failure re-emits the previous value so a bound
 * switch snaps back. Every subscription is added to one CompositeDisposable, which is disposed in
 * onCleared.
 */
package com.ixroro.ui.account

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AccountManager
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.models.user.Person
import com.ixroro.network.error.RetrofitException
import com.ixroro.utils.extensions.getInitials
import com.ixroro.utils.extensions.plus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class MyAccountViewModel @Inject constructor(
        private val accountManager: AccountManager,
        private val appConfigManager: AppConfigManager,
        private val dataManager: DataManager,
        private val myAccountMessageBuilder: MyAccountMessageBuilder
) : ViewModel() {

    /**
     * These subjects emit nothing until first given a value, so, for example, the toolbar title
     * stays silent when no app config is loaded.
     */
    private val toolbarTitle = BehaviorSubject.create<String>()
    private val userAvatar = BehaviorSubject.create<String>()
    private val userInitials = BehaviorSubject.create<String>()
    private val userName = BehaviorSubject.create<Person>()
    private val privacyPolicy = BehaviorSubject.create<Boolean>()
    private val emailReminder = BehaviorSubject.create<Boolean>()
    private val emailAnnouncements = BehaviorSubject.create<Boolean>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    /**
     * PublishSubjects hold no value, so a message or navigation event emitted while nothing is
     * subscribed is dropped.
     */
    private val messageEvents = PublishSubject.create<String>()
    private val showEventSearchEvents = PublishSubject.create<Unit>()
    private val showScheduleEvents = PublishSubject.create<Unit>()
    private val showAuthEvents = PublishSubject.create<Unit>()

    private val disposables = CompositeDisposable()

    init {

        appConfigManager.config?.let {
            toolbarTitle.onNext(it.title)
        }

        // Reads the account synchronously, so the profile subjects are seeded before any view
        // subscribes.
        updateAccount()
    }

    override fun onCleared() {
        // Disposing first cancels in-flight requests, so their callbacks cannot push into subjects
        // after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /* OBSERVABLES */

    fun observeToolbarTitle(): Observable<String> {
        // hide() hands out a plain Observable, so callers cannot cast it back to the subject and
        // emit into it.
        return toolbarTitle.hide()
    }

    fun observeUserAvatar(): Observable<String> {
        return userAvatar.hide()
    }

    fun observeUserInitials(): Observable<String> {
        return userInitials.hide()
    }

    fun observeUserName(): Observable<Person> {
        return userName.hide()
    }

    fun observePrivacyPolicy(): Observable<Boolean> {
        return privacyPolicy.hide()
    }

    fun observeEmailReminder(): Observable<Boolean> {
        return emailReminder.hide()
    }

    fun observeEmailAnnouncements(): Observable<Boolean> {
        return emailAnnouncements.hide()
    }

    fun observeShowLoading(): Observable<Boolean> {
        return showLoading.hide()
    }

    fun observeMessageEvents(): Observable<String> {
        return messageEvents.hide()
    }

    fun observeShowEventSearchEvents(): Observable<Unit> {
        return showEventSearchEvents.hide()
    }

    fun observeShowScheduleEvents(): Observable<Unit> {
        return showScheduleEvents.hide()
    }

    fun observeShowAuthEvents(): Observable<Unit> {
        // The auth check runs on every subscription, and the event is emitted later from
        // clearCurrentUser's completion on the io scheduler.
        return showAuthEvents
                .hide()
                .doOnSubscribe {
                    handleAuthenticationState()
                }
    }

    /* ACTIONS */

    fun updateAccount() {
        // With no stored account, none of the profile subjects get a value.
        accountManager.userAccount?.let { person ->
            privacyPolicy.onNext(person.private)
            emailReminder.onNext(person.optIns.emailNotifications)
            emailAnnouncements.onNext(person.optIns.individualEmails)
            userName.onNext(person)
            // Only one of the avatar and initials subjects is updated per call, and the other
            // keeps whatever it last held.
            if (person.avatarUrl.isNotBlank()) {
                userAvatar.onNext(person.avatarUrl)
            } else {
                userInitials.onNext(person.username.getInitials())
            }
        }
    }

    fun handleSetPrivacyPolicy(on: Boolean) {

        // An unset subject gives null here, which counts as false.
        val currentPrivacy = privacyPolicy.value == true

        // Skips the request when the requested value already matches, for example when a view
        // echoes back a value that was just re-emitted on failure.
        if (currentPrivacy == on)
            return

        // doOnEvent fires on both completion and error, so the loading flag is cleared either way.
        disposables + accountManager
                .updatePrivacy(on)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading.onNext(true) }
                .doOnEvent { showLoading.onNext(false) }
                .subscribe(
                        {
                            // The message builder gets the inverse of the requested flag, on both
                            // the success and the failure path.
                            val message = myAccountMessageBuilder.buildChangePublicProfileSuccessMessage(!on)
                            privacyPolicy.onNext(on)
                            messageEvents.onNext(message)
                        },
                        { throwable ->
                            Timber.e(throwable)
                            // A server-supplied message wins; any other throwable, or a
                            // RetrofitException without an error message, falls back to the built
                            // message.
                            val message = (throwable as? RetrofitException)?.errorResponse?.message
                                    ?: myAccountMessageBuilder.buildChangePublicProfileFailureMessage(!on)
                            messageEvents.onNext(message)
                            // Re-emitting the old value reverts any switch bound to this subject.
                            privacyPolicy.onNext(currentPrivacy)
                        }
                )
    }

    fun handleSetEmailReminder(on: Boolean) {

        val currentOnValue = emailReminder.value == true

        // shortcircuit if the requested value is the same as the current value
        if (currentOnValue == on)
            return

        // Feeds both messages, so on = false gives "Unable to turn email reminders off." on
        // failure.
        val action = if (on) "on" else "off"

        disposables + accountManager
                .updateEmailReminder(on)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading.onNext(true) }
                .doOnEvent { showLoading.onNext(false) }
                .subscribe(
                        {
                            emailReminder.onNext(on)
                            messageEvents.onNext("Successfully turned $action email reminders.")
                        },
                        { throwable ->
                            Timber.e(throwable)
                            val message = (throwable as? RetrofitException)?.errorResponse?.message ?: "Unable to turn email reminders $action."
                            messageEvents.onNext(message)
                            emailReminder.onNext(currentOnValue)
                        }
                )
    }

    /**
     * Same flow as handleSetEmailReminder: short-circuit on an unchanged value, update on success,
     * revert and report on error.
     */
    fun handleSetEmailAnnouncements(on: Boolean) {

        val currentOnValue = emailAnnouncements.value == true

        // shortcircuit if the requested value is the same as the current value
        if (currentOnValue == on)
            return

        val action = if (on) "on" else "off"

        disposables + accountManager
                .updateEmailAnnouncements(on)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading.onNext(true) }
                .doOnEvent { showLoading.onNext(false) }
                .subscribe(
                        {
                            emailAnnouncements.onNext(on)
                            messageEvents.onNext("Successfully turned $action email announcements.")
                        },
                        { throwable ->
                            Timber.e(throwable)
                            val message = (throwable as? RetrofitException)?.errorResponse?.message ?: "Unable to turn email announcements $action."
                            messageEvents.onNext(message)
                            emailAnnouncements.onNext(currentOnValue)
                        }
                )
    }

    /**
     * Logs out, then either wipes local data and routes to event search, or routes straight to the
     * schedule, depending on config.
     */
    fun logOut() {
        val logoutCompletable = accountManager
                .logOut()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading.onNext(true) }

        // Only an explicit true from config selects the delete path; a missing config or missing
        // privacy section falls to the schedule branch.
        val nextActionCompletable =
                if (appConfigManager.config?.privacy?.requiresLogin == true) // does the event require login to be viewed?
                    dataManager.deleteData()
                            .doOnComplete {
                                showEventSearchEvents.onNext(Unit)
                            }
                else
                    Completable.complete()
                            .doOnComplete {
                                showScheduleEvents.onNext(Unit)
                            }

        // andThen starts the next step only after logout completes, so a failed logout skips both
        // deletion and navigation and goes straight to the error message.
        disposables + logoutCompletable
                .andThen(nextActionCompletable)
                .doOnEvent { showLoading.onNext(false) }
                .subscribe({ }) { throwable ->
                    Timber.e(throwable)
                    messageEvents.onNext("Failed to logout. Please try again")
                }
    }

    fun refreshData() {
        // doOnEvent here takes a value and an error, so the import emits a single result; the
        // schedule event is sent only on success.
        disposables + dataManager
                .startInitialDataImport()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading.onNext(true) }
                .doOnEvent { _, _ -> showLoading.onNext(false) }
                .subscribe(
                        {
                            showScheduleEvents.onNext(Unit)
                        },
                        { throwable ->
                            Timber.e(throwable)
                            messageEvents.onNext("Ran in to an issue trying to get event information. Please logout and try again.")
                        }
                )
    }

    private fun handleAuthenticationState() {
        // Clears the user if either the login check fails or no account is stored, then signals
        // the view to show authentication; a clearing error is only logged and no event is sent.
        if (!accountManager.isLoggedIn() || accountManager.userAccount == null) {
            disposables + accountManager
                    .clearCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                showAuthEvents.onNext(Unit)
                            },
                            { error ->
                                Timber.e(error)
                            }
                    )
        }
    }
}
