/*
 * Turns a map type into a list of session places. For the sessions type, it loads sessions, first
 * refreshing event data when the cache is stale. It keeps only sessions with numeric coordinates,
 * sorts them, and emits them together with the configured time zone. Loading state and error text
 * go to separate streams. Because errors are not replayed, subscribers must attach before
 * supplyMapType runs.
 */
package com.ixroro.ui.map

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.models.map.MapType
import com.ixroro.models.session.SessionResult
import com.ixroro.repositories.AssetsRepository
import com.ixroro.repositories.SessionsRepository
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class GoogleMapViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val dataManager: DataManager,
    private val assetsRepository: AssetsRepository,
    private val sessionsRepository: SessionsRepository
) : ViewModel() {

    /**
     * Has no default, so nothing is emitted until supplyMapType runs; the latest value is replayed
     * to late subscribers.
     */
    private val mapData = BehaviorSubject.create<MapData>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    private val errorMessageEvents = PublishSubject.create<String>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeMapData(): Observable<MapData> = mapData.hide()
    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()
    fun observeErrorMessageEvents(): Observable<String> = errorMessageEvents.hide()

    fun supplyMapType(type: String?) {
        // Sessions are the only kind of map there is; any other type has no places to show.
        if (type != MapType.SESSIONS.type) {
            // Emits an empty list right away with no loading, so the view shows its empty state.
            mapData.onNext(MapData(getTimeZone(), emptyList()))
            return
        }

        val sessions: Single<Map<String, SessionResult>> =
            if (dataManager.shouldCacheBeRefreshed()) {
                // Sessions are read only after the refresh succeeds; a failed refresh skips
                // getSessions and goes to the error branch.
                dataManager.refreshEventData().flatMap { sessionsRepository.getSessions() }
            } else {
                sessionsRepository.getSessions()
            }

        // doOnEvent clears the loading flag after both success and failure. Each call starts its
        // own load, and earlier loads are not cancelled by this one.
        disposables + sessions
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .doOnEvent { _, _ -> showLoading.onNext(false) }
            .subscribe({ sessionMap ->
                mapData.onNext(MapData(getTimeZone(), buildPlaces(sessionMap.values)))
            }, {
                Timber.e(it)
                errorMessageEvents.onNext("Ran into an issue trying to get the session locations. Please try again.")
            })
    }

    /**
     * Only sessions whose coordinates are numbers have a place on the map, ordered by start time.
     */
    private fun buildPlaces(sessions: Collection<SessionResult>): List<SessionPlace> =
        sessions.mapNotNull { session ->
            val latitude = session.latitude.toDoubleOrNull()
            // For example, latitude "40.7" with longitude "" or "n/a" fails to parse, so that
            // session is dropped.
            val longitude = session.longitude.toDoubleOrNull()
            // The sort that follows compares startTime as plain strings and breaks ties by name.
            if (latitude != null && longitude != null) SessionPlace(session, latitude, longitude) else null
        }.sortedWith(compareBy({ it.session.startTime }, { it.session.name }))

    // TimeBuilder reads a blank zone as the device's.
    private fun getTimeZone(): String = appConfigManager.config?.timeZone ?: ""

    /**
     * The time zone travels with the places so that the activity formats every row in the same
     * zone.
     */
    data class MapData(val timeZone: String, val places: List<SessionPlace>)
    /**
     * The coordinates are already parsed, so the activity can format them as numbers.
     */
    data class SessionPlace(val session: SessionResult, val latitude: Double, val longitude: Double)
}
