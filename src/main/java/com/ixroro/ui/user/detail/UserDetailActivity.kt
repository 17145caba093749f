/*
 * Shows one person and the sessions they take part in, and opens a session screen when one is
 * tapped. onCreate subscribes to the view model's title, user, session-row and navigation streams
 * and then hands it the Person from the intent; a missing extra closes the screen. Session rows
 * are built by hand into a LinearLayout, and each redraw drops the previous rows' click
 * subscriptions.
 */
package com.ixroro.ui.user.detail

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.models.session.SessionResult
import com.ixroro.models.user.Person
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.ui.schedule.ScheduleRow
import com.ixroro.ui.session.SessionActivity
import com.ixroro.utils.extensions.fromHtml
import com.ixroro.utils.extensions.inflate
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.throttleClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class UserDetailActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.UserDetail

    companion object {
        const val EXTRA_USER = "extra:user"
    }

    @Inject
    lateinit var viewModel: UserDetailViewModel

    private val disposables = CompositeDisposable()

    // Row click subscriptions, replaced whenever the session list is redrawn.
    private val rowDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_detail_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Lets links inside the HTML bio be tapped.
        findViewById<TextView>(R.id.text_bio).movementMethod = LinkMovementMethod.getInstance()

        observeToolbarTitle()
        observeUserData()
        observeSessionsData()
        observeShowSessionEvents()

        val user: Person? = intent?.getParcelableExtra(EXTRA_USER)
        if (user != null) {
            viewModel.supplyUser(user)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Row clicks are disposed along with the other subscriptions, so no click can reach the
        // view model after destroy.
        rowDisposables.dispose()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun observeToolbarTitle() {
        disposables + viewModel.observeToolbarTitle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { supportActionBar?.title = it }
    }

    /**
     * Fills name, details and bio each time a Person arrives, and shows the username when the name
     * is blank.
     */
    private fun observeUserData() {
        disposables + viewModel.observeUserData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { user ->
                findViewById<TextView>(R.id.text_name).text =
                    if (user.name.isNotBlank()) user.name else user.username

                // "Lead, Ops" when both are given, the one given otherwise, hidden when neither is.
                val details = listOf(user.position, user.company).filter { it.isNotBlank() }.joinToString(", ")
                findViewById<TextView>(R.id.text_details).apply {
                    text = details
                    visibility = if (details.isNotBlank()) View.VISIBLE else View.GONE
                }

                findViewById<TextView>(R.id.text_bio).apply {
                    text = user.bio.fromHtml()
                    // Visibility follows the raw bio string, while the text shown is its rendered
                    // HTML.
                    visibility = if (user.bio.isNotBlank()) View.VISIBLE else View.GONE
                }
            }
    }

    private fun observeSessionsData() {
        disposables + viewModel.observeSessionsData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rows ->
                rowDisposables.clear()
                // The clear above unsubscribes the old rows' clicks before their views are
                // removed, so subscriptions do not pile up across redraws.
                val list = findViewById<LinearLayout>(R.id.list_sessions)
                list.removeAllViews()
                // Each row becomes a day title or a session entry and is appended in the order
                // given.
                rows.forEach { row ->
                    list.addView(
                        when (row) {
                            is ScheduleRow.DayHeader -> buildDayRow(list, row.title)
                            is ScheduleRow.SessionItem -> buildSessionRow(list, row.session, row.timeRange)
                        }
                    )
                }
                // The section header is hidden when the person has no sessions, including after a
                // load error, which sends an empty list.
                findViewById<View>(R.id.text_sessions_header).visibility =
                    if (rows.isNotEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun observeShowSessionEvents() {
        disposables + viewModel.observeShowSessionEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // putExtra only accepts the SessionResult if it is Parcelable or Serializable, so
                // the whole session travels to SessionActivity.
                startActivity(Intent(this, SessionActivity::class.java).apply {
                    putExtra(SessionActivity.EXTRA_SESSION_RESULT, it)
                })
            }
    }

    private fun buildDayRow(parent: LinearLayout, title: String): View {
        // attachToRoot is false because the view only borrows the list's layout params here and is
        // attached by addView in the caller.
        val row = parent.inflate(R.layout.user_detail_day_row, false)
        (row as TextView).text = title
        return row
    }

    private fun buildSessionRow(parent: LinearLayout, session: SessionResult, timeRange: String): View {
        val row = parent.inflate(R.layout.user_detail_session_row, false)
        row.findViewById<TextView>(R.id.text_session_name).text = session.name
        row.findViewById<TextView>(R.id.text_session_time).text = timeRange
        row.findViewById<TextView>(R.id.text_session_venue).apply {
            text = session.venue
            // A blank venue hides its line rather than leaving an empty gap.
            visibility = if (session.venue.isNotBlank()) View.VISIBLE else View.GONE
        }
        // Each tap passes this row's session to the view model, which echoes it back as a
        // show-session event.
        rowDisposables + row.throttleClicks().subscribe { viewModel.onSessionClick(session) }
        return row
    }
}
