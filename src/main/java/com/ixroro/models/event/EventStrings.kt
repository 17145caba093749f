package com.ixroro.models.event

/**
 * The event's own wording for labels, keyed for example by user type map keys, "sponsors_lvl_0"
 * to "sponsors_lvl_3", "rsvp", "ticketing_message_waitlisted" and seat status names.
 */
data class EventStrings(
    val values: Map<String, String> = emptyMap()
) {

    fun mapString(key: String): String? = values[key]
}
