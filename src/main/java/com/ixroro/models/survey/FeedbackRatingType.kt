/*
 * Survey rating choices. NONE is SurveyRating's default value.
 */
package com.ixroro.models.survey

enum class FeedbackRatingType {
    YES,
    NEUTRAL,
    NO,
    NONE
}
