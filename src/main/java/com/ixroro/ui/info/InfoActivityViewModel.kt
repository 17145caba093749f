/*
 * Loads the data behind the info screen and offers it to the UI as streams. On creation it either
 * refreshes event data through DataManager and then reads the custom page, or reads the page
 * straight away when the cache is still fresh. The page is combined with the app config: with a
 * config it emits InfoData, without one it emits an event that asks for the event search instead,
 * and any failure emits a fixed error message. Subscriptions are added to disposables, which
 * onCleared disposes.
 */
package com.ixroro.ui.info

import androidx.lifecycle.ViewModel

import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.DataManager
import com.ixroro.models.CustomPage
import com.ixroro.models.config.Config
import com.ixroro.repositories.AssetsRepository
import com.ixroro.utils.extensions.plus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

class InfoActivityViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val dataManager: DataManager,
    private val assetsRepository: AssetsRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * BehaviorSubjects replay their latest value to new subscribers, so an error or navigation
     * sent by the load in init still reaches the fragment that subscribes after it.
     */
    private val infoData = BehaviorSubject.create<InfoData>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    private val errorMessageEvents = BehaviorSubject.create<String>()
    private val showEventSearchEvents = BehaviorSubject.create<Unit>()

    init {
        // Only the stale-cache path drives the loading indicator; the direct page read emits
        // nothing on showLoading.
        if (dataManager.shouldCacheBeRefreshed()) {
            refreshData()
        } else {
            disposables + assetsRepository.getCustomPage()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    notifyConfigFetched(it.readValue())
                }, {
                    Timber.e(it)
                    errorMessageEvents.onNext(getErrorMessage())
                })
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * hide() returns a plain Observable so callers cannot push values into the subjects. Values
     * are emitted on the io scheduler thread, because no observeOn is applied here.
     */
    fun observeInfoData(): Observable<InfoData> = infoData.hide()
    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()
    fun observeErrorMessageEvents(): Observable<String> = errorMessageEvents.hide()

    fun observeShowEventSearchEvents(): Observable<Unit> = showEventSearchEvents.hide()

    /**
     * doOnSubscribe sets loading to true and doOnEvent clears it on success or error; it sits
     * after flatMap so the indicator covers both the refresh and the page read.
     */
    private fun refreshData() {
        disposables +
        dataManager.refreshEventData()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .flatMap { assetsRepository.getCustomPage() }
            .doOnEvent { _, _ -> showLoading.onNext(false) }
            .subscribe({
                notifyConfigFetched(it.readValue())
            }, {
                Timber.e(it)
                errorMessageEvents.onNext(getErrorMessage())
            })
    }

    private fun notifyConfigFetched(page: CustomPage?) {
        // The let block returns Unit, never null, so the elvis branch runs only when getConfig
        // returns null. A config with showCustomPage false still yields InfoData, with customPage
        // set to null.
        appConfigManager.getConfig()?.let {
            infoData.onNext(
                InfoData(
                    eventConfig = it,
                    customPage = if (it.showCustomPage) page else null
                )
            )
        } ?: showEventSearchEvents.onNext(Unit)
    }

    private fun getErrorMessage() = "Ran into an issue trying to get event information. Please logout and try again."

    data class InfoData(
        val eventConfig: Config,
        val customPage: CustomPage?
    )
}
