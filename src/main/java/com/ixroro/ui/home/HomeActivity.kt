package com.ixroro.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AccountManager
import com.ixroro.manager.AppNavigator
import com.ixroro.persistence.PrefManager
import com.ixroro.ui.account.MyAccountFragment
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.ui.directory.DirectoryFragment
import com.ixroro.ui.info.InfoFragment
import com.ixroro.ui.navigation.NavItem
import com.ixroro.ui.notification.NotificationFragment
import com.ixroro.ui.schedule.ScheduleFragment
import com.ixroro.ui.schedule.ScheduleTab
import javax.inject.Inject

/**
 * Bottom navigation over the schedule, notifications, directory, info and my account. Each
 * fragment is added the first time its item is shown and from then on only shown and hidden, so
 * the fragments get onHiddenChanged.
 */
class HomeActivity : BaseDaggerActivity() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var prefManager: PrefManager

    override val analyticsScreen: Screens = Screens.Home

    // The schedule page a schedule fragment created later starts on.
    private var schedulePage = ScheduleTab.SCHEDULE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)

        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
            NavItem.fromMenuItemId(item.itemId)?.let {
                showItem(it)
                true
            } ?: false
        }

        // A recreated activity gets its fragments and selected item back from the saved state.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * "TabToShow" picks the item (the schedule when absent); "extra_page" picks the schedule's
     * page, handed to an existing schedule fragment as its new arguments.
     */
    private fun handleIntent(intent: Intent) {
        val navItem = NavItem.fromIndex(intent.getIntExtra("TabToShow", NavItem.Schedule.index))
        if (navItem == NavItem.Schedule) {
            schedulePage = ScheduleTab.fromTabNumber(intent.getIntExtra("extra_page", ScheduleTab.SCHEDULE.tabNumber))
            (supportFragmentManager.findFragmentByTag(NavItem.Schedule.name) as? ScheduleFragment)?.let {
                appNavigator.toScheduleScreenFragment(it, schedulePage)
            }
        }
        // Selecting the item runs the listener above, which shows the item's fragment.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = navItem.menuItemId
    }

    private fun showItem(navItem: NavItem) {
        val transaction = supportFragmentManager.beginTransaction()
        NavItem.values()
            .filter { it != navItem }
            .mapNotNull { supportFragmentManager.findFragmentByTag(it.name) }
            .filter { !it.isHidden }
            .forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(navItem.name)
        if (fragment == null) {
            transaction.add(R.id.container_fragments, createFragment(navItem), navItem.name)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
    }

    private fun createFragment(navItem: NavItem): Fragment =
        when (navItem) {
            NavItem.Schedule -> appNavigator.toScheduleScreenFragment(tabToShow = schedulePage)
            NavItem.Notification -> NotificationFragment()
            NavItem.Directory -> DirectoryFragment()
            NavItem.Info -> InfoFragment()
            NavItem.MyAccount -> MyAccountFragment()
        }
}
