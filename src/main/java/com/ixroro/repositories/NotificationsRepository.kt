/*
 * Passes the notifications request through and unwraps ApiResponse to its list. Nothing is stored,
 * so each subscription makes a fresh request.
 */
package com.ixroro.repositories

import com.ixroro.models.Notification
import com.ixroro.network.notification.NotificationsApi

import io.reactivex.Single

import javax.inject.Inject

class NotificationsRepository @Inject constructor(private val notificationsApi: NotificationsApi) {

    /**
     * The event's notifications, newest first.
     */
    fun getNotifications(): Single<List<Notification>> =
        notificationsApi.getNotifications()
            .map { it.result }
}
