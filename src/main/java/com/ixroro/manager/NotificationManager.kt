/*
 * Wraps Android's system notification service so that DataManager.deleteData() can remove the
 * app's posted notifications.
 */
package com.ixroro.manager

import android.content.Context

import javax.inject.Inject

class NotificationManager @Inject constructor(private val context: Context) {

    /**
     * Removes every notification the app has posted.
     */
    fun clearNotifications() {
        val systemManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        systemManager.cancelAll()
    }
}
