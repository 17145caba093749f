package com.ixroro.repositories

import com.ixroro.models.user.Person
import com.ixroro.network.user.UserApi
import com.ixroro.persistence.PrefManager

import io.reactivex.Single

import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val prefManager: PrefManager,
    private val userApi: UserApi,
    private val urlProvider: UrlProvider
) {

    /**
     * Fetches the user the token belongs to, from baseUrl for this call only (a blank baseUrl uses
     * the current one). The user is not stored here.
     */
    fun fetchUser(baseUrl: String, token: String): Single<Person> =
        userApi.getUser("Bearer $token")
            .doOnSubscribe { if (baseUrl.isNotBlank()) { urlProvider.setCurrentBaseUrl(baseUrl) } }
            .doOnEvent { _, _ -> if (baseUrl.isNotBlank()) { urlProvider.restoreCurrentBaseUrl() } }
            .doOnDispose { if (baseUrl.isNotBlank()) { urlProvider.restoreCurrentBaseUrl() } }
            .map { it.result }

    fun getAccountToken(): String = prefManager.accountToken

    fun saveAccountToken(token: String) {
        prefManager.accountToken = token
    }

    fun getUser(): Person? = prefManager.user

    fun saveUser(person: Person?) {
        prefManager.user = person
    }

    /**
     * Saves the profile on the server, then stores the updated user.
     */
    fun updateProfile(name: String, position: String, company: String): Single<Person> =
        userApi.updateProfile(name, position, company)
            .map { it.result }
            .doOnSuccess { saveUser(it) }

    /**
     * Saves the given settings on the server (null ones stay as they are), then stores the updated
     * user.
     */
    fun updateSettings(
        private: Boolean? = null,
        emailNotifications: Boolean? = null,
        individualEmails: Boolean? = null
    ): Single<Person> =
        userApi.updateSettings(private, emailNotifications, individualEmails)
            .map { it.result }
            .doOnSuccess { saveUser(it) }
}
