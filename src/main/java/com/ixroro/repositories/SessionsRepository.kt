package com.ixroro.repositories

import com.ixroro.models.session.MySchedItem
import com.ixroro.models.session.SessionResult
import com.ixroro.network.schedule.SessionsApi
import com.ixroro.persistence.PrefManager

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class SessionsRepository @Inject constructor(
    private val prefManager: PrefManager,
    private val sessionsApi: SessionsApi
) {

    /**
     * The stored sessions keyed by id, in the server's order.
     */
    fun getSessions(): Single<Map<String, SessionResult>> =
        Single.fromCallable { prefManager.sessions }

    fun saveSessions(sessions: Map<String, SessionResult>): Completable =
        Completable.fromAction { prefManager.sessions = sessions }

    /**
     * The stored schedule of the signed-in user keyed by session id.
     */
    fun getMySessions(): Single<Map<String, MySchedItem>> =
        Single.fromCallable { prefManager.mySessions }

    fun saveMySessions(mySessions: Map<String, MySchedItem>): Completable =
        Completable.fromAction { prefManager.mySessions = mySessions }

    /**
     * Adds the session on the server; nothing is stored here.
     */
    fun addSessionToMySessions(sessionId: String): Single<MySchedItem> =
        sessionsApi.addMySession(sessionId)
            .map { it.result }

    /**
     * Removes the session on the server; nothing is stored here.
     */
    fun removeSessionFromMySessions(sessionId: String): Single<MySchedItem> =
        sessionsApi.removeMySession(sessionId)
            .map { it.result }

    fun fetchSessions(): Completable =
        sessionsApi.getSessions()
            .map { response -> response.result.associateBy { it.id } }
            .doOnSuccess { prefManager.sessions = it }
            .ignoreElement()

    fun fetchMySessions(): Completable =
        sessionsApi.getMySessions()
            .map { response -> response.result.associateBy { it.id } }
            .doOnSuccess { prefManager.mySessions = it }
            .ignoreElement()
}
