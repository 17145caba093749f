/*
 * Declares a session's survey endpoints: a GET that loads the survey and a form POST that sends a
 * rating and a message to the same path. In both, sessionId fills the path segment.
 */
package com.ixroro.network.feedback

import com.ixroro.models.survey.Survey
import com.ixroro.network.ApiResponse
import com.ixroro.network.auth.MessageResult

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedbackApi {

    @GET("sessions/{sessionId}/survey")
    fun getSurvey(@Path("sessionId") sessionId: String): Single<ApiResponse<Survey>>

    /**
     * rating is a [com.ixroro.models.survey.FeedbackRatingType] name other than NONE.
     */
    @FormUrlEncoded
    @POST("sessions/{sessionId}/survey")
    fun sendSurvey(
        @Path("sessionId") sessionId: String,
        @Field("rating") rating: String,
        @Field("message") message: String
    ): Single<ApiResponse<MessageResult>>
}
