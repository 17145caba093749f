/*
 * Once start is called, the Application reports every activity to one callback, and App.onCreate
 * calls it after planting LoggingTree so these Timber lines reach android.util.Log. Only resume
 * and destroy produce output.
 */
package com.ixroro

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

/**
 * Follows the app's screens: logs each activity as it comes to the front and when it is destroyed.
 */
class AppMonitor {

    fun start(application: Application) {
        // Each call registers another callback, so calling start twice logs every screen twice.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Resume fires on each return to the front, so one screen can log many times.
                Timber.i("Screen shown: %s", activity.javaClass.simpleName)
            }

            override fun onActivityDestroyed(activity: Activity) {
                Timber.i("Screen closed: %s", activity.javaClass.simpleName)
            }

            // The remaining callbacks are required by the interface and do nothing.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }
}
