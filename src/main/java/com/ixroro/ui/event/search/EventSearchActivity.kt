/*
 * Lets the user search a list of events and pick one. Typed text goes to viewModel.searchInput.
 * Results fill the adapter and toggle the empty label, while loading and message streams drive the
 * spinner and toasts. A tap goes to viewModel.handleEventClick, and the model answers on its
 * show-event-login stream, which opens EventLoginActivity with the event. All subscriptions sit in
 * disposables and are disposed in onDestroy.
 */
package com.ixroro.ui.event.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.models.event.Event
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.showLongToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EventSearchActivity : BaseDaggerActivity() {

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var viewModel: EventSearchViewModel

    private val disposables = CompositeDisposable()
    override val analyticsScreen: Screens = Screens.EventSearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_search_activity)

        // The adapter must exist before results arrive; otherwise the as? cast yields null and the
        // results are dropped.
        setUpEventList()

        observeSearchResults()
        observeShowLoading()
        observeMessageEvents()
        observeShowEventLoginEvents()
        observeSearchInput()

        // Observers are attached before loading starts, so even streams that do not replay deliver
        // what the load emits.
        viewModel.loadEvents()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun setUpEventList() {
        findViewById<RecyclerView>(R.id.list_events).apply {
            layoutManager = LinearLayoutManager(this@EventSearchActivity, LinearLayoutManager.VERTICAL, false)
            // Taps go to the view model rather than straight to navigation; it decides whether to
            // emit on the event-login stream.
            adapter = EventSearchAdapter(viewModel::handleEventClick)
        }
    }

    private fun observeSearchResults() {
        disposables + viewModel.observeSearchResults()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { events ->
                (findViewById<RecyclerView>(R.id.list_events).adapter as? EventSearchAdapter)?.setData(events)
                // The empty label shows exactly when the list is empty, including a search that
                // matches nothing.
                findViewById<TextView>(R.id.text_empty).visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<View>(R.id.progress_container).visibility = if (it) View.VISIBLE else View.GONE
            }
    }

    private fun observeMessageEvents() {
        disposables + viewModel.observeMessageEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLongToast(it) }
    }

    private fun observeShowEventLoginEvents() {
        disposables + viewModel.observeShowEventLoginEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { navigateToEventLogin(it) }
    }

    private fun observeSearchInput() {
        // textChanges emits on the main thread, so no observeOn is needed. skipInitialValue drops
        // the text present at subscribe time, so only edits call searchInput, each time with the
        // full text.
        disposables + findViewById<EditText>(R.id.input_search).textChanges()
            .skipInitialValue()
            .subscribe { viewModel.searchInput(it.toString()) }
    }

    private fun navigateToEventLogin(event: Event) {
        // This flavor's event login reads the event from the app's event list extra.
        val intent = Intent(this, EventLoginActivity::class.java)
        intent.putExtra(EventLoginActivity.APP_LIST_EXTRA, event)
        // The prepared intent is passed explicitly; the default argument would build a new Intent
        // without the event extra.
        launchActivity(EventLoginActivity::class.java, intent = intent)
    }
}
