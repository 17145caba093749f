/*
 * Shows a searchable list of people for one user type, acting as a thin view over
 * UserListViewModel. onCreate sets up the toolbar, list and search box, and subscribes to the view
 * model's title, list, search text, loading and detail-event streams. Only then does it pass the
 * intent's user type and session id to supplyData. Typed text goes back through onSearchInput and
 * row clicks through onUserItemClick. View updates run on the main thread, and the subscriptions
 * held in disposables end in onDestroy.
 */
package com.ixroro.ui.user.list

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.setTextIfChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class UserListActivity : BaseDaggerActivity() {

    @Inject lateinit var appNavigator: AppNavigator
    @Inject lateinit var viewModel: UserListViewModel

    private val disposables = CompositeDisposable()

    /**
     * Returns false; this screen sends its own screen event from onResume, once the config value
     * supplies the conference id.
     */
    override fun shouldLogScreen(): Boolean = false
    override val analyticsScreen: Screens = Screens.UserList

    companion object {
        /**
         * Both keys are read from the launching intent, in onCreate and again in onResume.
         */
        const val USER_TYPE_KEY = "UserType"
        const val SESSION_ID_KEY = "SessionId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_list_activity)

        setUpToolbar()
        setUpUserList()
        setUpSearchInput()

        observeToolbarTitle()
        observeUserListData()
        observeSearchInput()
        observeShowLoading()
        observeShowUserDetailEvents()
        // Typing is debounced by 500 ms, so quickly entering "ann" gives one search for "ann", not
        // three. The initial text is skipped so opening the screen does not start a search.
        // Debounce emits on RxJava's computation scheduler; its result is moved to the main thread,
        // so onSearchInput runs there.
        observeSearchInputChanges()

        // A missing user type falls back to Attendee and a missing session id to an empty string,
        // so supplyData always gets non-null values.
        val userType: UserType = intent?.getParcelableExtra(USER_TYPE_KEY) ?: UserType.Attendee
        val sessionId: String = intent?.getStringExtra(SESSION_ID_KEY) ?: ""

        // Runs after every observe call above, so the screen is already subscribed when supplyData
        // runs.
        viewModel.supplyData(userType, sessionId)
    }

    override fun onResume() {
        super.onResume()
        // A new subscription is added on every resume and stays in disposables until onDestroy.
        // The section is the user type's display value, or an empty string if the extra is
        // missing.
        disposables + appConfigManager
            .observeInitialConfigValue()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val userType: UserType? = intent?.getParcelableExtra(USER_TYPE_KEY)

                analyticsManager.sendScreen(
                    conferenceId = it.readValue()?.confId,
                    screenName = analyticsScreen.screenName,
                    section = userType?.display ?: ""
                )
            }, { error ->
                Timber.e(error)
            })
    }

    override fun onDestroy() {
        // Detaching the adapter drops the list's hold on it and on the handleUserItemClicks
        // callback it keeps, which is bound to this activity.
        findViewById<RecyclerView>(R.id.list_user_type)?.adapter = null
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The up button calls onBackPressed and returns true. Other items go to the superclass, and a
     * null item returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem?) = (if (item?.itemId != android.R.id.home) {
        item?.let { super.onOptionsItemSelected(item) } ?: true
    } else onBackPressed().let { true })

    private fun setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setUpUserList() {
        findViewById<RecyclerView>(R.id.list_user_type).apply {
            layoutManager = LinearLayoutManager(this@UserListActivity, RecyclerView.VERTICAL, false)
            // The bound reference to handleUserItemClicks lets each row click reach the view
            // model.
            adapter = UserListAdapter(::handleUserItemClicks)
            addItemDecoration(DividerItemDecoration(this@UserListActivity, DividerItemDecoration.VERTICAL))
        }
    }

    private fun setUpSearchInput() {
        findViewById<EditText>(R.id.search_input).hint = getString(R.string.directory_search_hint)
        findViewById<EditText>(R.id.search_input)
            .setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_search), null, null, null)
    }

    private fun observeToolbarTitle() {
        disposables + viewModel
            .observeToolbarTitle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<Toolbar>(R.id.toolbar).apply {
                    title = it
                }
            }
    }

    private fun observeUserListData() {
        disposables + viewModel
            .observeUserListData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The cast gives null if the adapter was cleared, as in onDestroy, and the update
                // is skipped.
                val adapter = findViewById<RecyclerView>(R.id.list_user_type).adapter as? UserListAdapter
                adapter?.setData(it)
            }
    }

    private fun observeSearchInput() {
        // distinctUntilChanged drops a value equal to the previous one, so "ann" sent twice
        // updates the box once. Text written into the box also appears on textChanges in
        // observeSearchInputChanges.
        disposables + viewModel
            .observeSearchInput()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<EditText>(R.id.search_input).apply { setTextIfChanged(it) }
            }
    }

    private fun observeShowLoading() {
        disposables + viewModel
            .observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<View>(R.id.progress_container).apply {
                    // GONE, not INVISIBLE, so the hidden container takes no layout space.
                    visibility = if (it) View.VISIBLE else View.GONE
                }
            }
    }

    private fun observeShowUserDetailEvents() {
        disposables + viewModel
            .observeShowUserDetailEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emitted Person opens that person's details screen through the intent
                // appNavigator builds.
                startActivity(appNavigator.toUserDetailsScreenIntent(
                    context = this,
                    user = it
                ))
            }
    }

    private fun observeSearchInputChanges() {
        disposables + findViewById<EditText>(R.id.search_input)
            .textChanges()
            .skipInitialValue()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.onSearchInput(it.toString())
            }
    }

    private fun handleUserItemClicks(user: Person) {
        // No screen opens here. Navigation happens only when observeShowUserDetailEvents emits a
        // Person.
        viewModel.onUserItemClick(user)
    }

}
