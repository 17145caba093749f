package com.ixroro.ui.base

import com.ixroro.analytics.AnalyticsManager
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppConfigManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Every screen fragment: injected by DaggerAppComponent, and sent to analytics whenever it becomes
 * visible, on resume or when its host shows it again after hiding it.
 */
abstract class BaseFragment : DaggerFragment() {

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var appConfigManager: AppConfigManager

    abstract val analyticsScreen: Screens

    override fun onResume() {
        super.onResume()
        if (!isHidden) sendScreen()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) sendScreen()
    }

    private fun sendScreen() {
        analyticsManager.sendScreen(appConfigManager.config?.confId, analyticsScreen.screenName)
    }
}
