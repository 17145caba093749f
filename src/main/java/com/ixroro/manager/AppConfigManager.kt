package com.ixroro.manager

import com.ixroro.analytics.AnalyticsManager
import com.ixroro.models.Optional
import com.ixroro.models.config.Config
import com.ixroro.repositories.EventsRepository
import com.ixroro.utils.PerformanceTracker

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

/**
 * The current event's config, as last imported.
 */
class AppConfigManager @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val performanceTracker: PerformanceTracker,
    private val eventsRepository: EventsRepository
) {

    /**
     * Null before any import. Kotlin callers read it either as config or through getConfig(); the
     * getter's JVM name keeps the two apart.
     */
    val config: Config?
        @JvmName("readConfig") get() = eventsRepository.getConfig()

    fun getConfig(): Config? = config

    /**
     * Emits the stored config once, wrapped because it may be null.
     */
    fun observeInitialConfigValue(): Observable<Optional<Config>> =
        Observable.fromCallable { Optional(config) }

    /**
     * Fetches the current event's config and stores it.
     */
    fun fetchConfig(): Completable =
        eventsRepository.fetchConfig()
            .doOnSubscribe { performanceTracker.startNewTracking(TRACKING_FETCH_CONFIG) }
            .doOnComplete { performanceTracker.endTracking(TRACKING_FETCH_CONFIG) }

    companion object {
        private const val TRACKING_FETCH_CONFIG = "FetchConfig"
    }
}
