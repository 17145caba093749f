/*
 * Keeps the loaded events and the typed search text in BehaviorSubjects and combines them, so the
 * results change whenever either one changes. loadEvents fetches events on an IO thread and raises
 * the loading flag around the call. On failure it logs the error and emits a localized message
 * instead. handleEventClick records an analytics event and then emits the event on a one-shot
 * stream. Every stream is exposed through hide(), so views can read it but cannot push values into
 * it.
 */
package com.ixroro.ui.event.search

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ixroro.R
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.manager.AccountManager
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.models.event.Event
import com.ixroro.repositories.EventsRepository
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class EventSearchViewModel @Inject constructor(
    private val context: Context,
    private val accountManager: AccountManager,
    private val analyticsManager: AnalyticsManager,
    private val appConfigManager: AppConfigManager,
    private val dataManager: DataManager,
    private val eventsRepository: EventsRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Starts empty so observeSearchResults emits an empty list at once, before loadEvents has
     * delivered anything.
     */
    private val events = BehaviorSubject.createDefault<List<Event>>(emptyList())
    /**
     * Defaults to an empty string, so the first combination is unfiltered and shows every event.
     */
    private val searchText = BehaviorSubject.createDefault("")
    /**
     * Has no default, so observers get nothing until a load starts; a late subscriber still
     * receives the last state.
     */
    private val showLoading = BehaviorSubject.create<Boolean>()
    /**
     * A PublishSubject does not replay, so an error message emitted before the view subscribes is
     * lost.
     */
    private val messageEvents = PublishSubject.create<String>()
    private val showEventLoginEvents = PublishSubject.create<Event>()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * The events whose title or dates contain the typed text (case-insensitive); all of them
     * while the text is blank.
     */
    fun observeSearchResults(): Observable<List<Event>> =
        Observable.combineLatest(
            events.hide(),
            searchText.hide().map { it.trim() },
            BiFunction<List<Event>, String, List<Event>> { events, text ->
                if (text.isBlank()) {
                    // Text is trimmed before it arrives here, so input of only spaces, such as "
                    // ", also shows the full list.
                    events
                } else {
                    events.filter {
                        // For example, "jun" matches an event titled "June Summit" and also one
                        // whose dateRange is "Jun 3 - 5".
                        it.title.contains(text, ignoreCase = true) || it.dateRange.contains(text, ignoreCase = true)
                    }
                }
            }
        )

    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()

    fun observeMessageEvents(): Observable<String> = messageEvents.hide()

    fun observeShowEventLoginEvents(): Observable<Event> = showEventLoginEvents.hide()

    fun loadEvents() {
        // doOnEvent fires on success and on error, so the loading flag is cleared either way.
        // Results arrive on the IO thread, and each call starts a separate fetch.
        disposables + eventsRepository.getEvents()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .doOnEvent { _, _ -> showLoading.onNext(false) }
            .subscribe({
                // Replaces the whole list; combineLatest then filters it again with the current
                // text.
                events.onNext(it)
            }, {
                Timber.e(it)
                messageEvents.onNext(context.getString(R.string.event_search_error))
            })
    }

    fun searchInput(text: String) {
        // The raw text is stored here; trimming happens in observeSearchResults.
        searchText.onNext(text)
    }

    fun handleEventClick(event: Event) {
        // Sends "event_search_select" with the event's id as the "event_id" parameter.
        analyticsManager.recordEvent("event_search_select", listOf("event_id" to event.id))
        showEventLoginEvents.onNext(event)
    }
}
