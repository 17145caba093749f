/*
 * Builds the event info screen: a banner image or title, an HTML message, and rows for a venue
 * map, a sessions map, Twitter and a custom page, each shown or hidden by the loaded config.
 * onViewCreated sets the toolbar, then subscribes to four view-model streams on the main thread.
 * Each info-data emission runs every setUp method again with the new config. All subscriptions,
 * including row click handlers, go into one CompositeDisposable that is disposed only in
 * onDestroy.
 */
package com.ixroro.ui.info

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.models.CustomPage
import com.ixroro.models.config.Config
import com.ixroro.models.map.MapType
import com.ixroro.ui.base.BaseFragment
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.map.GoogleMapActivity
import com.ixroro.ui.map.VenueMapActivity
import com.ixroro.utils.extensions.fromHtml
import com.ixroro.utils.extensions.getColorCompat
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.showLongToast
import com.ixroro.utils.extensions.throttleClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.net.URLEncoder
import javax.inject.Inject

class InfoFragment : BaseFragment() {

  override val analyticsScreen: Screens = Screens.Info

  /**
   * Lateinit and read by every observe method, so it must be injected before onViewCreated runs,
   * or Kotlin throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var viewModel: InfoActivityViewModel

  /**
   * Lives for the whole fragment, not just its view. Once disposed in onDestroy, RxJava disposes
   * anything added to it later right away.
   */
  private val disposables = CompositeDisposable()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.info_fragment, container, false)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The toolbar is set before the observers start, so the action bar exists before any data
    // arrives.
    setUpToolbar()
    observeEventConfig()
    observeShowLoading()
    observeErrorMessageEvents()
    observeShowEventSearchEvents()
  }

  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }

  /**
   * The host activity has a single support action bar. When this fragment is shown again after
   * being hidden, it takes the action bar back and sets its own title.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      setUpToolbar()
    }
  }

  private fun setUpToolbar() {
    val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
    toolbar.title = getString(R.string.title_info)
    (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
  }

  private fun setUpAvatar(config: Config) {
    val bannerUrl = config.bannerUrl
    // With a banner image, the event name text is hidden. Without one, a plain colour background is
    // used and the title is shown instead.
    if (bannerUrl.isNotBlank()) {
      Glide.with(requireContext())
        .load(bannerUrl)
        .into(requireView().findViewById<ImageView>(R.id.image_banner))
      requireView().findViewById<TextView>(R.id.text_event_name).visibility =
        View.GONE
    } else {
      requireView().findViewById<ImageView>(R.id.image_banner).background =
        ColorDrawable(requireContext().getColorCompat(R.color.banner_background))
      requireView().findViewById<TextView>(R.id.text_event_name).visibility =
        View.VISIBLE
      requireView().findViewById<TextView>(R.id.text_event_name).text = config.title
    }
  }

  /**
   * fromHtml turns markup into styled text. LinkMovementMethod makes the links in it respond to
   * taps. A blank message hides the view entirely.
   */
  private fun setUpMessage(message: String) {
    if (message.isNotBlank()) {
      requireView().findViewById<TextView>(R.id.text_message).text = message.fromHtml()
      requireView().findViewById<TextView>(R.id.text_message).movementMethod = LinkMovementMethod.getInstance()
      requireView().findViewById<TextView>(R.id.text_message).visibility = View.VISIBLE
    } else {
      requireView().findViewById<TextView>(R.id.text_message).visibility = View.GONE
    }
  }

  /**
   * A blank URL hides the row. Otherwise a click passes the URL to VenueMapActivity under
   * "extra:url".
   */
  private fun setUpVenueItem(fileMapUrl: String) {
    if (fileMapUrl.isNotBlank()) {
      requireView().findViewById<View>(R.id.venue_item).findViewById<TextView>(R.id.option_text).setText(R.string.info_venue_map)
      requireView().findViewById<View>(R.id.venue_item).findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.ic_venue_map)
      requireView().findViewById<View>(R.id.venue_item).visibility = View.VISIBLE
      disposables + requireView().findViewById<View>(R.id.venue_item).throttleClicks().subscribe {
        val intent = Intent(requireContext(), VenueMapActivity::class.java)
        intent.putExtra("extra:url", fileMapUrl)
        (activity as? HomeActivity)?.launchActivity(VenueMapActivity::class.java, intent = intent)
      }
    } else {
      requireView().findViewById<View>(R.id.venue_item).visibility = View.GONE
    }
  }

  /**
   * The row uses the same venue-map icon as the venue item but opens GoogleMapActivity with the
   * sessions map type.
   */
  private fun setUpGeoMap(showGeoMap: Boolean) {
    if (showGeoMap) {
      requireView().findViewById<View>(R.id.session_map_item).findViewById<TextView>(R.id.option_text).setText(R.string.info_sessions_map)
      requireView().findViewById<View>(R.id.session_map_item).findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.ic_venue_map)
      requireView().findViewById<View>(R.id.session_map_item).visibility = View.VISIBLE
      disposables + requireView().findViewById<View>(R.id.session_map_item).throttleClicks().subscribe {
        val intent = Intent(requireContext(), GoogleMapActivity::class.java)
        intent.putExtra("extra:map:type", MapType.SESSIONS.type)
        (activity as? HomeActivity)?.launchActivity(GoogleMapActivity::class.java, intent = intent)
      }
    } else {
      requireView().findViewById<View>(R.id.session_map_item).visibility = View.GONE
    }
  }

  private fun setUpTwitter(config: Config) {
    val handle = config.twitterHandle
    val hashTag = config.twitterHashTag
    // The row appears only when showTwitter is true and at least one of the handle or hashtag is
    // non-blank. Two blank values hide it even if showTwitter is set.
    if (config.showTwitter && (handle.isNotBlank() || hashTag.isNotBlank())) {

      requireView().findViewById<View>(R.id.twitter_item).findViewById<TextView>(R.id.option_text).setText(R.string.info_twitter)
      requireView().findViewById<View>(R.id.twitter_item).findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.ic_twitter)
      requireView().findViewById<View>(R.id.twitter_item).visibility = View.VISIBLE

      disposables + requireView().findViewById<View>(R.id.twitter_item).throttleClicks().subscribe {
        analyticsManager.recordSelection(selection = "view_twitter")

        // Prefer the account page; fall back to a hashtag search
        val twitterUrl = StringBuilder().apply {
          append("https://mobile.twitter.com")
          append(
            if (handle.isNotBlank()) {
              "/$handle"
            } else {
              "/search?q=${URLEncoder.encode(hashTag, "UTF-8")}"
            }
          )
        }.toString()

        // This is an implicit ACTION_VIEW intent started directly, not through HomeActivity, so
        // whatever app handles the URL opens it.
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(twitterUrl) }
        startActivity(intent)
      }
    } else {
      requireView().findViewById<View>(R.id.twitter_item).visibility = View.GONE
    }
  }

  private fun setUpCustomPage(
    config: Config,
    customPage: CustomPage?
  ) {
    // A null custom page hides the row. Otherwise its caption is both the row label and the title
    // of the opened page.
    if (customPage != null) {
      requireView().findViewById<View>(R.id.custom_item).findViewById<TextView>(R.id.option_text).text = customPage.caption
      requireView().findViewById<View>(R.id.custom_item).findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.ic_custom_page)
      requireView().findViewById<View>(R.id.custom_item).visibility = View.VISIBLE
      disposables + requireView().findViewById<View>(R.id.custom_item).throttleClicks().subscribe {
        val intent = Intent(requireContext(), CustomPageActivity::class.java)
        intent.putExtra("extra:title", customPage.caption)
        intent.putExtra("extra:html", customPage.content)
        // The banner URL is added only when non-blank, so CustomPageActivity gets no banner extra
        // at all when the event has none.
        if (config.bannerUrl.isNotBlank()) {
          intent.putExtra("extra:banner:url", config.bannerUrl)
        }
        (activity as? HomeActivity)?.launchActivity(CustomPageActivity::class.java, intent = intent)
      }
    } else {
      requireView().findViewById<View>(R.id.custom_item).visibility = View.GONE
    }
  }

  private fun observeEventConfig() {
    // The emitted item is destructured into config and custom page, so its type must provide
    // component1 and component2, as a Pair does.
    disposables + viewModel.observeInfoData()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { (config, customPage) ->
        setUpAvatar(config)
        setUpMessage(config.message)
        setUpVenueItem(config.fileMapUrl)
        setUpGeoMap(config.showGeoMap)
        setUpTwitter(config)
        setUpCustomPage(config, customPage)
      }
  }

  private fun observeShowLoading() {
    disposables +
      viewModel.observeShowLoading()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // true shows the progress overlay and false hides it.
          requireView().findViewById<View>(R.id.progress_container).visibility = if (it) View.VISIBLE else View.GONE
        }
  }

  private fun observeErrorMessageEvents() {
    disposables +
      viewModel.observeErrorMessageEvents()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { message -> requireContext().showLongToast(message) }
  }

  private fun observeShowEventSearchEvents() {
    disposables +
      viewModel.observeShowEventSearchEvents()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          val intent = Intent(requireContext(), EventSearchActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK clears the current task before event search
            // starts, so back navigation cannot return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          }
          (activity as? HomeActivity)?.launchActivity(EventSearchActivity::class.java, intent = intent)
          // finish runs whether or not the launch happened, because a host that is not a
          // HomeActivity skips the launch. requireActivity throws if the fragment is already
          // detached.
          requireActivity().finish()
        }
  }
}
