package com.ixroro.ui.auth

import com.ixroro.network.error.RetrofitException
import javax.inject.Inject

/**
 * Turns a failed login or sign-up into what the authentication screen shows.
 */
class AuthenticationResponseHandler @Inject constructor() {

    companion object {
        /**
         * The server answers a sign-up for an email that already has an account with this code.
         */
        const val CODE_ACCOUNT_EXISTS = 409
        const val ACCOUNT_EXISTS_MESSAGE = "An account with this email already exists."
    }

    sealed class AuthErrorResult {
        /** An account already exists for the given email; the message says so. */
        data class AccountExists(val message: String) : AuthErrorResult()
        /** Any other failure, with the text to show. */
        data class ErrorMessage(val message: String) : AuthErrorResult()
    }

    /**
     * The server's message is used when it sent a non-blank one; otherwise [fallback], or for an
     * existing account a fixed text.
     */
    fun handleError(error: Throwable, fallback: String): AuthErrorResult {
        val retrofitException = error as? RetrofitException
        val serverMessage = retrofitException?.errorResponse?.message?.takeIf { it.isNotBlank() }
        return if (retrofitException?.code == CODE_ACCOUNT_EXISTS) {
            AuthErrorResult.AccountExists(serverMessage ?: ACCOUNT_EXISTS_MESSAGE)
        } else {
            AuthErrorResult.ErrorMessage(serverMessage ?: fallback)
        }
    }
}
