package com.ixroro.models.survey

/**
 * A session's feedback survey. renderState is [RenderState.Hidden] when the session has none.
 */
data class Survey(
    val renderState: RenderState = RenderState.Hidden,
    val header: SurveyHeader = SurveyHeader(),
    val rating: SurveyRating = SurveyRating(),
    val feedback: SurveyFeedback? = null
)

data class SurveyHeader(
    val label: String = ""
)

data class SurveyRating(
    val value: FeedbackRatingType = FeedbackRatingType.NONE
)

data class SurveyFeedback(
    val message: String = "",
    val placeholder: String = ""
)
