package com.ixroro.ui.navigation

import com.ixroro.R

/**
 * The bottom navigation items of the home screen. [index] is the value callers put under
 * "TabToShow"; [menuItemId] is the item's id in the home navigation menu.
 */
enum class NavItem(val index: Int, val menuItemId: Int) {
    Schedule(0, R.id.nav_schedule),
    Notification(1, R.id.nav_notification),
    Directory(2, R.id.nav_directory),
    Info(3, R.id.nav_info),
    MyAccount(4, R.id.nav_my_account);

    companion object {
        fun fromIndex(index: Int): NavItem = values().firstOrNull { it.index == index } ?: Schedule

        fun fromMenuItemId(menuItemId: Int): NavItem? = values().firstOrNull { it.menuItemId == menuItemId }
    }
}
