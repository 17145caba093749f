/*
 * Declares two GET endpoints, one for the list of events and one for the current config, each
 * wrapped in ApiResponse.
 */
package com.ixroro.network.event

import com.ixroro.models.config.Config
import com.ixroro.models.event.Event
import com.ixroro.network.ApiResponse

import io.reactivex.Single

import retrofit2.http.GET

interface EventsApi {

    @GET("events")
    fun getEvents(): Single<ApiResponse<List<Event>>>

    @GET("config")
    fun getConfig(): Single<ApiResponse<Config>>
}
