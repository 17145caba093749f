/*
 * Declares the single GET endpoint that lists notifications, wrapped in ApiResponse.
 */
package com.ixroro.network.notification

import com.ixroro.models.Notification
import com.ixroro.network.ApiResponse

import io.reactivex.Single

import retrofit2.http.GET

interface NotificationsApi {

    /**
     * Newest first.
     */
    @GET("notifications")
    fun getNotifications(): Single<ApiResponse<List<Notification>>>
}
