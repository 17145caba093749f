package com.ixroro.models.session

/**
 * One entry of the signed-in user's schedule, as the server returns it after adding or removing a
 * session.
 */
data class MySchedItem(
    /** The session id. */
    val id: String = "",
    /** "added" or "removed", see [SessionStatus]. */
    val session: String = "",
    /** A [com.ixroro.models.StatusType] type. */
    val status: String = "",
    val username: String = "",
    val private: Boolean = false,
    val title: String = "",
    val plusOnes: Int = 0
)
