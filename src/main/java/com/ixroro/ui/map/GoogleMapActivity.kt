/*
 * Subscribes to the view model's data, loading and error streams before passing on the map type
 * extra. This order matters because the error stream does not replay. Every stream switches to the
 * main thread before it touches views. Each data emission rebuilds the whole list of rows. The
 * activity's own subscriptions are disposed in onDestroy.
 */
package com.ixroro.ui.map

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.TimeBuilder
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.utils.extensions.inflate
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.showLongToast
import com.ixroro.utils.extensions.toInstantMillis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The places of the event's sessions. No map SDK runs in this build, so they are listed as plain
 * rows (session, venue, address, coordinates and time in the event's zone).
 */
class GoogleMapActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.GoogleMap

    companion object {
        const val EXTRA_MAP_TYPE = "extra:map:type"
    }

    @Inject
    lateinit var viewModel: GoogleMapViewModel

    @Inject
    lateinit var timeBuilder: TimeBuilder

    /**
     * Holds this activity's subscriptions, separate from those the view model disposes in
     * onCleared.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.google_map_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.extra_title_sessions_map)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // These three subscriptions must come before supplyMapType. Otherwise an error emitted by
        // the load would be dropped by the PublishSubject behind observeErrorMessageEvents.
        observeMapData()
        observeShowLoading()
        observeErrorMessageEvents()

        // A missing extra passes null; the view model treats null, and any type other than
        // sessions, as a map with no places.
        viewModel.supplyMapType(intent?.getStringExtra(EXTRA_MAP_TYPE))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun observeMapData() {
        disposables + viewModel.observeMapData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                val list = findViewById<LinearLayout>(R.id.list_places)
                // Clears the old rows so that a second emission replaces the list instead of
                // appending duplicates.
                list.removeAllViews()
                data.places.forEach { list.addView(buildPlaceRow(list, it, data.timeZone)) }
                // The empty text appears when no session had numeric coordinates, or when the map
                // type was not sessions.
                findViewById<View>(R.id.text_empty).visibility =
                    if (data.places.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<View>(R.id.progress_container).visibility = if (it) View.VISIBLE else View.GONE
            }
    }

    private fun observeErrorMessageEvents() {
        disposables + viewModel.observeErrorMessageEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLongToast(it) }
    }

    private fun buildPlaceRow(parent: LinearLayout, place: GoogleMapViewModel.SessionPlace, timeZone: String): View {
        val session = place.session
        val row = parent.inflate(R.layout.google_map_place_row, false)
        row.findViewById<TextView>(R.id.text_session_name).text = session.name
        row.findViewById<TextView>(R.id.text_venue).text = session.venue
        row.findViewById<TextView>(R.id.text_address).apply {
            text = session.address
            // A blank address hides its line instead of leaving an empty gap in the row.
            visibility = if (session.address.isNotBlank()) View.VISIBLE else View.GONE
        }
        row.findViewById<TextView>(R.id.text_coordinates).text =
            getString(R.string.extra_map_coordinates, place.latitude, place.longitude)
        row.findViewById<TextView>(R.id.text_time).apply {
            text = buildDisplayTime(session.startTime, session.endTime, timeZone)
            // A blank start time hides the time line; buildDisplayTime also returns an empty
            // string in that case.
            visibility = if (session.startTime.isNotBlank()) View.VISIBLE else View.GONE
        }
        return row
    }

    private fun buildDisplayTime(startTime: String, endTime: String, timeZone: String): String {
        if (startTime.isBlank()) return ""
        // The date part needs epoch millis, so the start time is parsed in the event's zone first.
        // The range part takes the raw start and end strings instead.
        val startMillis = timeBuilder.parseDate(startTime, timeZone).toInstantMillis()
        // The result is the long date, then ", ", then the start–end range, all formatted in the
        // same zone.
        return timeBuilder.buildDisplayDateFromTime(startMillis, timeZone, TimeBuilder.Format.DATE_LONG) + ", " +
            timeBuilder.buildDisplayTimeForTimeRange(startTime, endTime, timeZone, TimeBuilder.Format.RANGE)
    }
}
