/*
 * Fails every HTTP reply outside 200–299 by reading its body once, parsing it as an ErrorResponse
 * and throwing a RetrofitException with the code, the parsed body and a message; successful
 * replies pass through untouched.
 */
package com.ixroro.network

import com.ixroro.network.error.ErrorResponse
import com.ixroro.network.error.RetrofitException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns every unsuccessful reply into a [RetrofitException] carrying the server's message.
 */
class ErrorInterceptor : Interceptor {

    private val errorAdapter = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(ErrorResponse::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            return response
        }
        // use closes the body after reading it, because the response is never handed on.
        val body = response.body()?.use { it.string() }
        val errorResponse = parseErrorResponse(body)
        // Without a parsed message the text is built from the code and status line, for example
        // "HTTP 503 Service Unavailable".
        throw RetrofitException(
            code = response.code(),
            errorResponse = errorResponse,
            message = errorResponse?.message ?: "HTTP ${response.code()} ${response.message()}"
        )
    }

    /**
     * A body that is not the expected JSON (an HTML error page, for example) gives null.
     */
    private fun parseErrorResponse(body: String?): ErrorResponse? {
        if (body.isNullOrBlank()) return null
        return try {
            // A body that is the JSON literal null also gives null here.
            errorAdapter.fromJson(body)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
    }
}
