package com.ixroro.network.error

import java.io.IOException

/**
 * An unsuccessful HTTP reply. It is an IOException so OkHttp and RxJava deliver it as an error.
 * errorResponse is null when the body held no readable message.
 */
class RetrofitException(
    val code: Int,
    val errorResponse: ErrorResponse?,
    message: String
) : IOException(message)
