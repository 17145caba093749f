/*
 * Supplies the Firebase Analytics object for a context, and a new PerformanceTracker on every
 * call.
 */
package com.ixroro.di.module

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixroro.utils.PerformanceTracker

class AnalyticsModule {

    fun firebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun performanceTracker(): PerformanceTracker = PerformanceTracker()
}
