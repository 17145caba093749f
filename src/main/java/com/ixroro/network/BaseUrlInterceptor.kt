package com.ixroro.network

import com.ixroro.repositories.UrlProvider

import javax.inject.Inject

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retrofit is built on a placeholder base URL. Each request is sent to the current base URL
 * instead, keeping its path and query, so one Retrofit serves whichever event is current.
 */
class BaseUrlInterceptor @Inject constructor(private val urlProvider: UrlProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrl = urlProvider.currentBaseUrl.let { if (it.endsWith("/")) it else "$it/" }
        val path = request.url().encodedPath().removePrefix("/")
        val query = request.url().encodedQuery()?.let { "?$it" } ?: ""
        val url = HttpUrl.get(baseUrl + path + query)
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
