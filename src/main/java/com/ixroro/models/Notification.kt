/*
 * One notification: id, title, message and send time. Every field defaults to empty.
 */
package com.ixroro.models

data class Notification(
    val id: String = "",
    val title: String = "",
    val message: String = "",
    /** ISO-8601 instant, e.g. "2027-03-10T15:00:00Z". */
    val sentAt: String = ""
)
