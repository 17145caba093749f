/*
 * Builds the Intents and the one Fragment used to move between screens, each set up with the
 * extras its target reads. HomeActivity Intents pick a bottom tab through the "TabToShow" index
 * taken from NavItem, and the schedule routes also pass a sub-tab under "extra_page".
 * WebViewActivity Intents carry a URL read from string resources plus a title. The class holds no
 * state, so every call returns a newly built object, except when a fragment is passed in to be
 * reused.
 */
package com.ixroro.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ixroro.R
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.auth.ResetPasswordActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.navigation.NavItem
import com.ixroro.ui.schedule.ScheduleFragment
import com.ixroro.ui.schedule.ScheduleTab
import com.ixroro.ui.user.detail.UserDetailActivity
import com.ixroro.ui.user.list.UserListActivity

import javax.inject.Inject

class AppNavigator @Inject constructor() {

    /**
     * With FLAG_ACTIVITY_REORDER_TO_FRONT, a HomeActivity already in the task is brought forward
     * and no second copy is created; the tab extras then decide which page it shows.
     */
    fun toScheduleScreenIntent(context: Context, tabToShow: ScheduleTab = ScheduleTab.SCHEDULE): Intent =
        Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("TabToShow", NavItem.Schedule.index)
            // The fragment arguments below use the same "extra_page" key, so the Intent route and
            // the Fragment route deliver the schedule sub-tab the same way.
            putExtra("extra_page", tabToShow.tabNumber)
        }

    /**
     * Reuses existingFragment when one is given and otherwise creates a new ScheduleFragment.
     */
    fun toScheduleScreenFragment(existingFragment: ScheduleFragment? = null, tabToShow: ScheduleTab = ScheduleTab.SCHEDULE): Fragment =
        (existingFragment ?: ScheduleFragment()).apply {
            val arguments = Bundle()
            arguments.putInt("extra_page", tabToShow.tabNumber)
            // This replaces the whole arguments Bundle, so any earlier arguments on a reused
            // fragment are dropped and only "extra_page" remains.
            this.arguments = arguments
        }

    fun toNotificationScreenIntent(context: Context): Intent =
        Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("TabToShow", NavItem.Notification.index)
        }

    fun toMyAccountScreenIntent(context: Context): Intent =
        Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("TabToShow", NavItem.MyAccount.index)
        }

    fun toUserDetailsScreenIntent(context: Context, user: Person): Intent =
        Intent(context, UserDetailActivity::class.java).apply {
            // This putExtra overload only accepts Person if it is Parcelable or Serializable, so
            // the receiver gets a copy rebuilt from the Intent.
            putExtra("extra:user", user)
        }

    fun toSupportScreenIntent(context: Context): Intent =
        Intent(context, WebViewActivity::class.java).apply {
            // The URL comes from resources, while the title on the next line is a fixed English
            // literal that is not localised.
            putExtra("extra:url", context.getString(R.string.url_support))
            putExtra("extra:title", "Support")
        }

    fun toTermsOfServiceIntent(context: Context): Intent =
        Intent(context, WebViewActivity::class.java).apply {
            putExtra("extra:url", context.getString(R.string.url_terms))
            putExtra("extra:title", "Terms of Service")
        }

    fun toPrivacyPolicyIntent(context: Context): Intent =
        Intent(context, WebViewActivity::class.java).apply {
            putExtra("extra:url", context.getString(R.string.url_privacy))
            putExtra("extra:title", "Privacy Policy")
        }

    fun toForgotPasswordIntent(context: Context, baseUrl: String, email: String): Intent =
            Intent(context, ResetPasswordActivity::class.java).apply {
                putExtra(ResetPasswordActivity.BASE_URL_KEY, baseUrl)
                putExtra(ResetPasswordActivity.EMAIL_KEY, email)
            }

    /**
     * Because sessionId defaults to "", the session extra is always set and the receiver always
     * finds a String under SESSION_ID_KEY.
     */
    fun toUserListIntent(context: Context, userType: UserType, sessionId: String = ""): Intent =
        Intent(context, UserListActivity::class.java).apply {
            putExtra(UserListActivity.USER_TYPE_KEY, userType)
            putExtra(UserListActivity.SESSION_ID_KEY, sessionId)
        }
}
