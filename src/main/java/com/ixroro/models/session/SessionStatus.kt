/*
 * Reads a schedule change word case-insensitively. For example, "ADDED" gives Added and "removed"
 * gives Removed, while null or any other text gives Unknown.
 */
package com.ixroro.models.session

sealed class SessionStatus {

    object Added : SessionStatus()

    object Removed : SessionStatus()

    object Unknown : SessionStatus()

    companion object {

        fun fromString(value: String?): SessionStatus =
            when {
                "added".equals(value, ignoreCase = true) -> Added
                "removed".equals(value, ignoreCase = true) -> Removed
                else -> Unknown
            }
    }
}
