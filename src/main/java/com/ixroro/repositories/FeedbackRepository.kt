/*
 * Loads a session's survey and sends an answer to it, unwrapping each ApiResponse to its result.
 * The rating is sent by its enum name, so renaming a FeedbackRatingType constant changes what the
 * server receives.
 */
package com.ixroro.repositories

import com.ixroro.models.survey.FeedbackRatingType
import com.ixroro.models.survey.Survey
import com.ixroro.network.feedback.FeedbackApi

import io.reactivex.Single

import javax.inject.Inject

class FeedbackRepository @Inject constructor(private val feedbackApi: FeedbackApi) {

    fun fetchSurvey(sessionId: String): Single<Survey> =
        feedbackApi.getSurvey(sessionId)
            .map { it.result }

    /**
     * Emits the server's reply message, "OK" when the answer was saved.
     */
    fun sendSurvey(sessionId: String, ratingType: FeedbackRatingType, message: String): Single<String> =
        feedbackApi.sendSurvey(sessionId, ratingType.name, message)
            .map { it.result.message }
}
