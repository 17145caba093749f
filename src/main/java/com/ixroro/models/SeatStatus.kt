package com.ixroro.models

/**
 * Seat availability of a session. The names are also the keys of the event strings that give the
 * display texts.
 */
enum class SeatStatus {
    Free,
    Limited,
    Full,
    Waitlisted,
    Unknown;

    companion object {

        fun fromString(value: String?): SeatStatus =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
