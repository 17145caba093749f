package com.ixroro.network.user

import com.ixroro.models.user.Person
import com.ixroro.network.ApiResponse

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface UserApi {

    /**
     * People keyed by [com.ixroro.models.user.UserType.role].
     */
    @GET("roles")
    fun getRoles(): Single<ApiResponse<Map<String, List<Person>>>>

    /**
     * auth is the whole header value, "Bearer <token>".
     */
    @GET("user")
    fun getUser(@Header("Authorization") auth: String): Single<ApiResponse<Person>>

    @FormUrlEncoded
    @POST("user")
    fun updateProfile(
        @Field("name") name: String,
        @Field("position") position: String,
        @Field("company") company: String
    ): Single<ApiResponse<Person>>

    /**
     * A null setting is left out of the form and stays as it is on the server.
     */
    @FormUrlEncoded
    @POST("user/settings")
    fun updateSettings(
        @Field("private") private: Boolean?,
        @Field("emailNotifications") emailNotifications: Boolean?,
        @Field("individualEmails") individualEmails: Boolean?
    ): Single<ApiResponse<Person>>
}
