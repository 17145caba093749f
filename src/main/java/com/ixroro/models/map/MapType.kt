/*
 * Map kinds. Only SESSIONS exists, with the type string "sessions".
 */
package com.ixroro.models.map

enum class MapType(val type: String) {
    SESSIONS("sessions")
}
