/*
 * Drives the session details screen under Robolectric against the in-memory event server, checking
 * both what the screen shows and what the server stored. Each test calls launch() first, and most
 * then call signIn(). A session is reached either by tapping it on the home schedule or through
 * open(), which hands a stored session to SessionActivity as an intent extra. Schedule and survey
 * actions are polled on screen with waitFor, then checked on the server through scheduleStatus or
 * surveyAnswer. FrozenSessionTest freezes the server's schedule through the configure hook.
 */
package com.ixroro

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.models.config.Filter
import com.ixroro.models.event.EventStrings
import com.ixroro.models.session.CustomField
import com.ixroro.models.survey.FeedbackRatingType
import com.ixroro.models.user.Person
import com.ixroro.start.AppDriver
import com.ixroro.stubs.EventServer
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.feedback.FeedbackView
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.info.ResultActivity
import com.ixroro.ui.session.SessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Starts a ResultActivity only to reach its prefManager, whose stored config, sessions and roles
 * the tests read and edit before opening a screen.
 */
private fun AppTest.prefs() = start(ResultActivity::class.java).prefManager

/**
 * getValue throws when no stored session has this id, so a wrong id fails the test at once.
 */
private fun AppTest.open(id: String) =
    start(SessionActivity::class.java) { putExtra(SessionActivity.EXTRA_SESSION_RESULT, prefs().sessions.getValue(id)) }

/**
 * Checks only the view's own visibility, unlike View.isShown, so a visible view inside a hidden
 * container still counts as shown.
 */
private fun shown(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

/** Lets the 500 ms click throttle of a button pass, so the same button can be tapped again. */
private fun afterThrottle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

private const val ADD = "Add to My Sched"
private const val REMOVE = "Remove from My Sched"

class SessionTest : AppTest() {

    @Test
    fun `a schedule tap opens the session's details in the event's time zone, and signed out adding asks to sign in`() {
        launch()
        val home = start(HomeActivity::class.java)
        assertTrue(waitFor { AppDriver.texts(home).contains("Opening Keynote") })
        val found = ArrayList<View>()
        // Climbs from the matching text view to the view whose parent is the RecyclerView, which
        // is the whole row, and sends the click to that row.
        home.window.decorView.findViewsWithText(found, "Opening Keynote", View.FIND_VIEWS_WITH_TEXT)
        var row = found.first()
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // Robolectric only records the intent the tap started, so the session screen is built from
        // that intent here.
        val screen = AppDriver.start<SessionActivity>(AppDriver.nextIntent(home)!!)

        assertTrue(waitFor { text(screen, R.id.text_session_time).isNotEmpty() })
        assertEquals("Opening Keynote", text(screen, R.id.text_session_title))
        assertEquals("Keynote", text(screen, R.id.text_header_session_type))
        assertEquals("Seats available", text(screen, R.id.text_capacity_status))
        assertEquals("Wednesday, March 10, 2027", text(screen, R.id.text_session_date))
        assertEquals("9:00 AM - 10:00 AM", text(screen, R.id.text_session_time))
        assertEquals("100 River St, Chicago, IL", text(screen, R.id.text_session_address))

        assertTrue(shown(screen, R.id.unauthed_container))
        click(screen, R.id.button_login)
        assertEquals(AuthenticationActivity::class.java.name, AppDriver.nextIntent(screen)?.component?.className)
        // Each nextIntent call takes the next recorded start, so this check sees the reserve tap's
        // intent and not the login one again.
        click(screen, R.id.button_reserve_action)
        assertEquals(AuthenticationActivity::class.java.name, AppDriver.nextIntent(screen)?.component?.className)
    }

    @Test
    fun `signed in, add keeps a seat on the server and remove gives it back`() {
        launch()
        signIn()
        val screen = open("s3")
        // Clicking before the signed-in container shows could still take the signed-out path seen
        // in the first test.
        assertTrue(waitFor { shown(screen, R.id.auth_container) })
        assertEquals(ADD, text(screen, R.id.button_reserve_action))
        click(screen, R.id.button_reserve_action)
        assertTrue(waitFor { text(screen, R.id.button_reserve_action) == REMOVE })
        // The server's addTaker gives a seat while attendees are fewer than the capacity, or
        // always when the capacity is 0, so s3 must have room for attending.
        assertEquals("attending", server.scheduleStatus("ann", "s3"))

        afterThrottle()
        click(screen, R.id.button_reserve_action)
        assertTrue(waitFor { text(screen, R.id.button_reserve_action) == ADD })
        // removeMySession drops ann's entry, so statusOf finds no row and returns not_attending.
        assertEquals("not_attending", server.scheduleStatus("ann", "s3"))
    }

    @Test
    fun `adding a full session waitlists the user with the event's message`() {
        launch()
        signIn()
        val screen = open("s2")
        // The server sends Full when the capacity is above 0 and no seat is left: left = capacity
        // - attending, Free above 3, Limited from 1 to 3; for example, 40 seats with 40 attending
        // gives Full.
        assertTrue(waitFor { shown(screen, R.id.auth_container) && text(screen, R.id.text_capacity_status) == "Full" })
        click(screen, R.id.button_reserve_action)
        // With every seat taken, addTaker records the user as waitlisted, and the capacity text
        // turns into the user's own state.
        assertTrue(waitFor { text(screen, R.id.text_capacity_status) == "Waitlisted" })
        assertEquals("This session is full. You have been added to the waitlist.", lastToast())
        assertEquals("waitlisted", server.scheduleStatus("ann", "s2"))
        assertEquals(ADD, text(screen, R.id.button_reserve_action))
    }

    @Test
    fun `the survey needs a rating and sends rating and message to the server`() {
        launch()
        signIn()
        val screen = open("s1")
        assertTrue(waitFor { shown(screen, R.id.auth_container_with_feedback) })
        click(screen, R.id.feedback_view)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("How was the keynote?", dialog.findViewById<TextView>(R.id.text_feedback_title).text.toString())
        // With no rating chosen, the toast asks for one and no answer is stored; saveSurvey would
        // also refuse any rating other than YES, NEUTRAL or NO.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main looper for the default 300 ms so the toast is posted before lastToast
        // reads it.
        AppDriver.idle()
        assertEquals("Please select a valid rating to submit feedback", lastToast())
        assertNull(server.surveyAnswer("ann", "s1"))

        afterThrottle()
        click(screen, R.id.feedback_view)
        dialog.findViewById<ImageView>(R.id.icon_feedback_no).performClick()
        dialog.findViewById<EditText>(R.id.input_feedback_message).setText("Too short")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { lastToast() == "Successfully submitted feedback for session." })
        assertEquals(mapOf("rating" to "NO", "message" to "Too short"), server.surveyAnswer("ann", "s1"))
        assertEquals(FeedbackRatingType.NO, screen.findViewById<FeedbackView>(R.id.feedback_view).selectedRatingType)
    }

    @Test
    fun `capacity text is hidden when unknown or free without seats, and an unparsable latitude hides the address`() {
        launch()
        val prefs = prefs()
        // Adding a text for Unknown lets the last step show that an unrecognised status such as
        // Sold out stays hidden even then.
        prefs.config = prefs.config!!.let { it.copy(strings = EventStrings(it.strings.values + ("Unknown" to "Ask at the door"))) }
        val s1 = prefs.sessions.getValue("s1")
        val screen = start(SessionActivity::class.java) {
            putExtra(SessionActivity.EXTRA_SESSION_RESULT, s1.copy(seatStatus = "Limited", latitude = "abc"))
        }
        assertTrue(waitFor { text(screen, R.id.text_capacity_status) == "Few seats left" })
        assertEquals("Main Hall", text(screen, R.id.text_session_location))
        assertTrue(!shown(screen, R.id.text_session_address))

        // supplySession swaps the session without restarting the screen; s1's own latitude brings
        // the address back, and Free hides the text with 0 seats but shows it with 5.
        screen.viewModel.supplySession(s1.copy(seatStatus = "Free", availableSeats = 0))
        assertTrue(waitFor { !shown(screen, R.id.text_capacity_status) && shown(screen, R.id.text_session_address) })
        screen.viewModel.supplySession(s1.copy(seatStatus = "Free", availableSeats = 5))
        assertTrue(waitFor { shown(screen, R.id.text_capacity_status) })
        screen.viewModel.supplySession(s1.copy(seatStatus = "Sold out", availableSeats = 5))
        assertTrue(waitFor { !shown(screen, R.id.text_capacity_status) })
    }

    @Test
    fun `filter items drop blank values and show an unknown filter under Filter`() {
        launch()
        val prefs = prefs()
        prefs.config = prefs.config!!.let { it.copy(filters = it.filters + Filter("track", "Main track")) }
        // The blank company entry, the null Level and the empty Room are all expected to be left
        // out of the list.
        val session = prefs.sessions.getValue("s2").copy(
            company = listOf(" "),
            sessionCustomFields = listOf(CustomField("Language", "English"), CustomField("Level", null), CustomField("Room", ""))
        )
        val screen = start(SessionActivity::class.java) { putExtra(SessionActivity.EXTRA_SESSION_RESULT, session) }
        val list = screen.findViewById<RecyclerView>(R.id.list_filters)
        // Only laid-out rows are children, so the expected list assumes all five rows fit on the
        // screen.
        assertTrue(waitFor { list.childCount > 0 })
        val items = list.children.map {
            it.findViewById<TextView>(R.id.text_type_title).text.toString() to it.findViewById<TextView>(R.id.text_type_value).text.toString()
        }
        assertEquals(
            listOf("Subtype" to "Hands-on", "Subject" to "Hardware", "Audience" to "Makers", "Filter" to "Main track", "Language" to "English"),
            items.toList()
        )
    }

    @Test
    fun `at most 50 attendees are shown and private ones never`() {
        launch()
        val prefs = prefs()
        // 62 people are on s4 and p1 to p10 are private, which leaves 52; the cap of 50 keeps p11
        // to p60 in order and drops p61 and p62.
        val crowd = (1..62).map { Person(username = "p$it", name = "P $it", role = "attendee", private = it <= 10, sessions = listOf("s4")) }
        prefs.roles = prefs.roles + ("attendee" to crowd)
        val screen = open("s4")
        val list = screen.findViewById<RecyclerView>(R.id.list_attendees)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals(50, list.adapter!!.itemCount)
        assertEquals(crowd.drop(10).take(50), screen.viewModel.observeAttendeeData().blockingFirst().map { it.person })
    }

    @Test
    fun `schedule errors show the server's message with newlines as spaces, and a timeout's own text`() {
        launch()
        signIn()
        val prefs = prefs()
        val screen = open("s3")
        assertTrue(waitFor { shown(screen, R.id.auth_container) })
        // The subscription may add from another thread while the test thread reads, hence the
        // thread-safe list.
        val messages = CopyOnWriteArrayList<String>()
        screen.viewModel.observeMessageEvents().subscribe { messages.add(it) }

        // The Kotlin \\n writes a JSON \n escape, so the parsed message holds a real newline,
        // which the app must show as a space.
        val body = "{\"message\":\"Seats are gone.\\nTry another session.\"}"
        // Content-Length uses the character count, which equals the byte count because the body is
        // ASCII.
        val replying = oneRequestServer(
            "HTTP/1.1 409 Conflict\r\nContent-Type: application/json\r\nContent-Length: ${body.length}\r\nConnection: close\r\n\r\n$body"
        )
        // This server never accepts, but its backlog still takes the connection, so the request
        // hangs until the app times out.
        val silent = oneRequestServer(null)
        try {
            // The test relies on the app reading this base URL from the prefs for its next
            // request.
            prefs.currentBaseUrl = "http://127.0.0.1:${replying.localPort}/"
            click(screen, R.id.button_reserve_action)
            assertTrue(waitFor { messages.isNotEmpty() })
            assertEquals("Seats are gone. Try another session.", messages[0])

            prefs.currentBaseUrl = "http://127.0.0.1:${silent.localPort}/"
            afterThrottle()
            click(screen, R.id.button_reserve_action)
            // The timeout is the app's own, so the default 10 s wait may end first.
            assertTrue(AppDriver.waitFor(30_000) { messages.size > 1 })
            assertEquals("Network timed out. Please try again.", messages[1])
        } finally {
            replying.close()
            silent.close()
        }
    }

    /** A server on this machine that answers one request with [reply], or never answers when it is null. */
    private fun oneRequestServer(reply: String?): ServerSocket =
        ServerSocket(0, 5, InetAddress.getLoopbackAddress()).also { socket ->
            if (reply != null) thread(isDaemon = true) {
                socket.accept().use { connection ->
                    val request = connection.getInputStream().bufferedReader()
                    // Reads header lines up to the blank line, or to the end of the stream, where
                    // readLine gives null; the request body is left unread.
                    while (request.readLine()?.isNotEmpty() == true) Unit
                    connection.getOutputStream().apply { write(reply.toByteArray()); flush() }
                }
            }
        }
}

class FrozenSessionTest : AppTest() {

    /**
     * freezeSchedule sets the privacy flag that makes addMySession refuse with 403 before any seat
     * is taken.
     */
    override fun configure(server: EventServer) {
        server.freezeSchedule()
    }

    @Test
    fun `a frozen schedule is refused in the app with the frozen message`() {
        launch()
        signIn()
        val screen = open("s3")
        assertTrue(waitFor { shown(screen, R.id.auth_container) })
        click(screen, R.id.button_reserve_action)
        // The expected toast is longer than the server's 403 message.
        assertTrue(waitFor { lastToast() == "Scheduling for this event has been frozen. Please contact the organizer for more information." })
        assertEquals("not_attending", server.scheduleStatus("ann", "s3"))
    }
}
