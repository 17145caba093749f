/*
 * Shows the schedule screen. A tab bar switches between all sessions and my schedule, a list shows
 * the rows from ScheduleViewModel, and a tap on a session opens SessionActivity. Each view-model
 * stream is observed on the main thread starting in onViewCreated, and all of them are disposed in
 * onDestroy. A tab tap goes to the view model, which echoes the page back. The page observer
 * selects a tab only if it is not already selected, which stops the loop. Sessions reload on every
 * resume and each time the fragment is shown after being hidden.
 */
package com.ixroro.ui.schedule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.models.session.SessionResult
import com.ixroro.persistence.PrefManager
import com.ixroro.ui.base.BaseFragment
import com.ixroro.ui.session.SessionActivity
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.showLongToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ScheduleFragment : BaseFragment() {

    override val analyticsScreen: Screens = Screens.Schedule

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var viewModel: ScheduleViewModel

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.schedule_fragment, container, false)

    /**
     * The list and tabs are set up before the observers, so the adapter exists when rows arrive.
     * The page argument is applied last, after the page observer is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpSessionList()
        setUpTabs()

        observeToolbarTitle()
        observeSelectedPage()
        observeScheduleRows()
        observeShowLoading()
        observeMessageEvents()

        applyPageArgument()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from session details: my schedule may have changed.
        applyPageArgument()
        // Also publishes rows again for the current page once the reads finish.
        viewModel.loadSessions()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not call onResume, so the reload is repeated here.
        if (!hidden) {
            applyPageArgument()
            viewModel.loadSessions()
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The page asked for under "extra_page" (AppNavigator.toScheduleScreenFragment replaces the
     * arguments when the home screen gets a new intent). It is taken once, so a page picked by
     * hand afterwards stays.
     */
    private fun applyPageArgument() {
        // With no arguments there is no page request to apply.
        val arguments = arguments ?: return
        if (arguments.containsKey("extra_page")) {
            // Numbers with no matching tab map to SCHEDULE; for example, 5 gives SCHEDULE.
            viewModel.selectPage(ScheduleTab.fromTabNumber(arguments.getInt("extra_page")))
            arguments.remove("extra_page")
        }
    }

    private fun setUpSessionList() {
        requireView().findViewById<RecyclerView>(R.id.list_sessions).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Created once here; observeScheduleRows later finds it through the RecyclerView with
            // a safe cast.
            adapter = ScheduleAdapter(::navigateToSession)
        }
    }

    private fun setUpTabs() {
        requireView().findViewById<TabLayout>(R.id.tabs_schedule)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // selectPage ignores the page that is already selected, so the echo from
                    // observeSelectedPage does not call back here again.
                    viewModel.selectPage(ScheduleTab.fromTabNumber(tab.position))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
    }

    private fun observeToolbarTitle() {
        disposables + viewModel.observeToolbarTitle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { requireView().findViewById<Toolbar>(R.id.toolbar).title = it }
    }

    private fun observeSelectedPage() {
        disposables + viewModel.observeSelectedPage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { page ->
                val tabs = requireView().findViewById<TabLayout>(R.id.tabs_schedule)
                // getTabAt returns null when there are fewer tabs than the number. The isSelected
                // check avoids calling select(), which would fire onTabSelected again.
                tabs.getTabAt(page.tabNumber)?.let { if (!it.isSelected) it.select() }
            }
    }

    private fun observeScheduleRows() {
        disposables + viewModel.observeScheduleRows()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rows ->
                (requireView().findViewById<RecyclerView>(R.id.list_sessions).adapter as? ScheduleAdapter)?.setData(rows)
                // The empty-state text shows whenever no rows are left; for example, my schedule
                // while logged out.
                requireView().findViewById<TextView>(R.id.text_empty).visibility =
                    if (rows.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Shown only while the view model's refresh runs.
                requireView().findViewById<View>(R.id.progress_container).visibility = if (it) View.VISIBLE else View.GONE
            }
    }

    private fun observeMessageEvents() {
        // Each message appears once, as a long toast.
        disposables + viewModel.observeMessageEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { requireContext().showLongToast(it) }
    }

    private fun navigateToSession(session: SessionResult) {
        val intent = Intent(requireContext(), SessionActivity::class.java)
        // The session travels as an intent extra, so SessionResult must be Parcelable or
        // Serializable.
        intent.putExtra(SessionActivity.EXTRA_SESSION_RESULT, session)
        startActivity(intent)
    }
}
