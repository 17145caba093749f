package com.ixroro.ui.auth

import com.ixroro.utils.extensions.isEmail
import javax.inject.Inject

/**
 * Checks one field at a time; each function returns the field's error, or null when it is valid.
 */
class AuthInputValidator @Inject constructor() {

    fun validateEmailOrName(emailOrName: String): AuthFieldErrorType? =
        if (emailOrName.isBlank()) AuthFieldErrorType.BLANK_EMAIL_NAME else null

    fun validatePassword(password: String): AuthFieldErrorType? =
        if (password.isBlank()) AuthFieldErrorType.BLANK_PASSWORD else null

    fun validatePasswall(passwall: String): AuthFieldErrorType? =
        if (passwall.isBlank()) AuthFieldErrorType.BLANK_PASSWALL else null

    fun validateName(name: String): AuthFieldErrorType? =
        if (name.isBlank()) AuthFieldErrorType.BLANK_NAME else null

    /**
     * A blank email is reported as blank only, never also as invalid.
     */
    fun validateEmail(email: String): AuthFieldErrorType? = when {
        email.isBlank() -> AuthFieldErrorType.BLANK_EMAIL
        !email.trim().isEmail() -> AuthFieldErrorType.INVALID_EMAIL
        else -> null
    }
}
