/*
 * Caption and content of the event's custom page. Both default to empty.
 */
package com.ixroro.models

data class CustomPage(
    val caption: String = "",
    val content: String = ""
)
