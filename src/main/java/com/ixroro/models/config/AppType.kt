package com.ixroro.models.config

/**
 * type matches the build flavor name.
 */
enum class AppType(val type: String) {
    SINGLE("single"),
    MULTI("multi")
}
