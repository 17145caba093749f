/*
 * Checks where launch() sends the app from the launcher. A public event goes to the schedule tab
 * of HomeActivity, while a private event with nobody signed in goes to EventLoginActivity carrying
 * the event, which PrivateStartTest sets up through requireLogin.
 */
package com.ixroro

import com.ixroro.models.event.Event
import com.ixroro.stubs.EventServer
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.navigation.NavItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun `the launcher imports a public event and opens the schedule`() {
        val next = launch()
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals(NavItem.Schedule.index, next.getIntExtra("TabToShow", -1))
        val home = start(HomeActivity::class.java) { putExtras(next) }
        assertTrue(waitFor { com.ixroro.start.AppDriver.texts(home).contains("Opening Keynote") })
    }
}

class PrivateStartTest : AppTest() {

    override fun configure(server: EventServer) {
        server.requireLogin()
    }

    @Test
    fun `a private event with nobody signed in goes to event login with the event`() {
        val next = launch()
        assertEquals(EventLoginActivity::class.java.name, next.component?.className)
        val event = next.getParcelableExtra<Event>(EventLoginActivity.APP_LIST_EXTRA)
        // eventJson copies the server's privacy map, so requiresLogin reaches the event, and GET
        // events runs no access check.
        assertEquals(true, event?.privacy?.requiresLogin)
    }
}
