/*
 * Holds the data for a person's detail screen. supplyUser publishes the toolbar title and the
 * person at once, then loads all sessions on an io thread, keeps those the person belongs to and
 * turns them into schedule rows. A failed load publishes an empty list. onSessionClick only relays
 * the tapped session to the navigation stream.
 */
package com.ixroro.ui.user.detail

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AppConfigManager
import com.ixroro.models.session.SessionResult
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.repositories.SessionsRepository
import com.ixroro.ui.schedule.ScheduleDataHelper
import com.ixroro.ui.schedule.ScheduleRow
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class UserDetailViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val sessionsRepository: SessionsRepository,
    private val scheduleDataHelper: ScheduleDataHelper
) : ViewModel() {

    /**
     * Behavior subjects replay the last value, so a view that subscribes again, for example after
     * rotation, is filled at once; the session-click stream does not replay.
     */
    private val toolbarTitle = BehaviorSubject.create<String>()
    private val userData = BehaviorSubject.create<Person>()
    private val sessionsData = BehaviorSubject.create<List<ScheduleRow>>()
    private val showSessionEvents = PublishSubject.create<SessionResult>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeToolbarTitle(): Observable<String> = toolbarTitle.hide()
    fun observeUserData(): Observable<Person> = userData.hide()
    fun observeSessionsData(): Observable<List<ScheduleRow>> = sessionsData.hide()
    fun observeShowSessionEvents(): Observable<SessionResult> = showSessionEvents.hide()

    fun supplyUser(person: Person) {
        // The title names the person's role the way the event calls it, e.g. "Speakers".
        val userType = UserType.fromRole(person.role)
        // An unknown role yields an empty title; otherwise the title is the event's own string for
        // the role's key, falling back to the type's display text.
        toolbarTitle.onNext(
            userType?.let { appConfigManager.config?.strings?.mapString(it.mapKey) ?: it.display } ?: ""
        )
        userData.onNext(person)

        // The person's sessions are laid out like the schedule: by day, with their times in the
        // event's zone.
        disposables + sessionsRepository.getSessions()
            .map { sessionMap ->
                scheduleDataHelper.buildScheduleRows(sessionMap.values.filter { isPersonInSession(person, it) })
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ rows ->
                sessionsData.onNext(rows)
            }, {
                Timber.e(it)
                // An empty list hides the session section instead of leaving it unset.
                sessionsData.onNext(emptyList())
            })
    }

    fun onSessionClick(session: SessionResult) {
        showSessionEvents.onNext(session)
    }

    /**
     * A person belongs to a session when the session lists them in one of its roles or their own
     * session ids name it.
     */
    private fun isPersonInSession(person: Person, session: SessionResult): Boolean {
        // Matching ids accept the session without checking any role list.
        if (person.sessions.contains(session.id)) return true
        // A blank username would match every blank entry in the role lists, so such a person is
        // matched only by id.
        if (person.username.isBlank()) return false
        return listOf(session.speakers, session.artists, session.exhibitors, session.moderators, session.sponsors)
            .any { people -> people.any { it.username == person.username } }
    }
}
