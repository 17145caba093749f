/*
 * Wraps AuthApi calls and reduces each response to the part callers need: a token, a message, or
 * just completion. Calls aimed at another server switch UrlProvider's base URL when subscribed and
 * restore it on success, error or disposal.
 */
package com.ixroro.repositories

import com.ixroro.network.auth.AuthApi
import com.ixroro.utils.extensions.isEmail

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class AuthRepository @Inject constructor(private val authApi: AuthApi, private val urlProvider: UrlProvider) {

    /**
     * Unlike logInWithPasswall, a null token is not replaced here.
     */
    fun logIn(email: String, password: String): Single<String> =
        authApi.signIn(email, password)
            .map { it.result.token }

    /**
     * Switches the base URL for this call only. It is restored when the Single succeeds, fails or
     * is disposed, and a null token becomes "" because a Single cannot emit null.
     */
    fun logInWithPasswall(baseUrl: String, passwall: String): Single<String> =
    authApi.validatePasswall(passwall)
        .doOnSubscribe { urlProvider.setCurrentBaseUrl(baseUrl) }
        .doOnEvent { _, _ -> urlProvider.restoreCurrentBaseUrl() }
        .doOnDispose { urlProvider.restoreCurrentBaseUrl() }
        .map { it.result.token ?: ""  }

    /**
     * ignoreElement discards the response body, so callers only learn whether the call succeeded
     * or failed.
     */
    fun logOut(accountToken: String): Completable =
        authApi.signOut(accountToken)
            .ignoreElement()

    fun signUp(name: String, email: String, password: String): Completable =
        authApi.signUp(name, email, password)
            .ignoreElement()

    /**
     * The email is used only when it is non-blank and passes isEmail. For example, "abc" falls
     * back to username, which may itself be null.
     */
    fun sendForgotPasswordEmail(baseUrl: String, username: String?, email: String?): Single<String> =
        (if (!email.isNullOrBlank() && email.isEmail()) {
            authApi.sendForgotPasswordEmail(email = email)
        } else {
            authApi.sendForgotPasswordEmail(username = username)
        })
           .doOnSubscribe { if(baseUrl.isNotBlank()) { urlProvider.setCurrentBaseUrl(baseUrl) } }
           .doOnEvent { _, _ -> if(baseUrl.isNotBlank()) { urlProvider.restoreCurrentBaseUrl() } }
           .doOnDispose { if(baseUrl.isNotBlank()) { urlProvider.restoreCurrentBaseUrl() } }
           .map { it.result.message }

}
