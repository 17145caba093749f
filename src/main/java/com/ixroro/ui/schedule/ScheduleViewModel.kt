/*
 * Holds the schedule screen's state: the loaded sessions with the my-schedule map, the selected
 * page, and the rows derived from both. loadSessions reads from SessionsRepository on an IO thread
 * and stores the result in sessionData. publishRows rebuilds the rows whenever the data or the
 * page changes. At creation, a refresh through DataManager runs if the cache is stale, and when it
 * succeeds it calls loadSessions. State subjects replay their latest value to new subscribers,
 * while message events do not.
 */
package com.ixroro.ui.schedule

import androidx.lifecycle.ViewModel
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.manager.AccountManager
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.manager.TimeBuilder
import com.ixroro.models.session.MySchedItem
import com.ixroro.models.session.SessionResult
import com.ixroro.repositories.SessionsRepository
import com.ixroro.utils.PerformanceTracker
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class ScheduleViewModel @Inject constructor(
    private val performanceTracker: PerformanceTracker,
    private val accountManager: AccountManager,
    private val analyticsManager: AnalyticsManager,
    private val appConfigManager: AppConfigManager,
    private val dataManager: DataManager,
    private val sessionsRepository: SessionsRepository,
    private val scheduleDataHelper: ScheduleDataHelper,
    private val timeBuilder: TimeBuilder
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val toolbarTitle = BehaviorSubject.create<String>()
    /**
     * Starts at SCHEDULE, so the first subscriber always gets a page and selectPage has a value to
     * compare against.
     */
    private val selectedPage = BehaviorSubject.createDefault(ScheduleTab.SCHEDULE)
    private val scheduleRows = BehaviorSubject.create<List<ScheduleRow>>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    private val messageEvents = PublishSubject.create<String>()

    /**
     * Written on the IO thread in loadSessions and read from whatever thread calls selectPage.
     */
    @Volatile
    private var sessionData: SessionData? = null

    init {
        // Sets the title only if a config is already loaded; loadSessions sets it again later.
        appConfigManager.config?.let { toolbarTitle.onNext(it.title) }
        // Stale stored data is refreshed from the server first; the stored data is shown meanwhile.
        if (dataManager.shouldCacheBeRefreshed()) {
            refreshData()
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeToolbarTitle(): Observable<String> = toolbarTitle.hide()

    fun observeSelectedPage(): Observable<ScheduleTab> = selectedPage.hide()

    fun observeScheduleRows(): Observable<List<ScheduleRow>> = scheduleRows.hide()

    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()

    fun observeMessageEvents(): Observable<String> = messageEvents.hide()

    fun selectPage(page: ScheduleTab) {
        // Returning on the same page avoids recording the selection twice and stops the fragment's
        // tab echo.
        if (selectedPage.value == page) return
        analyticsManager.recordSelection(if (page == ScheduleTab.MY_SCHED) "schedule_my_sched" else "schedule_all")
        selectedPage.onNext(page)
        // Does nothing until the first loadSessions has stored data.
        publishRows()
    }

    /**
     * Reads the stored sessions and my schedule again, so changes made elsewhere (session
     * details, a refresh) show.
     */
    fun loadSessions() {
        // flatMap runs the my-sessions read after the sessions read. The sessions map keeps only
        // its values, in the map's iteration order. A failure in either read goes to the single
        // error handler.
        disposables + sessionsRepository.getSessions()
            .flatMap { sessions ->
                sessionsRepository.getMySessions()
                    .map { mySessions -> SessionData(sessions.values.toList(), mySessions) }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Stored before publishing, so publishRows sees the new data.
                sessionData = it
                appConfigManager.config?.let { config -> toolbarTitle.onNext(config.title) }
                publishRows()
            }, {
                Timber.e(it)
                messageEvents.onNext("Unable to load the schedule. Please try again.")
            })
    }

    private fun refreshData() {
        // doOnEvent resets the loading flag on both outcomes, but tracking is ended only on
        // success.
        disposables + dataManager.refreshEventData()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                performanceTracker.startNewTracking("RefreshSchedule")
                showLoading.onNext(true)
            }
            .doOnEvent { _, _ -> showLoading.onNext(false) }
            .subscribe({
                performanceTracker.endTracking("RefreshSchedule")
                // Reads the newly stored data, so the refreshed schedule replaces the one on
                // screen.
                loadSessions()
            }, {
                Timber.e(it)
                // On failure the stored data stays, and rows appear once the fragment calls
                // loadSessions.
                messageEvents.onNext("Unable to refresh the event data. Showing the saved schedule.")
            })
    }

    /**
     * Called both from the IO callback and from selectPage, so each build reads the page and data
     * as one consistent pair.
     */
    @Synchronized
    private fun publishRows() {
        val data = sessionData ?: return
        val sessions =
            if (selectedPage.value == ScheduleTab.MY_SCHED) {
                scheduleDataHelper.filterMySchedule(data.sessions, data.mySessions)
            } else {
                data.sessions
            }
        // Runs on the caller's thread, so rows may be emitted from the IO thread.
        scheduleRows.onNext(scheduleDataHelper.buildScheduleRows(sessions))
    }

    private data class SessionData(
        val sessions: List<SessionResult>,
        val mySessions: Map<String, MySchedItem>
    )
}
