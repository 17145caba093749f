/*
 * Adds the client name and the build's version name as query parameters to every outgoing request
 * URL, then passes the rebuilt request down the chain. The request is otherwise unchanged.
 */
package com.ixroro.network

import com.ixroro.BuildConfig

import okhttp3.Interceptor
import okhttp3.Response

/* Add the below in all url
* API example: <url>?client=attendee-android&client_version=1.15.1&
*/
class ClientInfoRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addQueryParameter appends without replacing anything, so a URL that already has "client"
        // ends up with two values for it.
        val url = chain.request().url()
            .newBuilder()
            .addQueryParameter(CLIENT_KEY, CLIENT)
            .addQueryParameter(CLIENT_VERSION_KEY, CLIENT_VERSION)
            .build()

        val requestBuilder = chain.request().newBuilder().url(url)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        private const val CLIENT = "attendee-android"
        private const val CLIENT_KEY = "client"
        private const val CLIENT_VERSION = BuildConfig.VERSION_NAME
        private const val CLIENT_VERSION_KEY = "client_version"
    }
}
