/*
 * Shows the details of one session passed in through the launching intent by subscribing to
 * streams from an injected SessionDetailsViewModel and writing each emitted value into views
 * looked up by id. onCreate first sets up views and list adapters, then subscribes to every
 * view-model stream and to throttled click streams, and only after that hands the session to the
 * view model. Clicks are forwarded to view-model handlers, which answer through event streams that
 * open other screens, show toasts or start the share chooser. All subscriptions share one
 * CompositeDisposable that is disposed in onDestroy. The feedback dialog and its FeedbackView are
 * built on first need and then reused.
 */
package com.ixroro.ui.session

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.models.File
import com.ixroro.models.session.SessionResult
import com.ixroro.models.survey.FeedbackRatingType
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.ui.feedback.FeedbackView
import com.ixroro.ui.feedback.FeedbackViewVariant
import com.ixroro.ui.map.MapActivity
import com.ixroro.ui.user.list.UserListItemData
import com.ixroro.ui.widget.CircleOutlineProvider
import com.ixroro.ui.widget.ImageHelper
import com.ixroro.utils.extensions.canResolveActivity
import com.ixroro.utils.extensions.fromHtml
import com.ixroro.utils.extensions.getColorCompat
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.showLongToast
import com.ixroro.utils.extensions.throttleClicks
import com.ixroro.utils.extensions.toDp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Screen with no view logic of its own beyond mapping view-model values onto views; every decision
 * about what to show comes from the view model's streams.
 */
class SessionActivity : BaseDaggerActivity() {

    /**
     * The key below is how callers pass the session to this screen, and onCreate reads it back
     * with getParcelable.
     */
    companion object {
        /**
         * [SessionResult]
         */
        const val EXTRA_SESSION_RESULT = "extra:session:result"
    }

    override val analyticsScreen: Screens = Screens.SessionDetails

    /**
     * Source of every displayed value and target of every forwarded click; its streams are
     * subscribed once, in onCreate.
     */
    @Inject
    lateinit var viewModel: SessionDetailsViewModel

    @Inject
    lateinit var imageHelper: ImageHelper

    @Inject
    lateinit var appNavigator: AppNavigator

    /**
     * Collects every subscription made in onCreate through the imported plus operator, so a single
     * dispose in onDestroy ends them all.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built only on the first tap of the inline feedback view, then reused for later taps;
     * dismissed in onDestroy if it exists.
     */
    private var feedbackDialog: AlertDialog? = null
    /**
     * Created on the first feedback-data emission and embedded in the dialog, so later emissions
     * change the dialog's content in place.
     */
    private var feedbackDialogView: FeedbackView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because every setup and observe method below finds its views with
        // findViewById on this layout.
        setContentView(R.layout.session_details_activity)
        // Adapters have to be attached before the observers run, since those observers reach them
        // with a safe cast and would silently drop data if no adapter were set.
        setUpDescriptionView()
        setUpTypeView()
        setUpFilterList()
        setUpFileList()
        setUpAttendeeList()
        setUpFeedbackView()

        observeBottomActionState()
        observeIsAttending()
        observeHeaderData()
        observeCapacityStatusData()
        observeDateTimeData()
        observeLocationData()
        observeEvaluationLabel()
        observeDescription()
        observeRolesData()
        observeTypeData()
        observeFilterItemData()
        observeMediaUrl()
        observeFiles()
        observeAttendeeData()
        observeSurvey()
        observeShowLoading()
        observeMessageEvents()
        observeShowAuthScreenEvents()
        observeShowMapScreenEvents()
        observeShowWebViewScreenEvents()
        observeShowShareEvents()
        observeShowAttendeeEvents()

        // Click streams are wired after the data streams, and none of them depends on the other
        // group's order.
        observeShareButtonClicks()
        observeAddressClicks()
        observeEvaluationFormClicks()
        observeReserveButtonClicks()
        observeFeedbackViewClicks()
        observeSignUpButtonClicks()
        observeLoginButtonClicks()

        // Supplying the session last means every subscription above already exists when the view
        // model starts emitting; a missing extra passes null.
        viewModel.supplySession(intent.extras?.getParcelable(EXTRA_SESSION_RESULT))
    }

    override fun onDestroy() {
        // Safe call because list_roles exists only after a role row has been inflated into the
        // role container.
        findViewById<RecyclerView>(R.id.list_roles)?.adapter = null
        findViewById<RecyclerView>(R.id.list_files)?.adapter = null
        // Ends all view-model and click subscriptions before the views are torn down by
        // super.onDestroy.
        disposables.dispose()
        // Dismisses the dialog if it was ever built, so its window does not stay attached to the
        // destroyed activity.
        feedbackDialog?.dismiss()
        super.onDestroy()
    }

    private fun setUpDescriptionView() {
        // Lets the links in the HTML description, rendered by fromHtml in observeDescription,
        // respond to taps.
        findViewById<TextView>(R.id.text_session_description).movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun setUpTypeView() {
        // Clips the type swatch to the outline from CircleOutlineProvider; observeTypeData later
        // fills it with the session type colour.
        findViewById<ImageView>(R.id.session_type_color).apply {
            this.outlineProvider = CircleOutlineProvider()
            this.clipToOutline = true
        }
    }

    private fun setUpFilterList() {
        findViewById<RecyclerView>(R.id.list_filters).apply {
            // Two-column vertical grid; its SessionTypeAdapter is filled by observeFilterItemData.
            layoutManager = GridLayoutManager(
                this@SessionActivity,
                2,
                GridLayoutManager.VERTICAL,
                false
            )
            adapter =
                SessionTypeAdapter()
        }
    }

    private fun setUpFileList() {
        findViewById<RecyclerView>(R.id.list_files).apply {
            // Vertical file list whose item taps go to handleFileItemClicks.
            layoutManager = LinearLayoutManager(
                this@SessionActivity,
                RecyclerView.VERTICAL,
                false
            )
            adapter =
                SessionFileAdapter { handleFileItemClicks(it) }
        }
    }

    private fun setUpAttendeeList() {
        findViewById<TextView>(R.id.text_session_attendee).text =
            getString(R.string.header_attendees)

        findViewById<RecyclerView>(R.id.list_attendees).apply {
            // Column count depends on screen width and is fixed at creation; the adapter starts
            // empty until observeAttendeeData emits.
            layoutManager = GridLayoutManager(
                this@SessionActivity,
                getAttendeesGridColumnCount()
            )
            // Item taps open the whole attendee list, while user taps open one person's details.
            adapter =
                SessionAdapter(data = emptyList(), itemClick = { handleAttendeeItemClicks(it) }, userClick = { handleUserItemClicks(it) })
        }
    }

    private fun setUpFeedbackView() {
        findViewById<FeedbackView>(R.id.feedback_view).apply {
            // The inline view shows small icons only; tapping it opens the dialog, which holds the
            // large variant with a message field.
            variant = FeedbackViewVariant.SMALL_ICONS_NO_MESSAGE
        }
    }

    private fun observeBottomActionState() {
        disposables + viewModel
            .observeBottomActionState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state: SessionDetailsViewModel.BottomActionState? ->
                when (state) {
                    SessionDetailsViewModel.BottomActionState.NOT_LOGGED_IN -> {
                        findViewById<ConstraintLayout>(R.id.auth_container).visibility =
                            View.GONE
                        findViewById<ConstraintLayout>(R.id.auth_container_with_feedback).visibility =
                            View.GONE
                        findViewById<ConstraintLayout>(R.id.unauthed_container).visibility =
                            View.VISIBLE
                    }
                    SessionDetailsViewModel.BottomActionState.LOGGED_IN -> {
                        findViewById<ConstraintLayout>(R.id.auth_container).visibility =
                            View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.auth_container_with_feedback).visibility =
                            View.GONE
                        findViewById<ConstraintLayout>(R.id.unauthed_container).visibility =
                            View.GONE
                    }
                    SessionDetailsViewModel.BottomActionState.LOGGED_IN_WITH_FEEDBACK -> {
                        findViewById<ConstraintLayout>(R.id.auth_container).visibility =
                            View.GONE
                        findViewById<ConstraintLayout>(R.id.auth_container_with_feedback).visibility =
                            View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.unauthed_container).visibility =
                            View.GONE
                    }
                    else -> {}
                }
            }
    }

    private fun observeIsAttending() {
        disposables + viewModel
            .observeIsAttending()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isAttending ->
                if (isAttending) {
                    findViewById<Button>(R.id.button_reserve_action)
                        .setText(R.string.button_remove_from_sched)
                    findViewById<Button>(R.id.button_login_authed)
                        .setText(R.string.button_remove_from_sched)
                } else {
                    findViewById<Button>(R.id.button_reserve_action)
                        .setText(R.string.button_add)
                    findViewById<Button>(R.id.button_login_authed)
                        .setText(R.string.button_add)
                }
            }
    }

    private fun observeHeaderData() {
        disposables + viewModel
            .observeHeaderData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { headerData ->
                val color = parseColorString(headerData.sessionColorString)
                // Luminance runs from 0 to 1. Pure white gives 1.0 and gets black text, while pure
                // blue gives about 0.07 and gets white text. An unparsable colour becomes
                // transparent, whose luminance is 0, so it also gets white text.
                val luminance = ColorUtils.calculateLuminance(color)
                val isBright = luminance > 0.25

                val textColor: Int
                val drawable: Drawable
                if (isBright) {
                    textColor = getColorCompat(R.color.black)
                    // The non-null assertion relies on these drawable resources existing in the
                    // build.
                    drawable =
                        getDrawable(R.drawable.session_type_label_background_dark)!!
                } else {
                    textColor = getColorCompat(R.color.white)
                    drawable =
                        getDrawable(R.drawable.session_type_label_background_light)!!
                }

                findViewById<AppBarLayout>(R.id.base_app_bar).setBackgroundColor(color)
                // Alpha of 255 times 0.6 truncates to 153, so the share strip shows the session
                // colour at about 60 percent opacity over whatever lies beneath it.
                findViewById<ConstraintLayout>(R.id.share_container).setBackgroundColor(
                    ColorUtils.setAlphaComponent(color, (255 * 0.6).toInt())
                )
                findViewById<TextView>(R.id.text_session_title).text = headerData.title
                findViewById<TextView>(R.id.text_session_title).setTextColor(textColor)
                findViewById<TextView>(R.id.text_header_session_type).apply {
                    text = headerData.headerType
                    background = drawable
                    // The type label is hidden whenever the header type is blank, even though its
                    // text and background are still set.
                    visibility = if (headerData.headerType.isBlank()) View.GONE else View.VISIBLE
                }
            }
    }

    private fun observeCapacityStatusData() {
        disposables + viewModel
            .observeCapacityStatusData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { capacityStatusData ->
                findViewById<TextView>(R.id.text_capacity_status).apply {
                    text = capacityStatusData.displayText
                    // Visibility follows the view model's show flag, not whether displayText is
                    // empty.
                    visibility = if (capacityStatusData.show) View.VISIBLE else View.GONE
                }
            }
    }

    private fun observeDateTimeData() {
        disposables + viewModel
            .observeDateTimeData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dateTimeData ->
                findViewById<TextView>(R.id.text_session_date).text = dateTimeData.displayDate
                findViewById<TextView>(R.id.text_session_time).text = dateTimeData.displayTime
            }
    }

    private fun observeLocationData() {
        disposables + viewModel
            .observeLocationData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { locationData ->
                findViewById<TextView>(R.id.text_session_location).text = locationData.venue
                findViewById<TextView>(R.id.text_session_address).apply {
                    text = locationData.address
                    // A blank address hides the address line, which also leaves nothing to tap for
                    // observeAddressClicks.
                    visibility = if (locationData.address.isNotBlank()) View.VISIBLE else View.GONE
                }
            }
    }

    private fun observeEvaluationLabel() {
        disposables + viewModel
            .observeEvaluationLabel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { label ->
                findViewById<Button>(R.id.button_eval_form).apply {
                    text = label
                    // A blank label hides the evaluation button, so the view model decides whether
                    // an evaluation form is offered by sending an empty label.
                    visibility = if (label.isNotBlank()) View.VISIBLE else View.GONE
                }
            }
    }

    private fun observeDescription() {
        disposables + viewModel
            .observeDescription()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { description ->
                findViewById<TextView>(R.id.text_session_description).text =
                    description.fromHtml()
                // Visibility tests the raw description string, so markup that renders to no
                // visible text still shows the group.
                findViewById<Group>(R.id.group_description).visibility =
                    if (description.isNotBlank()) View.VISIBLE else View.GONE
            }
    }

    private fun observeRolesData() {
        disposables + viewModel
            .observeRolesData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                list.forEach { data -> updateRolesList(data.header, data.roles) }
            }
    }

    private fun observeTypeData() {
        disposables + viewModel
            .observeTypesData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sessionTypeData ->
                val color = parseColorString(sessionTypeData.colorString)

                findViewById<TextView>(R.id.text_session_type).text = sessionTypeData.displayText
                // An unparsable colour string falls back to transparent in parseColorString,
                // leaving the swatch invisible.
                findViewById<ImageView>(R.id.session_type_color).setBackgroundColor(color)
                // Type text and swatch are shown or hidden together as one group, based on the
                // display text.
                findViewById<Group>(R.id.group_types).visibility =
                    if (sessionTypeData.displayText.isNotBlank()) View.VISIBLE else View.GONE
            }
    }

    private fun observeFilterItemData() {
        disposables + viewModel
            .observeFilterItemData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                findViewById<RecyclerView>(R.id.list_filters).apply {
                    (this.adapter as? SessionTypeAdapter)?.setData(list)
                    // Unlike the other data observers, this subscription supplies an error
                    // consumer; an error is logged, and under Rx rules it still ends the stream.
                    visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }, { error -> Timber.e(error) })
    }

    private fun observeMediaUrl() {
        disposables + viewModel
            .observeMediaUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url ->
                val shouldDisplay = url.isNotBlank()

                if (shouldDisplay) {
                    // The image is loaded only for a non-blank URL; a blank URL hides the media
                    // group without clearing the previous image.
                    Glide.with(this)
                        .load(
                            imageHelper.adjustImageUrlToScreenWidth(
                                this,
                                url,
                                this.resources.getDimensionPixelOffset(R.dimen.default_margin) * 2
                            )
                        )
                        .into(findViewById<ImageView>(R.id.media_image))
                }

                findViewById<Group>(R.id.group_media).visibility = if (shouldDisplay) View.VISIBLE else View.GONE
            }
    }

    private fun observeFiles() {
        disposables + viewModel
            .observeFiles()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                findViewById<RecyclerView>(R.id.list_files).apply {
                    (this.adapter as? SessionFileAdapter)?.setData(list)
                }

                // The file section hides whenever the list is empty.
                findViewById<Group>(R.id.group_files).visibility =
                    if (list.isNotEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun observeAttendeeData() {
        disposables + viewModel
            .observeAttendeeData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { attendees ->
                findViewById<RecyclerView>(R.id.list_attendees).apply {
                    (this.adapter as? SessionAdapter)
                        ?.setData(attendees)
                }
                // The attendee header and grid hide together when no attendees are emitted.
                findViewById<Group>(R.id.group_attendees).visibility =
                    if (attendees.isNotEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun observeSurvey() {
        disposables + viewModel
            .observeFeedbackData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                feedbackDialogView = feedbackDialogView ?: FeedbackView(this)
                // The inline view reflects only the rating, while the dialog view below receives
                // every field, including the message settings.
                findViewById<FeedbackView>(R.id.feedback_view).selectedRatingType = data.ratingType
                feedbackDialogView?.apply {
                    title = data.title
                    selectedRatingType = data.ratingType
                    message = data.message
                    messageHint = data.messageHint
                    variant = FeedbackViewVariant.LARGE_ICONS_WITH_MESSAGE
                    showMessageInput = data.showMessageInput
                }
            }
    }

    private fun observeShowLoading() {
        disposables + viewModel
            .observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The overlay shows while the view model reports loading.
                findViewById<FrameLayout>(R.id.progress_container).visibility =
                    if (it) View.VISIBLE else View.GONE
            }
    }

    private fun observeMessageEvents() {
        disposables + viewModel
            .observeMessageEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { message: String -> showLongToast(message.fromHtml().toString()) }
    }

    private fun observeShowAuthScreenEvents() {
        disposables + viewModel
            .observeShowAuthScreenEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                launchAuth()
            }
    }

    private fun observeShowMapScreenEvents() {
        disposables + viewModel
            .observeShowMapScreenEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                startActivity(
                    Intent(this@SessionActivity,
                        MapActivity::class.java).apply {
                            // Passes the venue as the title, plus the address and coordinates,
                            // under string keys that MapActivity reads.
                            putExtra("extra:title", data.venue)
                            putExtra("extra:address", data.address)
                            putExtra("extra:latitude", data.latitude)
                            putExtra("extra:longitude", data.longitude)
                        }
                )
            }
    }

    private fun observeShowWebViewScreenEvents() {
        disposables + viewModel
            .observeShowWebViewScreenEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                launchActivity(WebViewActivity::class.java,
                    intent = Intent(this, WebViewActivity::class.java).apply {
                        // The URL and title travel as string-keyed extras to the web view screen
                        // started through the base class's launchActivity.
                        putExtra("extra:url", data.url)
                        putExtra("extra:title", data.title)
                    })
            }
    }

    private fun observeShowShareEvents() {
        disposables + viewModel
            .observeShowShareEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                val content = "I'm excited to attend \"${data.sessionName}\" at ${data.eventName}. " +
                        "${data.shortLink}. ${data.twitterHash}"

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Check this out!"
                )
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    content
                )
                // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
                startActivity(Intent.createChooser(shareIntent, "Share Event"))
            }
    }

    private fun observeShowAttendeeEvents() {
        disposables + viewModel
            .observeShowAttendeeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { id ->
                startActivity(appNavigator.toUserListIntent(this, UserType.Attendee, id))
            }
    }

    private fun observeShareButtonClicks() {
        disposables + findViewById<ConstraintLayout>(R.id.share_container)
            .throttleClicks()
            .subscribe {
                // The analytics event is recorded before the view model builds the share data and
                // emits it through observeShowShareEvents.
                analyticsManager.recordEvent("social_sharing")
                viewModel.handleShareClicks()
            }
    }

    private fun observeAddressClicks() {
        disposables + findViewById<TextView>(R.id.text_session_address)
            .throttleClicks()
            .subscribe { viewModel.handleAddressClicks() }
    }

    private fun observeEvaluationFormClicks() {
        disposables + findViewById<Button>(R.id.button_eval_form)
            .throttleClicks()
            .subscribe { viewModel.handleEvaluationFormClicks() }
    }

    private fun observeReserveButtonClicks() {
        // Throttled taps from both reserve buttons merge into one stream, so only one
        // add-or-remove handler runs per tap on either button.
        disposables + findViewById<Button>(R.id.button_reserve_action)
            .throttleClicks()
            .mergeWith(
                findViewById<Button>(R.id.button_login_authed)
                    .throttleClicks()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.handleAddRemoveFromSched() }
    }

    private fun observeFeedbackViewClicks() {
        disposables + findViewById<FeedbackView>(R.id.feedback_view)
            .throttleClicks()
            .subscribe {
                // Built on the first tap and reused after that; the embedded view comes from
                // observeSurvey.
                if (feedbackDialog == null) createFeedbackDialog()
                feedbackDialog?.show()
            }
    }

    private fun observeSignUpButtonClicks() {
        disposables + findViewById<Button>(R.id.button_sign_up)
            .throttleClicks()
            .subscribe { viewModel.handleSignUpClicks() }
    }

    private fun observeLoginButtonClicks() {
        disposables + findViewById<Button>(R.id.button_login)
            .throttleClicks()
            .subscribe { viewModel.handleLoginClicks() }
    }

    private fun updateRolesList(header: String, roles: List<Person>) {
        // Role rows are tagged with their header text, and this tag is how a later emission finds
        // the row it should update.
        val containsHeaderAlready = findViewById<LinearLayout>(R.id.role_container).children
            .any { it.tag == header }

        // A new header with no people is skipped, while an existing header with an empty list is
        // still updated and so shows an empty list.
        if (!containsHeaderAlready && roles.isEmpty()) {
            return
        }

        val userData = roles.map { UserListItemData.UserItemData(it) }
        if (!containsHeaderAlready) createAndAddRoleList(header, userData)
        else updateExistingRoleList(header, userData)
        // The container is revealed as soon as any role data is handled, even before an async
        // inflation has finished.
        findViewById<LinearLayout>(R.id.role_container).visibility = View.VISIBLE
    }

    private fun createAndAddRoleList(header: String, roles: List<UserListItemData>) {
        // Inflation runs off the main thread and the callback runs on it. base_container only
        // supplies layout parameters, and the row is added to role_container by hand.
        AsyncLayoutInflater(this).inflate(
            R.layout.session_role_row,
            findViewById(R.id.base_container),
            { view, _, _ ->
                view.findViewById<RecyclerView>(R.id.list_roles).apply {
                    layoutManager = LinearLayoutManager(
                        this@SessionActivity,
                        RecyclerView.VERTICAL,
                        false
                    )
                    adapter =
                        SessionAdapter(
                            data = roles, userClick = { roleItem -> handleUserItemClicks(roleItem) })
                }
                view.findViewById<TextView>(R.id.text_header_role).apply {
                    text = header
                }
                // Setting the tag before addView is what lets updateRolesList and
                // updateExistingRoleList recognise this header later.
                view.tag = header
                findViewById<LinearLayout>(R.id.role_container).addView(view)
            })
    }

    private fun updateExistingRoleList(header: String, roles: List<UserListItemData>) {
        // Finds the first row tagged with this header; if none is found, nothing changes.
        findViewById<LinearLayout>(R.id.role_container).children
            .firstOrNull { it.tag == header }
            ?.let { view ->
                if (view.findViewById<RecyclerView>(R.id.list_roles) == null) return
                (view.findViewById<RecyclerView>(R.id.list_roles).adapter as? SessionAdapter)?.setData(
                    roles
                )
            }
    }

    private fun createFeedbackDialog() {
        feedbackDialog = AlertDialog.Builder(this)
            .setView(feedbackDialogView)
            .setCancelable(true)
            .setOnCancelListener { dialog ->
                viewModel.handleResetFeedbackData()
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("Submit") { dialog, _ ->
                feedbackDialogView?.apply {
                    // With NONE selected, only a toast is shown and nothing is submitted; any
                    // other rating is sent together with the typed message.
                    if (selectedRatingType == FeedbackRatingType.NONE) {
                        showLongToast("Please select a valid rating to submit feedback")
                    } else {
                        viewModel.submitFeedback(selectedRatingType, message)
                        dialog.dismiss()
                    }
                }
            }
            .create()
    }

    /**
     * Opens the detail screen for a person tapped in a role list or in the attendee grid.
     */
    fun handleUserItemClicks(user: Person) {
        startActivity(appNavigator.toUserDetailsScreenIntent(this, user))
    }

    private fun handleFileItemClicks(file: File) {
        // Opens the file's path with whatever app handles ACTION_VIEW for that URI.
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(file.path)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The first lambda starts the viewer; the second logs the full path and shows a toast with
        // only the file name.
        canResolveActivity(webIntent, {
            startActivity(webIntent)
        }, {
            Timber.e("Unable to open file located at ${file.path}")
            showLongToast("Unable to open file ${file.name}")
        })
    }

    private fun handleAttendeeItemClicks(user: Person) {
        // Any attendee tap leads to the full attendee list through the view model, whoever was
        // tapped.
        viewModel.handleAttendeeClicks()
    }

    private fun getAttendeesGridColumnCount(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Integer division of the screen width in pixels by 34.toDp(resources). If that value is
        // 102, a 1080-pixel-wide screen gets 10 columns, since 10.58 is truncated.
        return displayMetrics.widthPixels / 34.toDp(resources).toInt()
    }

    private fun parseColorString(colorString: String): Int {
        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB, so #FF0000 gives opaque red;
        // anything it rejects is logged and becomes Color.TRANSPARENT.
        return try {
            Color.parseColor(colorString)
        } catch (exception: Exception) {
            Timber.e(exception, "Unable to parse $colorString into color")
            Color.TRANSPARENT
        }
    }
}
