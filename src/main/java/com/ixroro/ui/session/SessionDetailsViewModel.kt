/*
 * Backs a session details screen: supplySession stores the session and app config, then fills
 * BehaviorSubjects with display models that the screen reads through the observe methods and that
 * replay their latest value to new subscribers. Navigation requests and toast-style messages go
 * through PublishSubjects instead, so only subscribers attached at emission time receive them.
 * Scheduling, survey loading and feedback submission run repository calls on io threads, toggle
 * showLoading and post outcomes to messageEvents. supplySession must run first with a non-null
 * session and config, since every handler and builder reads the lateinit config and session
 * fields. Subscriptions are passed to disposables with the imported plus extension, and
 * disposables is disposed in onCleared.
 */
package com.ixroro.ui.session

import androidx.lifecycle.ViewModel

import com.ixroro.analytics.AnalyticsManager
import com.ixroro.manager.AccountManager
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.TimeBuilder
import com.ixroro.models.File
import com.ixroro.models.SeatStatus
import com.ixroro.models.Status
import com.ixroro.models.StatusType
import com.ixroro.models.config.Config
import com.ixroro.models.event.EventStrings
import com.ixroro.models.session.MySchedItem
import com.ixroro.models.session.SessionResult
import com.ixroro.models.session.SessionStatus
import com.ixroro.models.survey.FeedbackRatingType
import com.ixroro.models.survey.RenderState
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.network.error.RetrofitException
import com.ixroro.repositories.FeedbackRepository
import com.ixroro.repositories.RolesRepository
import com.ixroro.repositories.SessionsRepository
import com.ixroro.ui.user.list.UserListItemData
import com.ixroro.utils.PerformanceTracker
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.toInstantMillis

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.net.SocketTimeoutException

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

/**
 * A [ViewModel] to hold state and manipulate data for SessionDetails screen.
 */
class SessionDetailsViewModel @Inject constructor(
  private val performanceTracker: PerformanceTracker,
  private val accountManager: AccountManager,
  private val analyticsManager: AnalyticsManager,
  private val appConfigManager: AppConfigManager,
  private val feedbackRepository: FeedbackRepository,
  private val rolesRepository: RolesRepository,
  private val sessionsRepository: SessionsRepository,
  private val timeBuilder: TimeBuilder
) : ViewModel() {

  /**
   * Chooses the bottom bar: NOT_LOGGED_IN when no account is logged in, LOGGED_IN_WITH_FEEDBACK
   * when the fetched survey has RenderState.Default, and LOGGED_IN when the survey renders
   * otherwise or fails to load.
   */
  enum class BottomActionState {
    NOT_LOGGED_IN,
    LOGGED_IN,
    LOGGED_IN_WITH_FEEDBACK
  }

  data class HeaderData(val title: String, val headerType: String, val sessionColorString: String)
  /**
   * show is derived from displayText being non-blank, so a missing config string hides the
   * capacity label.
   */
  data class CapacityStatusData(val displayText: String, val show: Boolean)
  data class DateTimeData(val displayDate: String, val displayTime: String)
  /**
   * address is empty whenever the session address or its coordinates fail validation in
   * buildLocationData.
   */
  data class LocationData(val venue: String, val address: String)
  data class RolesData(val header: String, val roles: List<Person>)
  data class TypeData(
    val displayText: String,
    val colorString: String
  )
  /**
   * showMessageInput is true only when the fetched survey carries a feedback block.
   */
  data class FeedbackData(
    val title: String,
    val ratingType: FeedbackRatingType,
    val message: String,
    val messageHint: String,
    val showMessageInput: Boolean
  )
  /**
   * latitude and longitude fall back to 0.0 when the session strings do not parse.
   */
  data class ShowMapScreenData(
    val venue: String,
    val address: String,
    val latitude: Double,
    val longitude: Double
  )
  data class ShowWebViewData(val url: String, val title: String)
  data class ShowShareData(
    val eventName: String,
    val sessionName: String,
    val shortLink: String,
    val twitterHash: String
  )

  private val disposables = CompositeDisposable()

  /**
   * Assigned only in supplySession when both values are non-null; any handler invoked before that
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var config: Config
  private lateinit var session: SessionResult

  /**
   * Every BehaviorSubject keeps its latest value, so a screen that resubscribes after recreation
   * gets the current state without a rebuild.
   */
  private val bottomActionState =
    BehaviorSubject.create<BottomActionState>()
  private val isAttending =
    BehaviorSubject.create<Boolean>()
  private val headerData =
    BehaviorSubject.create<HeaderData>()
  private val capacityStatusData =
    BehaviorSubject.create<CapacityStatusData>()
  private val dateTimeData =
    BehaviorSubject.create<DateTimeData>()
  private val locationData =
    BehaviorSubject.create<LocationData>()
  private val evaluationLabel =
    BehaviorSubject.create<String>()
  private val description =
    BehaviorSubject.create<String>()
  private val rolesData =
    BehaviorSubject.create<List<RolesData>>()
  private val typesData =
    BehaviorSubject.create<TypeData>()
  private val filterItemData =
    BehaviorSubject
      .create<List<TypeItemData>>()
  private val mediaUrl =
    BehaviorSubject.create<String>()
  private val files =
    BehaviorSubject.create<List<File>>()
  private val attendeeData =
    BehaviorSubject.create<List<UserListItemData.AttendeeItemData>>()
  private val feedbackData =
    BehaviorSubject.create<FeedbackData>()
  private val showLoading =
    BehaviorSubject.create<Boolean>()
  /**
   * PublishSubjects do not replay, so an event emitted while nothing is subscribed is lost.
   */
  private val messageEvents =
    PublishSubject.create<String>()
  private val showAuthScreenEvents =
    PublishSubject.create<SessionResult>()
  private val showMapScreenEvents =
    PublishSubject.create<ShowMapScreenData>()
  private val showWebViewScreenEvents =
    PublishSubject.create<ShowWebViewData>()
  private val showShareEvents =
    PublishSubject.create<ShowShareData>()
  private val showAttendeeEvents =
    PublishSubject.create<String>()

  /**
   * Disposing first stops in-flight repository calls from emitting into subjects after the
   * ViewModel is gone.
   */
  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  /**
   * hide() hands out a plain Observable so callers cannot push values into the subject.
   */
  fun observeBottomActionState(): Observable<BottomActionState> = bottomActionState.hide()

  fun observeIsAttending(): Observable<Boolean> = isAttending.hide()

  fun observeHeaderData(): Observable<HeaderData> = headerData.hide()

  fun observeCapacityStatusData(): Observable<CapacityStatusData> = capacityStatusData.hide()

  fun observeDateTimeData(): Observable<DateTimeData> = dateTimeData.hide()

  fun observeLocationData(): Observable<LocationData> = locationData.hide()

  fun observeEvaluationLabel(): Observable<String> = evaluationLabel.hide()

  fun observeDescription(): Observable<String> = description.hide()

  fun observeRolesData(): Observable<List<RolesData>> = rolesData.hide()

  fun observeTypesData(): Observable<TypeData> = typesData.hide()

  fun observeFilterItemData(): Observable<List<TypeItemData>> = filterItemData.hide()

  fun observeMediaUrl(): Observable<String> = mediaUrl.hide()

  fun observeFiles(): Observable<List<File>> = files.hide()

  fun observeAttendeeData(): Observable<List<UserListItemData.AttendeeItemData>> =
    attendeeData.hide()

  fun observeFeedbackData(): Observable<FeedbackData> = feedbackData.hide()

  fun observeShowLoading(): Observable<Boolean> = showLoading.hide()

  fun observeMessageEvents(): Observable<String> = messageEvents.hide()

  fun observeShowAuthScreenEvents(): Observable<SessionResult> =
    showAuthScreenEvents.hide()

  fun observeShowMapScreenEvents(): Observable<ShowMapScreenData> =
    showMapScreenEvents.hide()

  fun observeShowWebViewScreenEvents(): Observable<ShowWebViewData> =
    showWebViewScreenEvents.hide()

  fun observeShowShareEvents(): Observable<ShowShareData> = showShareEvents.hide()

  fun observeShowAttendeeEvents(): Observable<String> = showAttendeeEvents.hide()

  /**
   * If either the session or the config is null, nothing is stored or emitted and every subject
   * stays empty.
   */
  fun supplySession(session: SessionResult?) {
    val config = appConfigManager.getConfig()
    if (session != null && config != null) {
      this.config = config
      this.session = session
      // set bottom action data
      if (accountManager.isLoggedIn()) {
        // The bottom state is set asynchronously once the survey call finishes, so it may arrive
        // after the other models.
        fetchSurvey()
      } else {
        bottomActionState.onNext(BottomActionState.NOT_LOGGED_IN)
      }
      // Runs synchronously from the supplied session status, before the role map arrives.
      updateIsAttending()
      // build step data models
      disposables +
        rolesRepository
          .getRoleMap()
          .subscribeOn(Schedulers.io())
          .onErrorReturn { error -> Timber.e(error); emptyMap() }
          .subscribe(
            { roleMap ->
              buildHeaderData()
              // Nothing here switches threads, so these builders and their subject emissions run
              // on an io thread. Only roles and attendees need roleMap. If getRoleMap fails, the
              // error is logged and all of these are built with an empty roleMap.
              buildCapacityStatusData()
              buildDateTimeData()
              buildLocationData()
              buildEvaluationLabelData()
              buildDescriptionData()
              buildRolesData(roleMap)
              buildTypeData()
              buildFilterItemData()
              buildMediaUrl()
              buildFileData()
              buildAttendeeData(roleMap)
            },
            { error -> Timber.e(error) }
          )
    }
  }

  /**
   * Before supplySession, isAttending has no value and the null falls back to false, so the add
   * path runs.
   */
  fun handleAddRemoveFromSched() {
    val isRemoving = isAttending.value ?: false
    // The event is recorded before the login and freeze checks, so it is logged even when the
    // action is then refused.
    analyticsManager.recordEvent(
      if (isRemoving) "remove_from_schedule" else "add_to_schedule"
    )
    if (isRemoving) {
      removeFromMySched()
    } else {
      addToMySched()
    }
  }

  /**
   * Re-emits the current feedback data so observers can reset their state.
   */
  fun handleResetFeedbackData() {
    // A BehaviorSubject emits even an identical value, so observers receive the same object again.
    feedbackData.value?.let { feedbackData.onNext(it) }
  }

  /**
   * When feedbackData holds no value, because the survey did not render as Default or has not
   * loaded, no local update happens but the request is still sent.
   */
  fun submitFeedback(
    ratingType: FeedbackRatingType,
    message: String
  ) {
    // optimistically update local data without waiting for response
    feedbackData.value?.let {
      feedbackData.onNext(
        it.copy(
          ratingType = ratingType,
          message = message
        )
      )
    }
    disposables +
      feedbackRepository
        .sendSurvey(
          sessionId = session.id,
          ratingType = ratingType,
          message = message
        )
        .subscribeOn(Schedulers.io())
        .doOnSubscribe {
          // Loading and analytics fire once per subscription; a rating type other than YES,
          // NEUTRAL or NO is recorded as an empty string.
          showLoading.onNext(true)
          analyticsManager.recordEvent(
            "answered_survey",
            listOf(
              "feedback_type" to when (ratingType) {
                FeedbackRatingType.YES -> "positive"
                FeedbackRatingType.NEUTRAL -> "neutral"
                FeedbackRatingType.NO -> "negative"
                else -> ""
              }
            )
          )
        }
        .doOnEvent { _, _ ->
          showLoading.onNext(false)
        }
        .subscribe(
          {
            // Only the exact response "OK" produces a success message; any other string leaves the
            // optimistic local update in place with no message.
            if (it == "OK") {
              messageEvents.onNext("Successfully submitted feedback for session.")
            }
          },
          {
            Timber.e(it)
            // The optimistic update made above is not reverted on failure.
            messageEvents.onNext("Failed to submit feedback. Please try again")
          }
        )
  }

  fun handleShareClicks() {
    showShareEvents.onNext(
      ShowShareData(
        eventName = config.title,
        sessionName = session.name,
        shortLink = session.shortLink,
        twitterHash = config.twitterHashTag
      )
    )
  }

  fun handleAddressClicks() {
    showMapScreenEvents.onNext(
      ShowMapScreenData(
        venue = session.venue,
        address = session.address,
        latitude = session.latitude.toDoubleOrNull() ?: 0.0,
        longitude = session.longitude.toDoubleOrNull() ?: 0.0
      )
    )
  }

  fun handleEvaluationFormClicks() {
    showWebViewScreenEvents.onNext(
      ShowWebViewData(
        url = session.rsvpUrl,
        title = config.strings.mapString("rsvp") ?: ""
      )
    )
  }

  fun handleAttendeeClicks() {
    showAttendeeEvents.onNext(session.id)
  }

  /**
   * Sign up and login emit the same event, so the screen cannot tell them apart from the payload.
   */
  fun handleSignUpClicks() {
    showAuthScreenEvents.onNext(session)
  }

  fun handleLoginClicks() {
    showAuthScreenEvents.onNext(session)
  }

  /**
   * Refuses before any network call when logged out (sending the user to auth) or when scheduling
   * is frozen.
   */
  private fun addToMySched() {
    if (!accountManager.isLoggedIn()) {
      showAuthScreenEvents.onNext(session)
      return
    }
    if (handleFrozenSchedule()) return
    // Chain: add the session, load the cached sessions, update the cached session and the
    // my-sessions map in parallel, show any waitlist message, refetch my sessions, then refresh
    // attendance and capacity.
    disposables +
      sessionsRepository
        .addSessionToMySessions(sessionId = session.id)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { showLoading.onNext(true) }
        .flatMap { mySchedItem ->
          performanceTracker.startNewTracking("AddMySession")
          // Tracking starts only after the add call succeeds, inside this flatMap.
          sessionsRepository
            .getSessions()
            .map { sessions -> mySchedItem to sessions }
        }.flatMap { (mySchedItem, sessions) ->
          Completable.mergeArray(
            updateSessions(mySchedItem, sessions),
            updateMySchedSessions(mySchedItem)
          ).toSingle { mySchedItem }
        }
        .doOnSuccess { showWaitlistMessageIfNeeded(it) }
        .flatMapCompletable { sessionsRepository.fetchMySessions() }
        .doOnEvent { showLoading.onNext(false) }
        .subscribe(
          {
            performanceTracker.endTracking("AddMySession")
            // These read the session field that updateSessions replaced, so the new attendance and
            // seat status show up here.
            updateIsAttending()
            buildCapacityStatusData()
          },
          {
            handleMySchedFailure(
              error = it,
              defaultErrorMessage = "Failed to save session to your schedule. Please try again"
            )
          }
        )
  }

  /**
   * Unlike adding, removal checks only the freeze flag, not login state.
   */
  private fun removeFromMySched() {
    if (handleFrozenSchedule()) return
    disposables +
      sessionsRepository
        .removeSessionFromMySessions(sessionId = session.id)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { showLoading.onNext(true) }
        .flatMap { mySchedItem ->
          performanceTracker.startNewTracking("RemoveMySession")
          sessionsRepository
            .getSessions()
            .map { sessions -> mySchedItem to sessions }
        }.flatMap { (mySchedItem, sessions) ->
          session = session.copy(
            seatStatus = mySchedItem.status,
            status = Status(
              username = "",
              privacy = false,
              status = StatusType.NOT_ATTENDING.type,
              title = "",
              plusOnes = 0
            )
          )
          // Adding a pair to the map replaces the entry keyed by session.id, so the cache holds
          // the updated copy.
          Completable.mergeArray(
            sessionsRepository
              .saveSessions(sessions + (session.id to session)),
            removeMySchedSession(mySchedItem)
          ).toSingle { mySchedItem }
        }
        .flatMapCompletable { sessionsRepository.fetchMySessions() }
        .doOnEvent { showLoading.onNext(false) }
        .subscribe(
          {
            performanceTracker.endTracking("RemoveMySession")
            updateIsAttending()
            buildCapacityStatusData()
          },
          {
            handleMySchedFailure(
              error = it,
              defaultErrorMessage = "Failed to remove session from your schedule. Please try again"
            )
          }
        )
  }

  /**
   * Called only when logged in; the survey decides between the two logged-in bottom states.
   */
  private fun fetchSurvey() {
    disposables +
      feedbackRepository
        .fetchSurvey(sessionId = session.id)
        .subscribeOn(Schedulers.io())
        .subscribe(
          { survey ->
            if (survey.renderState == RenderState.Default) {
              // The rating value from the survey becomes the initial selection; a missing feedback
              // block gives empty message and hint.
              feedbackData.onNext(
                FeedbackData(
                  title = survey.header.label,
                  ratingType = survey.rating.value,
                  message = survey.feedback?.message ?: "",
                  messageHint = survey.feedback?.placeholder ?: "",
                  showMessageInput = survey.feedback != null
                )
              )
              bottomActionState.onNext(BottomActionState.LOGGED_IN_WITH_FEEDBACK)
            } else {
              bottomActionState.onNext(BottomActionState.LOGGED_IN)
            }
          },
          {
            Timber.e(it)
            // fallback to logged in state, this hides feedback options
            bottomActionState.onNext(BottomActionState.LOGGED_IN)
          }
        )
  }

  private fun updateIsAttending() {
    // True only for the ATTENDING type; a waitlisted session gives false, so the toggle then takes
    // the add path.
    isAttending.onNext(session.status.status == StatusType.ATTENDING.type)
  }

  private fun buildHeaderData() {
    // headerType is the first entry of eventType, or empty when the list is empty.
    headerData.onNext(
      HeaderData(
        title = session.name,
        headerType = session.eventType.firstOrNull() ?: "",
        sessionColorString = session.colorString
      )
    )
  }

  /**
   * Example: Unknown gives ""; Free with availableSeats 0 gives ""; Free with 5 seats looks up the
   * config string keyed by status.name, and a missing key also gives "".
   */
  private fun buildCapacityStatusData() {
    val eventStrings = config.strings
    val status = SeatStatus.fromString(session.seatStatus)
    val availableSeats = session.availableSeats
    val displayText =
      if (status == SeatStatus.Unknown || (status == SeatStatus.Free && availableSeats <= 0)) ""
      else eventStrings.mapString(status.name) ?: ""
    capacityStatusData.onNext(CapacityStatusData(displayText, displayText.isNotBlank()))
  }

  private fun buildDateTimeData() {
    // sortDate is parsed in the event time zone, converted to epoch millis and formatted as
    // DATE_LONG in that same zone.
    val displayDate =
      timeBuilder
        .parseDate(session.sortDate, config.timeZone)
        .toInstantMillis()
        .let { displayDateTime ->
          timeBuilder
            .buildDisplayDateFromTime(displayDateTime, config.timeZone, TimeBuilder.Format.DATE_LONG)
        }
    // The time range is built from the raw start and end times and formatted in the event time
    // zone.
    val displayTime =
      timeBuilder
        .buildDisplayTimeForTimeRange(
          startTime = session.startTime,
          endTime = session.endTime,
          timeZoneId = config.timeZone,
          format = TimeBuilder.Format.RANGE
        )
    dateTimeData.onNext(
      DateTimeData(
        displayDate = displayDate,
        displayTime = displayTime
      )
    )
  }

  private fun buildLocationData() {
    // validate address and lat/lng; if either is empty/not parsable, we ignore
    val showAddress =
      session.address.isNotBlank() &&
        session.latitude.toDoubleOrNull() != null &&
        session.longitude.toDoubleOrNull() != null
    // Example: address "Main Hall" with latitude "" gives an empty address, while the venue is
    // still emitted.
    val address = if (showAddress) session.address else ""
    locationData.onNext(
      LocationData(
        venue = session.venue,
        address = address
      )
    )
  }

  private fun buildEvaluationLabelData() {
    // The label exists only when a non-blank rsvp URL is present, and is empty when the config
    // lacks the "rsvp" string.
    val evaluationLabelData = if (session.rsvpUrl.isNotBlank()) {
      config.strings.mapString("rsvp") ?: ""
    } else {
      ""
    }
    evaluationLabel.onNext(evaluationLabelData)
  }

  private fun buildDescriptionData() {
    description.onNext(session.description)
  }

  private fun buildRolesData(roleMap: Map<String, List<Person>>) {
    val eventStrings = config.strings
    // The roles list always has one entry per type in this fixed order, even when a type has no
    // people.
    val userTypes = listOf(
      UserType.Speaker,
      UserType.Artist,
      UserType.Exhibitor,
      UserType.Moderator,
      UserType.Sponsor
    )
    val roles = userTypes.map { userType ->
      RolesData(
        header = buildRoleHeader(
          eventStrings = eventStrings,
          userType = userType
        ),
        roles =
          buildRolesForType(
            userType = userType,
            roleMap = roleMap
          )
      )
    }
    rolesData.onNext(roles)
  }

  /**
   * A null eventStrings or a missing key gives an empty header.
   */
  private fun buildRoleHeader(
    eventStrings: EventStrings?,
    userType: UserType
  ): String =
    eventStrings?.mapString(userType.mapKey) ?: ""

  private fun buildRolesForType(
    userType: UserType,
    roleMap: Map<String, List<Person>>
  ): List<Person> {
    // Each branch lists the session's linked people for the type; only their usernames are kept
    // for matching.
    val typeUsernames = when {
      userType == UserType.Artist -> session.artists
      userType == UserType.Exhibitor -> session.exhibitors
      userType == UserType.Moderator -> session.moderators
      userType == UserType.Speaker -> session.speakers.sortedBy { it.name }
      userType == UserType.Sponsor -> session.sponsors
      else -> emptyList()
    }.map { it.username }
    // People come from roleMap under the type's role key, kept in roleMap's order; a missing key
    // gives an empty list.
    return roleMap[userType.role]?.filter { typeUsernames.contains(it.username) } ?: emptyList()
  }

  private fun buildTypeData() {
    // Example: eventType ["Talk", "Panel"] with config types Talk, Panel and Workshop gives "Talk,
    // Panel", in config order.
    val typeText = config.types
      .filter { it.name.isNotBlank() && session.eventType.contains(it.name) }
      .joinToString(", ", transform = { it.name })
    typesData.onNext(
      TypeData(
        displayText = typeText,
        colorString = session.colorString
      )
    )
  }

  private fun buildFilterItemData() {
    val filterList = ArrayList<TypeItemData>()
    // Subtypes come only from the config type whose sortOrder equals the session's eventTypeSort,
    // and only those named in the session's eventSubtype.
    val subTypes = config.types
      .filter { it.sortOrder == session.eventTypeSort }
      .flatMap { it.subtypes }
      .filter { session.eventSubtype.contains(it.name) }
      .map { TypeItemData("Subtype", it.name) }
    // Known filter ids show the session's values joined with ", "; any other id becomes a row
    // titled "Filter" with the filter name as its value.
    val filters = config.filters.map {
      when (it.id) {
        "subject" -> TypeItemData(it.name, session.subject.joinToString(", "))
        "company" -> TypeItemData(it.name, session.company.joinToString(", "))
        "audience" -> TypeItemData(it.name, session.audience.joinToString(", "))
        "geo_area" -> TypeItemData(it.name, session.geoArea.joinToString(", "))
        else -> TypeItemData("Filter", it.name)
      }
    }
    val customFields = session.sessionCustomFields
      .map { TypeItemData(it.name, it.value) }
    // Output order is subtypes, then filters, then custom fields.
    filterList.addAll(subTypes)
    filterList.addAll(filters)
    filterList.addAll(customFields)
    // Drops rows with a blank title or blank value; an empty subject list joins to "" and is
    // dropped.
    filterItemData.onNext(filterList.filter { it.title.isNotBlank() && !it.value.isNullOrBlank() })
  }

  private fun buildMediaUrl() {
    mediaUrl.onNext(session.mediaUrl)
  }

  private fun buildFileData() {
    // Files are hidden only when the config requires authentication and nobody is logged in; the
    // login check runs only when this builder runs.
    val showFilesWhenAuthenticated = config.privacy.showFilesWhenAuthenticated
    val files =
      if (showFilesWhenAuthenticated && !accountManager.isLoggedIn()) {
        emptyList()
      } else {
        session.files
      }
    this.files.onNext(files)
  }

  private fun buildAttendeeData(roleMap: Map<String, List<Person>>) {
    val showAttendees = config.privacy.showAttendees
    val data =
      if (showAttendees) {
        // Keeps non-private attendees whose sessions include this session id, capped at the first
        // 50 in roleMap order.
        roleMap[UserType.Attendee.role]
          ?.filter { it.sessions.contains(session.id) && !it.private }
          .orEmpty()
          .take(50)
          .map { UserListItemData.AttendeeItemData(it) }
      } else {
        emptyList()
      }
    attendeeData.onNext(data)
  }

  private fun updateSessions(
    mySchedItem: MySchedItem,
    sessions: Map<String, SessionResult>
  ): Completable {
    // Only an Added result changes the session; any other status completes without saving, so
    // attendance stays unchanged.
    return when (SessionStatus.fromString(mySchedItem.session)) {
      is SessionStatus.Added -> {
        val isWaitlisted = mySchedItem.status == StatusType.WAITLISTED.type
        // Example: a WAITLISTED item gives status WAITLISTED and seatStatus
        // SeatStatus.Waitlisted.name; any other item gives ATTENDING with the item's raw status as
        // seatStatus.
        val statusType = if (isWaitlisted) StatusType.WAITLISTED else StatusType.ATTENDING
        val seatStatus = if (isWaitlisted) SeatStatus.Waitlisted.name else mySchedItem.status
        session = session.copy(
          seatStatus = seatStatus,
          status = Status(
            username = mySchedItem.username,
            privacy = mySchedItem.private,
            status = statusType.type,
            title = mySchedItem.title,
            plusOnes = mySchedItem.plusOnes
          )
        )
        sessionsRepository
          .saveSessions(sessions + (session.id to session))
      }
      else -> Completable.complete()
    }
  }

  /**
   * Read-modify-write of the stored my-sessions map, inserting or replacing the entry keyed by
   * mySchedItem.id.
   */
  private fun updateMySchedSessions(mySchedItem: MySchedItem): Completable {
    return sessionsRepository
      .getMySessions()
      .flatMapCompletable { mySessions ->
        sessionsRepository.saveMySessions(mySessions + (mySchedItem.id to mySchedItem))
      }
  }

  /**
   * Same read-modify-write as the insert, removing the mySchedItem.id key; a missing key leaves
   * the map as it was.
   */
  private fun removeMySchedSession(mySchedItem: MySchedItem): Completable {
    return sessionsRepository
      .getMySessions()
      .flatMapCompletable { mySessions ->
        sessionsRepository.saveMySessions(mySessions - mySchedItem.id)
      }
  }

  private fun showWaitlistMessageIfNeeded(mySchedItem: MySchedItem) {
    // show waitlist message if user added to waitlist
    if (mySchedItem.status == StatusType.WAITLISTED.type) {
      // No message appears if the config lacks this string.
      config.strings.mapString("ticketing_message_waitlisted")
        ?.let { messageEvents.onNext(it) }
    }
  }

  /**
   * Checks to see if we should freeze scheduling.
   *
   * @return `true` if scheduling is frozen; `false` otherwise
   */
  private fun handleFrozenSchedule(): Boolean {
    // Callers return early when this is true, so no request is sent and showLoading is not
    // touched.
    val freezeSchedule = config.privacy.freezeSchedule
    if (freezeSchedule)
      messageEvents.onNext("Scheduling for this event has been frozen. Please contact the organizer for more information.")
    return freezeSchedule
  }

  /**
   * Message choice: RetrofitException uses the server message with newlines turned into spaces, or
   * the default; HttpException reads "message" from the JSON error body; a timeout gets fixed
   * text; anything else uses localizedMessage or an empty string.
   */
  private fun handleMySchedFailure(
    error: Throwable,
    defaultErrorMessage: String
  ) {
    Timber.e(error)
    when {
      error is RetrofitException ->
        messageEvents.onNext(error.errorResponse?.message?.replace("\n", " ") ?: defaultErrorMessage)
      error is HttpException -> messageEvents.onNext(getErrorMessage(error.response()?.errorBody(), defaultErrorMessage))
      error is SocketTimeoutException -> messageEvents.onNext("Network timed out. Please try again.")
      else -> messageEvents.onNext(error.localizedMessage.orEmpty())
    }
  }

  private fun getErrorMessage(responseBody: ResponseBody?, defaultErrorMessage: String): String {
    return try {
      // A null body, unparsable text or a missing "message" key throws inside the try and yields
      // the default message; string() also consumes the body.
      val jsonObject = JSONObject(responseBody?.string() ?: "")
      jsonObject.getString("message")
    } catch (e: Exception) {
      defaultErrorMessage
    }
  }
}
