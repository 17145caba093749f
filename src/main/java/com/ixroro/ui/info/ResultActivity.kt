package com.ixroro.ui.info

import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.persistence.PrefManager
import com.ixroro.ui.base.BaseDaggerActivity
import javax.inject.Inject

/**
 * Registered in the injection graph only; no screen of the app starts it.
 */
class ResultActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.Result

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var appNavigator: AppNavigator
}
