/*
 * Shows a directory screen: a list of directory items, an optional sponsor banner and a loading
 * overlay, each fed by a stream from the injected view model and handled on the main thread.
 * onViewCreated sets up the toolbar and the list adapter before subscribing, so incoming list data
 * finds its adapter already attached. Every subscription, including banner clicks, goes into one
 * shared CompositeDisposable that is disposed in onDestroy. Tapping a list item opens the user
 * list for that item's user type through the host activity, and tapping the banner opens its link
 * in an external viewer.
 */
package com.ixroro.ui.directory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.models.user.UserType
import com.ixroro.ui.base.BaseFragment
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.user.list.UserListActivity
import com.ixroro.utils.extensions.canResolveActivity
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.throttleClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DirectoryFragment : BaseFragment() {

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var viewModel: DirectoryViewModel

    override val analyticsScreen: Screens = Screens.Directory

    /**
     * Collects the view model and click subscriptions through the imported plus extension, and is
     * disposed once in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.directory_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        // Must run before observeDirectoryData, because that subscription casts the list's adapter
        // to DirectoryItemsAdapter and drops the data if the cast fails.
        setUpDirectoryItemList()
        observeSponsorBannerData()
        observeDirectoryData()
        observeShowLoading()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again after being hidden, this toolbar is made the activity's
        // action bar again and its title is reset.
        if (!hidden) setUpToolbar()
    }

    private fun setUpToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.title_directory)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
    }

    private fun setUpDirectoryItemList() {
        requireView().findViewById<RecyclerView>(R.id.list_directory_items).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = DirectoryItemsAdapter(::handleDirectoryItemClicks)
        }
    }

    private fun observeSponsorBannerData() {
        disposables + viewModel.observeSponsorBannerData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null or blank image URL hides the banner. Otherwise the image loads and the
                // banner is shown, but a click handler is attached only when the link URL is also
                // non-blank, so a banner with an image and no link shows but does nothing on tap.
                if (!it.imageUrl.isNullOrBlank()) {
                    Glide.with(this)
                        .load(it.imageUrl)
                        .into(requireView().findViewById<ImageView>(R.id.image_banner))
                    val url = it.url
                    if (!url.isNullOrBlank()) observeBannerClicks(url)
                    requireView().findViewById<ImageView>(R.id.image_banner).isVisible = true
                } else {
                    requireView().findViewById<ImageView>(R.id.image_banner).isVisible = false
                }
            }
    }

    private fun observeDirectoryData() {
        disposables + viewModel.observeDirectoryData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { directoryItems ->
                (requireView().findViewById<RecyclerView>(R.id.list_directory_items).adapter as? DirectoryItemsAdapter)
                    ?.setData(directoryItems)
            }
    }

    private fun observeShowLoading() {
        // The progress container's visibility follows each boolean emission: true shows it and
        // false hides it.
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { show -> requireView().findViewById<View>(R.id.progress_container).isVisible = show }
    }

    private fun observeBannerClicks(url: String) {
        disposables +
                requireView().findViewById<ImageView>(R.id.image_banner)
                    .throttleClicks()
                    .subscribe { navigateToUrl(Uri.parse(url)) }
    }

    private fun navigateToUrl(url: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, url)
        // Adds the new-task flag before the intent is handed to canResolveActivity, where
        // startActivity is the first callback and the second one does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().canResolveActivity(
            intent,
            { startActivity(intent) },
            { }
        )
    }

    /**
     * Works only when the host activity is a HomeActivity; with any other host the safe cast gives
     * null and the tap is ignored.
     */
    private fun navigateToUserList(userType: UserType) {
        (activity as? HomeActivity)?.launchActivity(
            UserListActivity::class.java,
            intent = appNavigator.toUserListIntent(requireContext(), userType)
        )
    }

    /**
     * Passed to the adapter as its click callback, and only the tapped item's userType is used.
     */
    private fun handleDirectoryItemClicks(directoryItemData: DirectoryViewModel.DirectoryItemData) {
        // Goto user list
        navigateToUserList(directoryItemData.userType)
    }
}
