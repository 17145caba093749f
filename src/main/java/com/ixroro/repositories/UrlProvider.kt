package com.ixroro.repositories

import com.ixroro.persistence.PrefManager

import javax.inject.Inject

/**
 * The base URL every request goes to (see BaseUrlInterceptor). Setting a new one keeps the one it
 * replaces, so a call made against another base URL can put it back afterwards.
 */
class UrlProvider @Inject constructor(private val prefManager: PrefManager) {

    val currentBaseUrl: String
        get() = prefManager.currentBaseUrl

    fun setCurrentBaseUrl(url: String) {
        prefManager.previousBaseUrl = prefManager.currentBaseUrl
        prefManager.currentBaseUrl = url
    }

    fun restoreCurrentBaseUrl() {
        prefManager.currentBaseUrl = prefManager.previousBaseUrl
    }
}
