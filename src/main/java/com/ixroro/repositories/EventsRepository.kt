package com.ixroro.repositories

import com.ixroro.models.config.Config
import com.ixroro.models.event.Event
import com.ixroro.network.event.EventsApi
import com.ixroro.persistence.PrefManager

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class EventsRepository @Inject constructor(
    private val prefManager: PrefManager,
    private val eventsApi: EventsApi
) {

    /**
     * The events the server offers, each with its own base URL.
     */
    fun getEvents(): Single<List<Event>> =
        eventsApi.getEvents()
            .map { it.result }

    /**
     * The stored config of the current event, null before any import.
     */
    fun getConfig(): Config? = prefManager.config

    fun fetchConfig(): Completable =
        eventsApi.getConfig()
            .doOnSuccess { prefManager.config = it.result }
            .ignoreElement()
}
