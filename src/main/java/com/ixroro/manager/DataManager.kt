package com.ixroro.manager

import com.ixroro.persistence.PrefManager
import com.ixroro.repositories.AssetsRepository
import com.ixroro.repositories.RolesRepository
import com.ixroro.repositories.SessionsRepository
import com.ixroro.repositories.UrlProvider

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Imports an event's data from its server into the preferences, where the repositories read it.
 */
class DataManager @Inject constructor(
    private val accountManager: AccountManager,
    private val appConfigManager: AppConfigManager,
    private val notificationManager: NotificationManager,
    private val prefManager: PrefManager,
    private val urlProvider: UrlProvider,
    private val assetsRepository: AssetsRepository,
    private val rolesRepository: RolesRepository,
    private val sessionsRepository: SessionsRepository
) {

    /**
     * Makes baseUrl the current one (a blank one keeps the current), so this import and later calls
     * go there, then fetches the config, roles, sessions, the user's schedule when a user is signed
     * in, and the custom page, and records the time. Any failed fetch fails the whole import.
     */
    fun startInitialDataImport(baseUrl: String = urlProvider.currentBaseUrl): Single<Unit> =
        Completable.fromAction { if (baseUrl.isNotBlank()) { urlProvider.setCurrentBaseUrl(baseUrl) } }
            .andThen(appConfigManager.fetchConfig())
            .andThen(rolesRepository.fetchRoles())
            .andThen(sessionsRepository.fetchSessions())
            .andThen(Completable.defer {
                // A passwall unlock stores a token without a user; only an account has a schedule.
                if (accountManager.isLoggedIn() && accountManager.userAccount != null) {
                    sessionsRepository.fetchMySessions()
                } else {
                    Completable.complete()
                }
            })
            .andThen(assetsRepository.fetchCustomPage())
            .andThen(Completable.fromAction { prefManager.lastUpdateTime = System.currentTimeMillis() })
            .toSingleDefault(Unit)

    /**
     * Imports the current event's data again.
     */
    fun refreshEventData(): Single<Unit> =
        Single.defer { startInitialDataImport(urlProvider.currentBaseUrl) }

    /**
     * True when nothing was imported yet or the last import is older than [CACHE_PERIOD_MILLIS].
     */
    fun shouldCacheBeRefreshed(): Boolean {
        val lastUpdateTime = prefManager.lastUpdateTime
        return lastUpdateTime <= 0L ||
            prefManager.config == null ||
            System.currentTimeMillis() - lastUpdateTime > CACHE_PERIOD_MILLIS
    }

    /**
     * Drops the stored event data and the posted notifications. The account is kept.
     */
    fun deleteData(): Completable =
        Completable.fromAction {
            prefManager.config = null
            prefManager.roles = emptyMap()
            prefManager.sessions = emptyMap()
            prefManager.mySessions = emptyMap()
            prefManager.customPage = null
            prefManager.lastUpdateTime = 0L
            notificationManager.clearNotifications()
        }

    companion object {
        private val CACHE_PERIOD_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
