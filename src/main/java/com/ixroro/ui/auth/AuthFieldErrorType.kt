package com.ixroro.ui.auth

/**
 * The input problems the auth forms report, one per field and rule.
 */
enum class AuthFieldErrorType {
    BLANK_EMAIL_NAME,
    BLANK_PASSWORD,
    BLANK_PASSWALL,
    BLANK_NAME,
    BLANK_EMAIL,
    INVALID_EMAIL
}
