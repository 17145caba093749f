/*
 * Saves the signed-in user's profile edits. The init block seeds the profile stream from the
 * stored user, if there is one. saveProfile trims the fields, sends them through AccountManager
 * and then refetches roles on an io thread, toggling the loading flag and timing the call under
 * one tracking name. Success records an analytics event and emits the saved event; failure emits a
 * message.
 */
package com.ixroro.ui.user.profile

import androidx.lifecycle.ViewModel
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.manager.AccountManager
import com.ixroro.models.user.Person
import com.ixroro.network.error.RetrofitException
import com.ixroro.repositories.ProfileRepository
import com.ixroro.repositories.RolesRepository
import com.ixroro.ui.widget.ImageHelper
import com.ixroro.utils.PerformanceTracker
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class ProfileActivityViewModel @Inject constructor(
    private val performanceTracker: PerformanceTracker,
    private val accountManager: AccountManager,
    private val analyticsManager: AnalyticsManager,
    private val profileRepository: ProfileRepository,
    private val rolesRepository: RolesRepository,
    private val imageHelper: ImageHelper
) : ViewModel() {

    private val profileData = BehaviorSubject.create<Person>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    private val messageEvents = PublishSubject.create<String>()
    private val profileSavedEvents = PublishSubject.create<Unit>()

    private val disposables = CompositeDisposable()

    init {
        // With no stored user the stream stays empty, so the form starts blank.
        profileRepository.getUser()?.let { profileData.onNext(it) }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeProfileData(): Observable<Person> = profileData.hide()
    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()
    fun observeMessageEvents(): Observable<String> = messageEvents.hide()
    fun observeProfileSavedEvents(): Observable<Unit> = profileSavedEvents.hide()

    fun saveProfile(name: String, position: String, company: String) {
        // The stored people lists are fetched again after the save, so the directory shows the new
        // name; a failure there does not undo the saved profile.
        disposables + accountManager
            .updateProfile(name.trim(), position.trim(), company.trim())
            .andThen(rolesRepository.fetchRoles()
                .doOnError { Timber.e(it) }
                .onErrorComplete())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                showLoading.onNext(true)
                // The same name must be passed to endTracking for the duration to be logged.
                performanceTracker.startNewTracking("UpdateProfile")
            }
            .doOnEvent {
                showLoading.onNext(false)
                performanceTracker.endTracking("UpdateProfile")
            }
            .subscribe({
                analyticsManager.recordEvent("profile_updated")
                profileSavedEvents.onNext(Unit)
            }, { throwable ->
                Timber.e(throwable)
                messageEvents.onNext(
                    (throwable as? RetrofitException)?.errorResponse?.message
                        ?: "Unable to update your profile. Please try again."
                )
            })
    }
}
