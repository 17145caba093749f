/*
 * Checks the Info tab of Home against the event the launcher imported: the name and message shown,
 * and the intent each item opens. Those intents carry URLs built from the stub server's base URL
 * and the event path. A second test builds the screen's view model with the server down and checks
 * that an error reported before anyone listens is still delivered.
 */
package com.ixroro

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixroro.models.map.MapType
import com.ixroro.start.AppDriver
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.info.CustomPageActivity
import com.ixroro.ui.info.InfoFragment
import com.ixroro.ui.map.GoogleMapActivity
import com.ixroro.ui.map.VenueMapActivity
import com.ixroro.ui.navigation.NavItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InfoTest : AppTest() {

    @Test
    fun `info shows the event and its items open their screens`() {
        launch()
        val home = start(HomeActivity::class.java) { putExtra("TabToShow", NavItem.Info.index) }
        // The tab loads its data asynchronously, so the name is polled for.
        assertTrue(waitFor { text(home, R.id.text_event_name) == "Riverside Tech Summit 2027" })
        assertTrue(text(home, R.id.text_message).startsWith("Welcome to the Riverside Tech Summit, two days"))

        // Each item must be visible before it is tapped, and the intent it starts is returned.
        fun open(item: Int): Intent {
            assertEquals(View.VISIBLE, home.findViewById<View>(item).visibility)
            click(home, item)
            return AppDriver.nextIntent(home)!!
        }

        val venue = open(R.id.venue_item)
        assertEquals(VenueMapActivity::class.java.name, venue.component?.className)
        assertEquals(server.baseUrl() + "e/conf1/files/venue_map.png", venue.getStringExtra("extra:url"))

        val map = open(R.id.session_map_item)
        assertEquals(GoogleMapActivity::class.java.name, map.component?.className)
        assertEquals(MapType.SESSIONS.type, map.getStringExtra("extra:map:type"))

        val caption = home.findViewById<View>(R.id.custom_item).findViewById<TextView>(R.id.option_text)
        assertEquals("Getting There", caption.text.toString())
        val page = open(R.id.custom_item)
        assertEquals(CustomPageActivity::class.java.name, page.component?.className)
        assertEquals("Getting There", page.getStringExtra("extra:title"))
        assertTrue(page.getStringExtra("extra:html")!!.contains("short walk from Union Station"))
        // This page has no banner, so no banner extra is sent.
        assertFalse(page.hasExtra("extra:banner:url"))

        val twitter = open(R.id.twitter_item)
        // The address travels as the intent's data, not as an extra.
        assertEquals("https://mobile.twitter.com/riversidesummit", twitter.dataString)
    }

    @Test
    fun `a load that fails before the screen subscribes still shows its message`() {
        // With the server down the load can only fail.
        server.stop()
        // The fragment is only injected, never attached, so nothing subscribes to the view model
        // before the load ends.
        val info = InfoFragment().also { (app as App).androidInjector().inject(it) }
        assertTrue(waitFor { info.viewModel.observeShowLoading().blockingFirst() == false })
        // The subscription starts only after loading stops, and the message must still come
        // through once.
        val messages = info.viewModel.observeErrorMessageEvents().test().awaitCount(1)
        messages.assertValue("Ran into an issue trying to get event information. Please logout and try again.")
    }
}
