/*
 * Decides where the app goes after launch: loadEvent fetches the event list on an io thread, takes
 * the first event, and either reports it for event login or imports its data and reports home. The
 * screen listens through the observe methods, which expose the subjects read-only. Loading and
 * error state replay to late subscribers, while navigation events reach only current ones.
 * Subscriptions are held until onCleared.
 */
package com.ixroro.ui.splash

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.models.event.Event
import com.ixroro.repositories.EventsRepository
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class SplashViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val dataManager: DataManager,
    private val eventsRepository: EventsRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Set true on subscribe and false when the load succeeds or fails, so a spinner never stays up
     * after an error.
     */
    private val showLoading = BehaviorSubject.create<Boolean>()
    private val errorMessages = BehaviorSubject.create<String>()
    /**
     * Publish subjects deliver a navigation event once to whoever is subscribed and do not replay
     * it to later subscribers.
     */
    private val showEventLoginEvents = PublishSubject.create<Event>()
    private val showHomeEvents = PublishSubject.create<Unit>()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()

    fun observeErrorMessages(): Observable<String> = errorMessages.hide()

    fun observeShowEventLoginEvents(): Observable<Event> = showEventLoginEvents.hide()

    fun observeShowHomeEvents(): Observable<Unit> = showHomeEvents.hide()

    /**
     * Loads the app's event. A private event whose data has not been let in yet (no stored
     * config: nobody has signed in or passed its passwall, or the data was deleted on log out)
     * goes to event login; any other event has its data imported and the home screen opens.
     */
    fun loadEvent() {
        disposables + eventsRepository.getEvents()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .flatMap { events ->
                val event = events.firstOrNull()
                when {
                    event == null -> Single.error<SplashResult>(IllegalStateException("The server lists no event"))
                    // Example: privacy with requiresPasswall true and no stored config yields
                    // needsLogin = true, and no import runs.
                    isPrivate(event) && eventsRepository.getConfig() == null -> Single.just(SplashResult(event, needsLogin = true))
                    else -> dataManager.startInitialDataImport(event.baseUrl).map { SplashResult(event, needsLogin = false) }
                }
            }
            .doOnEvent { _, _ -> showLoading.onNext(false) }
            .subscribe({
                if (it.needsLogin) showEventLoginEvents.onNext(it.event) else showHomeEvents.onNext(Unit)
            }, {
                Timber.e(it)
                errorMessages.onNext("Unable to load the event. Please check your connection and try again.")
            })
    }

    /**
     * A null privacy counts as public.
     */
    private fun isPrivate(event: Event): Boolean =
        event.privacy?.let { it.requiresLogin || it.requiresPasswall } ?: false

    /**
     * Carries the chosen event and route from the chain to the subscriber.
     */
    private data class SplashResult(
        val event: Event,
        val needsLogin: Boolean
    )
}
