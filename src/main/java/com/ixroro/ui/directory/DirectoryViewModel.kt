/*
 * Builds the directory screen: a sponsor banner and one row for each user type that has people.
 * Loading starts once, in init, which first refreshes event data when the cache is stale and
 * otherwise reads the stored role map. loadDirectoryData runs that Single on the io scheduler and
 * times it. buildDirectoryData turns the map into rows. Results go into BehaviorSubjects, so a
 * view that subscribes later still gets the latest values.
 */
package com.ixroro.ui.directory

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.repositories.RolesRepository
import com.ixroro.utils.PerformanceTracker
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

class DirectoryViewModel @Inject constructor(
    private val performanceTracker: PerformanceTracker,
    private val appConfigManager: AppConfigManager,
    private val dataManager: DataManager,
    private val rolesRepository: RolesRepository
) : ViewModel() {

    data class SponsorBannerData(val imageUrl: String, val url: String)
    data class DirectoryItemData(val title: String, val userType: UserType)

    private val sponsorBannerData = BehaviorSubject.create<SponsorBannerData>()
    private val directoryData = BehaviorSubject.create<List<DirectoryItemData>>()
    private val showLoading = BehaviorSubject.create<Boolean>()

    private val disposables = CompositeDisposable()

    init {
        // A stale cache is refreshed from the server first; otherwise the stored roles are used.
        val roleMap = if (dataManager.shouldCacheBeRefreshed()) {
            // flatMap reads the role map only after the refresh finishes; the spinner appears only
            // on this path, so a cached load shows none.
            dataManager.refreshEventData()
                .flatMap { rolesRepository.getRoleMap() }
                .doOnSubscribe { showLoading.onNext(true) }
                .doOnEvent { _, _ -> showLoading.onNext(false) }
        } else {
            rolesRepository.getRoleMap()
        }
        loadDirectoryData(roleMap)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeSponsorBannerData(): Observable<SponsorBannerData> = sponsorBannerData.hide()
    fun observeDirectoryData(): Observable<List<DirectoryItemData>> = directoryData.hide()
    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()

    /**
     * Tracking ends only on success; on error the failure is just logged and no directory or
     * banner is emitted.
     */
    private fun loadDirectoryData(roleMap: Single<Map<String, List<Person>>>) {
        disposables + roleMap
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { performanceTracker.startNewTracking("GetDirectoryData") }
            .subscribe(
                {
                    performanceTracker.endTracking("GetDirectoryData")
                    buildDirectoryData(it)
                },
                { error -> Timber.e(error) }
            )
    }

    /**
     * A type whose role entry is missing or empty is dropped. Each row's title is the config's
     * string for the type's mapKey when there is one, else the type's display text.
     */
    private fun buildDirectoryData(roleMap: Map<String, List<Person>>) {
        val config = appConfigManager.config
        // The banner is emitted only when a config is stored.
        config?.let { sponsorBannerData.onNext(SponsorBannerData(it.sponsorBannerImageUrl, it.sponsorBannerUrl)) }
        // One row per user type the event has people of, in UserType.all order.
        directoryData.onNext(
            UserType.all
                .filter { !roleMap[it.role].isNullOrEmpty() }
                .map { DirectoryItemData(config?.strings?.mapString(it.mapKey) ?: it.display, it) }
        )
    }
}
