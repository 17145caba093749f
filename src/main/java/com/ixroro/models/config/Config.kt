/*
 * Models the event configuration that AppConfigManager fetches and DataManager clears. It covers
 * display texts and URLs, feature switches, the event's own wording, session types, filters and
 * privacy rules. Every field has a default, so Config() with no arguments is a complete, empty
 * configuration.
 */
package com.ixroro.models.config

import com.ixroro.models.event.EventStrings
import com.ixroro.models.user.Privacy

data class Config(
    val confId: String = "",
    val title: String = "",
    val bannerUrl: String = "",
    /** HTML. */
    val message: String = "",
    val fileMapUrl: String = "",
    val showGeoMap: Boolean = false,
    val showTwitter: Boolean = false,
    val twitterHandle: String = "",
    val twitterHashTag: String = "",
    val showCustomPage: Boolean = false,
    val allowSignUp: Boolean = false,
    val sponsorBannerImageUrl: String = "",
    val sponsorBannerUrl: String = "",
    /** The event's time zone id, e.g. "America/Chicago". */
    val timeZone: String = "",
    val strings: EventStrings = EventStrings(),
    val types: List<SessionType> = emptyList(),
    val filters: List<Filter> = emptyList(),
    val privacy: Privacy = Privacy()
)

/**
 * A session category with its sort position and subtypes. sortOrder defaults to 0, so types
 * without one sort together.
 */
data class SessionType(
    val name: String = "",
    val sortOrder: Int = 0,
    val subtypes: List<SessionSubtype> = emptyList()
)

data class SessionSubtype(
    val name: String = ""
)

data class Filter(
    val id: String = "",
    val name: String = ""
)
