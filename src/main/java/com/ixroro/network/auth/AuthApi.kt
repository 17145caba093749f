/*
 * Declares the Retrofit endpoints for signing in, passing the passwall, signing out, signing up
 * and asking for a password reset. Each one posts a URL-encoded form and returns a Single of the
 * reply wrapped in ApiResponse, and the small result classes below are those reply bodies.
 */
package com.ixroro.network.auth

import com.ixroro.network.ApiResponse

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {

    /**
     * email may also be a username.
     */
    @FormUrlEncoded
    @POST("auth/sign_in")
    fun signIn(
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<ApiResponse<SignInResult>>

    /**
     * The reply's token is nullable, unlike sign-in's token, which defaults to an empty string.
     */
    @FormUrlEncoded
    @POST("auth/passwall")
    fun validatePasswall(@Field("passwall") passwall: String): Single<ApiResponse<PasswallResult>>

    /**
     * The account token travels in the form body, not in a header.
     */
    @FormUrlEncoded
    @POST("auth/sign_out")
    fun signOut(@Field("token") accountToken: String): Single<ApiResponse<MessageResult>>

    @FormUrlEncoded
    @POST("auth/sign_up")
    fun signUp(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<ApiResponse<MessageResult>>

    /**
     * A null field is left out of the form, so one of the two is sent.
     */
    @FormUrlEncoded
    @POST("auth/forgot_password")
    fun sendForgotPasswordEmail(
        @Field("email") email: String? = null,
        @Field("username") username: String? = null
    ): Single<ApiResponse<MessageResult>>
}

data class SignInResult(val token: String = "")

data class PasswallResult(val token: String? = null)

data class MessageResult(val message: String = "")
