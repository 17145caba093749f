package com.ixroro.network

import com.ixroro.network.error.RetrofitException

/**
 * The server's message when this is an error reply whose HTTP code is one of codes and whose
 * message is not blank; fallback otherwise.
 */
fun Throwable.getNetworkDisplayErrorMessageForCodes(codes: List<Int>, fallback: String): String {
    val exception = this as? RetrofitException ?: return fallback
    val message = exception.errorResponse?.message
    return if (exception.code in codes && !message.isNullOrBlank()) message else fallback
}
