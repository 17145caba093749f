/*
 * Checks the pieces under the screens: the intents and fragment arguments the navigator builds,
 * and the query the client-info interceptor adds to each request. It also covers a passwall login
 * pointed at a given base URL and time formatting in the event's zone. The server is configured
 * with a passwall so the login test has one to pass.
 */
package com.ixroro

import com.ixroro.manager.AppNavigator
import com.ixroro.manager.TimeBuilder
import com.ixroro.models.user.UserType
import com.ixroro.network.ClientInfoRequestInterceptor
import com.ixroro.stubs.EventServer
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.navigation.NavItem
import com.ixroro.ui.schedule.ScheduleTab
import com.ixroro.ui.user.list.UserListActivity
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NavigatorAndNetworkTest : AppTest() {

    override fun configure(server: EventServer) {
        server.requirePasswall("open sesame")
    }

    @Test
    fun `the navigator's intents reach their screens with their extras`() {
        val navigator = AppNavigator()
        // Two extras: the Home tab to show and the page within the schedule.
        val mySchedule = navigator.toScheduleScreenIntent(app, ScheduleTab.MY_SCHED)
        assertEquals(HomeActivity::class.java.name, mySchedule.component?.className)
        assertEquals(NavItem.Schedule.index, mySchedule.getIntExtra("TabToShow", -1))
        assertEquals(ScheduleTab.MY_SCHED.tabNumber, mySchedule.getIntExtra("extra_page", -1))

        val users = navigator.toUserListIntent(app, UserType.Speaker, "s1")
        assertEquals(UserListActivity::class.java.name, users.component?.className)
        assertEquals(UserType.Speaker, users.getParcelableExtra<UserType>(UserListActivity.USER_TYPE_KEY))
        assertEquals("s1", users.getStringExtra(UserListActivity.SESSION_ID_KEY))

        val reset = navigator.toForgotPasswordIntent(app, "http://base/", "ann@example.com")
        assertEquals("http://base/", reset.getStringExtra("BaseUrl"))
        assertEquals("ann@example.com", reset.getStringExtra("Email"))

        // The fragment carries the page in its arguments under the same key the intent uses.
        val fragment = navigator.toScheduleScreenFragment(tabToShow = ScheduleTab.MY_SCHED)
        assertEquals(ScheduleTab.MY_SCHED.tabNumber, fragment.arguments?.getInt("extra_page"))
    }

    @Test
    fun `every request gets the client and its version, beside the query it had`() {
        var seen: Request? = null
        // The client-info interceptor runs first, so the second one sees the changed request and
        // answers with an empty 200 itself; nothing is sent to the address in the URL.
        val client = OkHttpClient.Builder()
            .addInterceptor(ClientInfoRequestInterceptor())
            .addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }
            .build()
        client.newCall(Request.Builder().url("http://127.0.0.1:1/sessions?client=old").build()).execute()
        val url = seen!!.url()
        // The interceptor appends a second client value after the one already there instead of
        // replacing it.
        assertEquals(listOf("old", "attendee-android"), url.queryParameterValues("client"))
        assertEquals("1.15.1", url.queryParameter("client_version"))
    }

    @Test
    fun `a passwall is checked at the given base URL, and the current one comes back after`() {
        val home = start(HomeActivity::class.java)
        // The stored base URL before the calls, compared after each one.
        val current = home.prefManager.currentBaseUrl

        // blockingGet on an RxJava 2 Completable returns the error, or null on success; the failed
        // call must leave the stored base URL and the logged-out state as they were.
        val wrongPlace = home.accountManager.logInWithPasswall("http://127.0.0.1:9/", "open sesame").blockingGet()
        assertTrue("a call at a dead base URL must fail", wrongPlace != null)
        assertEquals(current, home.prefManager.currentBaseUrl)
        assertFalse(home.accountManager.isLoggedIn())

        // blockingAwait throws if this login fails, so reaching the next line means it succeeded.
        home.accountManager.logInWithPasswall(server.baseUrl() + "e/conf1/", "open sesame").blockingAwait()
        assertTrue(home.accountManager.isLoggedIn())
        assertEquals(current, home.prefManager.currentBaseUrl)
    }

    @Test
    fun `times show in the event's zone, not the device's`() {
        val time = TimeBuilder()
        // 03:30 UTC is still the previous evening in Chicago, six hours behind at this point in
        // the year, so the long date names the day before.
        val lateEvening = time.parseDate("2027-03-11T03:30:00Z", "America/Chicago")
        assertEquals(
            "Wednesday, March 10, 2027",
            time.buildDisplayDateFromTime(lateEvening.toInstant().toEpochMilli(), "America/Chicago", TimeBuilder.Format.DATE_LONG)
        )
        // 15:00 and 16:30 UTC become 9:00 and 10:30 AM in the same zone.
        assertEquals(
            "9:00 AM - 10:30 AM",
            time.buildDisplayTimeForTimeRange("2027-03-10T15:00:00Z", "2027-03-10T16:30:00Z", "America/Chicago", TimeBuilder.Format.RANGE)
        )
    }
}
