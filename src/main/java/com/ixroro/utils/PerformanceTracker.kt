package com.ixroro.utils

import android.os.SystemClock
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Measures named operations: endTracking logs the time since the matching startNewTracking.
 * Starting a name again restarts its clock; ending a name that was not started does nothing.
 */
class PerformanceTracker {

    private val startTimes = ConcurrentHashMap<String, Long>()

    fun startNewTracking(name: String) {
        startTimes[name] = SystemClock.elapsedRealtime()
    }

    fun endTracking(name: String) {
        startTimes.remove(name)?.let { start ->
            Timber.d("%s took %d ms", name, SystemClock.elapsedRealtime() - start)
        }
    }
}
