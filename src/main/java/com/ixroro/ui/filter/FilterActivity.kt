package com.ixroro.ui.filter

import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseDaggerActivity
import javax.inject.Inject

/**
 * Registered in the injection graph only; no screen of the app starts it.
 */
class FilterActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.Filter

    @Inject
    lateinit var viewModel: FilterViewModel
}
