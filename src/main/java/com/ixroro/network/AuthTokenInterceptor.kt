/*
 * OkHttp interceptor that reads the stored account token again on every request. A changed token
 * therefore takes effect on the next call without rebuilding the client.
 */
package com.ixroro.network

import com.ixroro.persistence.PrefManager

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in token to requests that do not carry an Authorization header already.
 */
class AuthTokenInterceptor @Inject constructor(private val prefManager: PrefManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = prefManager.accountToken
        // A blank token, or an Authorization header the caller set already, sends the request
        // through unchanged.
        if (token.isBlank() || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(AUTHORIZATION, "Bearer $token")
                .build()
        )
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
    }
}
