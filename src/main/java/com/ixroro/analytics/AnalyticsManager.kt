package com.ixroro.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Logs the app's analytics events to Firebase Analytics. Screens and selections are custom events;
 * Firebase reserves screen_view for itself.
 */
class AnalyticsManager @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * A missing conference id or a blank section leaves that parameter out.
     */
    fun sendScreen(conferenceId: String?, screenName: String, section: String = "") {
        recordEvent(
            SCREEN_EVENT,
            listOfNotNull(
                conferenceId?.let { PARAM_CONFERENCE_ID to it },
                PARAM_SCREEN_NAME to screenName,
                section.takeIf { it.isNotBlank() }?.let { PARAM_SECTION to it }
            )
        )
    }

    fun recordSelection(selection: String) {
        recordEvent(SELECTION_EVENT, listOf(PARAM_SELECTION to selection))
    }

    fun recordEvent(name: String, params: List<Pair<String, String>> = emptyList()) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value) }
        firebaseAnalytics.logEvent(name, bundle)
    }

    companion object {
        private const val SCREEN_EVENT = "view_screen"
        private const val PARAM_CONFERENCE_ID = "conference_id"
        private const val PARAM_SCREEN_NAME = "screen_name"
        private const val PARAM_SECTION = "section"
        private const val SELECTION_EVENT = "selection"
        private const val PARAM_SELECTION = "selection"
    }
}
