/*
 * Type strings for a user's standing in a session. Status.status defaults to "not_attending".
 */
package com.ixroro.models

enum class StatusType(val type: String) {
    ATTENDING("attending"),
    WAITLISTED("waitlisted"),
    NOT_ATTENDING("not_attending")
}
