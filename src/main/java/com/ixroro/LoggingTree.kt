package com.ixroro

import android.util.Log
import timber.log.Timber
import javax.inject.Inject

/**
 * Sends Timber's messages (which already carry any throwable's stack trace) to android.util.Log.
 */
class LoggingTree @Inject constructor() : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: DEFAULT_TAG, message)
    }

    companion object {
        private const val DEFAULT_TAG = "App"
    }
}
