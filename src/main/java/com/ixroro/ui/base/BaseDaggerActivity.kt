package com.ixroro.ui.base

import android.content.Intent
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppConfigManager
import com.ixroro.ui.auth.AuthenticationActivity
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Every screen activity: injected by DaggerAppComponent, and sent to analytics each time it comes
 * to the front unless shouldLogScreen() says otherwise.
 */
abstract class BaseDaggerActivity : DaggerAppCompatActivity() {

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var appConfigManager: AppConfigManager

    abstract val analyticsScreen: Screens

    open fun shouldLogScreen(): Boolean = true

    override fun onResume() {
        super.onResume()
        if (shouldLogScreen()) {
            analyticsManager.sendScreen(appConfigManager.config?.confId, analyticsScreen.screenName)
        }
    }

    fun launchActivity(cls: Class<*>, intent: Intent = Intent(this, cls)) {
        startActivity(intent)
    }

    fun launchAuth() {
        launchActivity(AuthenticationActivity::class.java)
    }
}
