/*
 * Lists notifications from the view model. It sets up the list, subscribes to the item, loading
 * and message streams, and only then asks for a load, so the first results and any error are
 * caught. Showing the fragment again after it was hidden triggers another load. Every stream
 * switches to the main thread before it touches views. Subscriptions are disposed in onDestroy.
 */
package com.ixroro.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseFragment
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.showLongToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class NotificationFragment : BaseFragment() {

    override val analyticsScreen: Screens = Screens.Notification

    @Inject
    lateinit var viewModel: NotificationViewModel

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notification_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpNotificationList()

        observeNotificationItems()
        observeShowLoading()
        observeMessageEvents()

        // This is the first load; later loads come from onHiddenChanged.
        viewModel.loadNotifications()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment that is hidden and then shown by a transaction gets onHiddenChanged, not a
        // new view. Returning to this fragment therefore reloads the list here.
        if (!hidden) viewModel.loadNotifications()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun setUpNotificationList() {
        requireView().findViewById<RecyclerView>(R.id.list_notifications).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The adapter is created once; the item observer finds it again through the
            // RecyclerView.
            adapter = NotificationAdapter()
        }
    }

    private fun observeNotificationItems() {
        disposables + viewModel.observeNotificationItems()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                (requireView().findViewById<RecyclerView>(R.id.list_notifications).adapter as? NotificationAdapter)?.setData(items)
                // The empty text is visible only when the latest list has no items.
                requireView().findViewById<TextView>(R.id.text_empty).visibility =
                    if (items.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requireView().findViewById<View>(R.id.progress_container).visibility = if (it) View.VISIBLE else View.GONE
            }
    }

    private fun observeMessageEvents() {
        // Messages are shown as long toasts using the fragment's context.
        disposables + viewModel.observeMessageEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { requireContext().showLongToast(it) }
    }
}
