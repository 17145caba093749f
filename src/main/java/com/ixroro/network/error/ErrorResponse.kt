package com.ixroro.network.error

/**
 * The body of an error reply, {"message": "..."}.
 */
data class ErrorResponse(val message: String? = null)
