/*
 * Shows the signed-in user's account screen: avatar or initials, name and job details, three
 * preference switches, and rows that lead to the schedule, profile editing, support, an about
 * page, event search, log out and data refresh. onViewCreated runs in three phases: it fills
 * static labels on the reused row layouts, subscribes to view model streams that push state onto
 * the views on the main thread, and then binds click streams that call back into the view model or
 * start activities. Every subscription is added to one CompositeDisposable, which is disposed in
 * onDestroy. The switch rows work both ways: the view model sets their checked state, and user
 * toggles are reported back to it. Navigation events for auth, the schedule and event search also
 * finish the hosting activity.
 */
package com.ixroro.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.models.config.AppType
import com.ixroro.ui.base.BaseFragment
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.schedule.ScheduleTab
import com.ixroro.ui.user.profile.ProfileActivity
import com.ixroro.ui.widget.CircleOutlineProvider
import com.ixroro.utils.extensions.getColorCompat
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.showLongToast
import com.ixroro.utils.extensions.throttleClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.my_account_fragment.view.*
import javax.inject.Inject

class MyAccountFragment : BaseFragment() {

    override val analyticsScreen: Screens = Screens.MyAccount

    @Inject
    lateinit var viewModel: MyAccountViewModel

    @Inject
    lateinit var appNavigator: AppNavigator

    /**
     * Shared sink for every Rx subscription the fragment makes, UI observers and click listeners
     * alike; it is cleared only when the fragment itself is destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.my_account_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeShowAuthEvents()

        setUpToolbar()
        setUpAvatar()
        setUpUserItem()
        setUpViewMySchedButton()
        setUpEditProfileButton()
        setUpPrivacy()
        setUpEmailReminders()
        setUpEmailAnnouncements()
        setUpSupportButton()
        setUpAboutButton()
        setUpLogOutButton()
        setUpRefreshDataButton()
        setUpVersion()

        // single-event builds have no events to switch between
        if(AppType.SINGLE.type == BuildConfig.FLAVOR){
            requireView().button_change_events.visibility = View.GONE
        } else {
            // Only builds other than the single-event flavor label this row and listen to its
            // clicks.
            setUpChangeEventsButton()
            observeChangeEventsButtonClicks()
        }

        observeToolbarTitle()
        observeUserAvatar()
        observeUserInitials()
        observeUserName()
        observePrivacyPolicy()
        observeEmailReminders()
        observeEmailAnnouncements()
        observeShowLoading()
        observeMessageEvents()
        observeShowEventSearchEvents()
        observeShowScheduleEvents()

        // Click bindings run after the state observers, so a value the view model emits at
        // subscription time is already on each switch when checkedChanges subscribes and is then
        // dropped by skipInitialValue.
        observePrivacyClicks()
        observeEmailReminderClicks()
        observeEmailAnnouncementsClicks()
        observeViewSchedButtonClicks()
        observeEditProfileButtonClicks()
        observeSupportButtonClicks()
        observeAboutButtonClicks()
        observeLogOutButtonClicks()
        observeRefreshDataButtonClicks()
    }

    override fun onDestroy() {
        // Disposed before super so no stream can reach views or the activity while the fragment is
        // torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 387 is the request code used when opening the profile editor
        if (requestCode == 387) {
            // Only a successful return from the profile editor reloads the account; a cancelled
            // result is ignored.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.updateAccount()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again after being hidden, the current title is read once with
        // firstOrError and reapplied to the toolbar, in addition to the long-lived subscription in
        // observeToolbarTitle.
        if (!hidden) {
            disposables + viewModel.observeToolbarTitle()
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { t -> requireView().toolbar.title = t }
        }
    }

    private fun setUpToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(requireView().toolbar)
    }

    private fun setUpAvatar() {
        requireView().user_item.image_avatar.apply {
            // The circular outline with clipToOutline clips the view's content and background, so
            // the gray background set for initials also shows as a circle.
            outlineProvider = CircleOutlineProvider()
            clipToOutline = true
        }
    }

    private fun setUpViewMySchedButton() {
        // The rows share one layout with text_title and text_caption; action rows hide the
        // caption, while the switch rows below show an explanatory caption.
        requireView().button_view_sched.text_title.setText(R.string.item_view_my_sched)
        requireView().button_view_sched.text_caption.visibility = View.GONE
    }

    private fun setUpEditProfileButton() {
        requireView().button_edit_profile.text_title.setText(R.string.item_edit_profile)
        requireView().button_edit_profile.text_caption.visibility = View.GONE
    }

    private fun setUpPrivacy() {
        requireView().public_profile.text_title.setText(R.string.header_profile_privacy)
        requireView().public_profile.text_caption.setText(R.string.caption_profile_privacy)
    }

    private fun setUpEmailReminders() {
        requireView().email_reminders.text_title.setText(R.string.header_email_reminders)
        requireView().email_reminders.text_caption.setText(R.string.caption_email_reminders)
    }

    private fun setUpEmailAnnouncements() {
        requireView().email_announcements.text_title.setText(R.string.header_email_announcements)
        requireView().email_announcements.text_caption.setText(R.string.caption_email_announcements)
    }

    private fun setUpSupportButton() {
        requireView().button_support.text_title.setText(R.string.item_support)
        requireView().button_support.text_caption.visibility = View.GONE
    }

    private fun setUpAboutButton() {
        requireView().button_about.text_title.setText(R.string.item_about)
        requireView().button_about.text_caption.visibility = View.GONE
    }

    private fun setUpLogOutButton() {
        requireView().button_log_out.text_title.setText(R.string.item_log_out)
        requireView().button_log_out.text_caption.visibility = View.GONE
    }

    private fun setUpRefreshDataButton() {
        requireView().button_refresh_data.text_title.setText(R.string.item_data_refresh)
        requireView().button_refresh_data.text_caption.visibility = View.GONE
    }

    private fun setUpChangeEventsButton() {
        requireView().button_change_events.text_title.setText(R.string.item_change_events)
        requireView().button_change_events.text_caption.visibility = View.GONE
    }

    private fun setUpVersion() {
        requireView().text_version.text = BuildConfig.VERSION_NAME
    }

    /**
     * user_item reuses a layout that also has booth, address and URL fields; this screen shows
     * only the avatar, name and details, and drops the row background.
     */
    private fun setUpUserItem() {
        requireView().user_item.background = null
        requireView().user_item.text_details.visibility = View.VISIBLE
        requireView().user_item.text_booth.visibility = View.GONE
        requireView().user_item.text_address.visibility = View.GONE
        requireView().user_item.text_url.visibility = View.GONE
    }

    private fun observeToolbarTitle() {
        disposables + viewModel.observeToolbarTitle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireView().toolbar.title = it }
    }

    private fun observeUserAvatar() {
        disposables + viewModel.observeUserAvatar()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requireView().user_item.text_initials.visibility = View.GONE
                    Glide.with(this)
                            .load(it)
                            .circleCrop()
                            .into(requireView().user_item.image_avatar)
                }
    }

    private fun observeUserInitials() {
        disposables + viewModel.observeUserInitials()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Showing initials clears any Glide request on the avatar view so a
                    // late-finishing image load cannot cover them, then paints a gray backing
                    // behind the text.
                    requireView().user_item.text_initials.visibility = View.VISIBLE
                    requireView().user_item.text_initials.text = it
                    Glide.with(this).clear(requireView().user_item.image_avatar)
                    requireView().user_item.image_avatar.setBackgroundColor(
                            requireContext().getColorCompat(R.color.light_gray))
                }
    }

    private fun observeUserName() {
        disposables + viewModel.observeUserName()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { user ->
                    requireView().user_item.text_name.text =
                            if (user.name.isNotBlank()) user.name else user.username

                    // Reset to visible first because an earlier emission may have hidden the
                    // details.
                    requireView().user_item.text_details.visibility = View.VISIBLE
                    // For example, position "Engineer" and company "Labs" give "Engineer, Labs";
                    // only company "Labs" gives "Labs"; only position "Engineer" gives "Engineer";
                    // both blank hides the line.
                    when {
                        user.position.isNotBlank() and user.company.isNotBlank() ->
                            requireView().user_item.text_details.text =
                                    String.format("%s, %s", user.position, user.company)
                        user.position.isNotBlank() or user.company.isNotBlank() -> {
                            // When just one field is filled, whichever is non-blank is shown,
                            // company checked first.
                            val details = if (user.company.isNotBlank()) user.company else user.position
                            requireView().user_item.text_details.text = details
                        } else ->
                            requireView().user_item.text_details.visibility = View.GONE
                    }
                }
    }

    private fun observePrivacyPolicy() {
        disposables + viewModel.observePrivacyPolicy()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireView().public_profile.option_switch.isChecked = it }
    }

    private fun observeEmailReminders() {
        disposables + viewModel.observeEmailReminder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireView().email_reminders.option_switch.isChecked = it }
    }

    private fun observeEmailAnnouncements() {
        disposables + viewModel.observeEmailAnnouncements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireView().email_announcements.option_switch.isChecked = it }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireView().progress_container.visibility = if (it) View.VISIBLE else View.GONE }
    }

    private fun observeMessageEvents() {
        disposables + viewModel.observeMessageEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireContext().showLongToast(it) }
    }

    private fun observeShowEventSearchEvents() {
        disposables + viewModel.observeShowEventSearchEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navigateToEventSearch() }
    }

    private fun observeShowScheduleEvents() {
        disposables + viewModel.observeShowScheduleEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val intent = appNavigator.toScheduleScreenIntent(requireContext())
                    // NEW_TASK with CLEAR_TASK empties the current task so the schedule screen
                    // becomes its root; the host activity is then finished as well.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    requireActivity().finish()
                }
    }

    private fun observeShowAuthEvents() {
        disposables + viewModel.observeShowAuthEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    (activity as? HomeActivity)?.launchAuth()
                    requireActivity().finish()
                }
    }

    private fun observePrivacyClicks() {
        // skipInitialValue drops the value checkedChanges emits on subscribe, so only later
        // changes reach the view model.
        disposables + requireView().public_profile.option_switch.checkedChanges()
                .skipInitialValue()
                .subscribe { viewModel.handleSetPrivacyPolicy(it) }
        // Tapping anywhere on the row toggles the switch, which fires the change stream above; row
        // taps and direct switch taps therefore reach the view model through the same path.
        disposables + requireView().public_profile.throttleClicks()
                .subscribe { requireView().public_profile.option_switch.toggle() }
    }

    private fun observeEmailReminderClicks() {
        disposables + requireView().email_reminders.option_switch.checkedChanges()
                .skipInitialValue()
                .subscribe { viewModel.handleSetEmailReminder(it) }
        disposables + requireView().email_reminders.throttleClicks()
                .subscribe { requireView().email_reminders.option_switch.toggle() }
    }

    private fun observeEmailAnnouncementsClicks() {
        disposables + requireView().email_announcements.option_switch.checkedChanges()
                .skipInitialValue()
                .subscribe { viewModel.handleSetEmailAnnouncements(it) }
        disposables + requireView().email_announcements.throttleClicks()
                .subscribe { requireView().email_announcements.option_switch.toggle() }
    }

    private fun observeViewSchedButtonClicks() {
        disposables + requireView().button_view_sched.throttleClicks()
                .subscribe {
                    analyticsManager.recordEvent("account_view_schedule")
                    // Opens the schedule on the MY_SCHED tab as a normal launch; unlike the view
                    // model's schedule event, it neither clears the task nor finishes this
                    // activity.
                    startActivity(appNavigator.toScheduleScreenIntent(requireContext(), ScheduleTab.MY_SCHED))
                }
    }

    private fun observeEditProfileButtonClicks() {
        disposables + requireView().button_edit_profile.throttleClicks()
                .subscribe {
                    val intent = Intent(requireContext(), ProfileActivity::class.java)
                    // Request code 387 is the one onActivityResult checks to refresh the account
                    // after editing.
                    startActivityForResult(intent, 387)
                }
    }

    private fun observeSupportButtonClicks() {
        disposables + requireView().button_support.throttleClicks()
                .subscribe { startActivity(appNavigator.toSupportScreenIntent(requireContext())) }
    }

    private fun observeAboutButtonClicks() {
        disposables + requireView().button_about.throttleClicks()
                .subscribe {
                    navigateToWebView(
                            urlString = getString(R.string.account_url_about),
                            title = getString(R.string.account_title_about)
                    )
                }
    }

    private fun observeLogOutButtonClicks() {
        disposables + requireView().button_log_out.throttleClicks()
                .subscribe { viewModel.logOut() }
    }

    private fun observeRefreshDataButtonClicks() {
        disposables + requireView().button_refresh_data.throttleClicks()
                .subscribe {
                    analyticsManager.recordEvent("refresh_event_data")
                    // Loading state and any resulting message arrive through observeShowLoading
                    // and observeMessageEvents.
                    viewModel.refreshData()
                }
    }

    private fun observeChangeEventsButtonClicks() {
        disposables + requireView().button_change_events.throttleClicks()
                .subscribe {
                    analyticsManager.recordEvent("account_change_event")
                    navigateToEventSearch()
                }
    }

    /**
     * Shared by the view model's event-search signal and the change-events row.
     */
    private fun navigateToEventSearch() {
        val intent = Intent(requireContext(), EventSearchActivity::class.java)
        // CLEAR_TOP removes activities above an existing EventSearchActivity in the task rather
        // than stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        (activity as? HomeActivity)?.launchActivity(EventSearchActivity::class.java, intent = intent)
        requireActivity().finish()
    }

    /**
     * Unlike event search, the host is not finished, so returning from the web view comes back to
     * this screen.
     */
    private fun navigateToWebView(urlString: String, title: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The URL and title are passed under the keys "extra:url" and "extra:title".
        intent.putExtra("extra:url", urlString)
        intent.putExtra("extra:title", title)
        (activity as? HomeActivity)?.launchActivity(WebViewActivity::class.java, intent = intent)
    }

}
