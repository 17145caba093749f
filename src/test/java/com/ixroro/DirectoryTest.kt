/*
 * Checks the Directory tab of Home after the launcher imports the event. The list must show one
 * row per user type in a fixed order, and tapping a row must open the user list with that type as
 * a Parcelable extra.
 */
package com.ixroro

import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.models.user.UserType
import com.ixroro.start.AppDriver
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.info.ResultActivity
import com.ixroro.ui.navigation.NavItem
import com.ixroro.ui.user.list.UserListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DirectoryTest : AppTest() {

    @Test
    fun `the directory has a row per user type with people, and a row opens that type's list`() {
        launch()
        // ResultActivity is started only to reach its PrefManager; a role with an empty list is
        // added to check that a type with nobody in it gets no row, as the expected titles below
        // leave it out.
        val prefs = start(ResultActivity::class.java).prefManager
        prefs.roles = prefs.roles + ("artist" to emptyList())
        val home = start(HomeActivity::class.java) { putExtra("TabToShow", NavItem.Directory.index) }
        val list = home.findViewById<RecyclerView>(R.id.list_directory_items)
        assertTrue(waitFor { list.childCount > 0 })
        val titles = list.children.map { it.findViewById<TextView>(R.id.text_directory_title).text.toString() }
        assertEquals(listOf("Attendees", "Speakers", "Exhibitors", "Moderators", "Sponsors"), titles.toList())

        // Index 1 is the Speakers row, so the extra must be UserType.Speaker.
        list.getChildAt(1).performClick()
        val next = AppDriver.nextIntent(home)!!
        assertEquals(UserListActivity::class.java.name, next.component?.className)
        assertEquals(UserType.Speaker, next.getParcelableExtra<UserType>("UserType"))
    }
}
