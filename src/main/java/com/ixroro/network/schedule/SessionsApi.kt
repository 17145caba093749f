/*
 * Declares the schedule endpoints: GET lists of all sessions and of the user's own, plus POST or
 * DELETE on my_sessions/{sessionId} to add or remove one. The last two answer with the affected
 * item.
 */
package com.ixroro.network.schedule

import com.ixroro.models.session.MySchedItem
import com.ixroro.models.session.SessionResult
import com.ixroro.network.ApiResponse

import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SessionsApi {

    @GET("sessions")
    fun getSessions(): Single<ApiResponse<List<SessionResult>>>

    @GET("my_sessions")
    fun getMySessions(): Single<ApiResponse<List<MySchedItem>>>

    @POST("my_sessions/{sessionId}")
    fun addMySession(@Path("sessionId") sessionId: String): Single<ApiResponse<MySchedItem>>

    @DELETE("my_sessions/{sessionId}")
    fun removeMySession(@Path("sessionId") sessionId: String): Single<ApiResponse<MySchedItem>>
}
