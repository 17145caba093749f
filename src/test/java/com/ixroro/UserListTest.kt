/*
 * Opens UserListActivity for a user type, optionally limited to one session, and compares its
 * rows, headers included, with the expected names. rows() binds a fresh view holder for every
 * adapter position, so rows below the screen count too, and assertRows waits for the list to match
 * before asserting. The tests cover grouping, hidden private people, the session filter, search
 * and the tap that opens details.
 */
package com.ixroro

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.start.AppDriver
import com.ixroro.ui.info.ResultActivity
import com.ixroro.ui.user.detail.UserDetailActivity
import com.ixroro.ui.user.list.UserListActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class UserListTest : AppTest() {

    private fun users(type: UserType, sessionId: String = "") =
        start(UserListActivity::class.java) { putExtra("UserType", type); putExtra("SessionId", sessionId) }

    /** Every row's text (header title or person's name), bound from the list's adapter. */
    private fun rows(screen: UserListActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.list_user_type)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            val row = holder.itemView
            (row.findViewById<TextView>(R.id.text_header) ?: row.findViewById(R.id.text_name)).text.toString()
        }
    }

    private fun assertRows(screen: UserListActivity, vararg expected: String) {
        // The waitFor result is ignored; the assertEquals that follows reports both lists when the
        // rows never match.
        waitFor { rows(screen) == expected.toList() }
        assertEquals(expected.toList(), rows(screen))
    }

    @Test
    fun `attendees are listed featured first under their headers, private ones hidden, and a tap opens details`() {
        launch()
        val screen = users(UserType.Attendee)
        assertRows(screen, "Featured Attendees", "Jamie Lee", "Attendees", "Ann Example", "Chris White")

        val list = screen.findViewById<RecyclerView>(R.id.list_user_type)
        // Position 0 is the Featured Attendees header, so position 1 is Jamie Lee; its holder
        // stays null until the row is laid out.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = AppDriver.nextIntent(screen)
        assertEquals(UserDetailActivity::class.java.name, next?.component?.className)
        assertEquals("jlee", next?.getParcelableExtra<Person>("extra:user")?.username)
    }

    @Test
    fun `a session's list holds only that session's people`() {
        launch()
        assertRows(users(UserType.Speaker, "s2"), "Tae Kim")
    }

    @Test
    fun `search matches any of email, username, name, company and position, and a blank one restores all`() {
        signIn()
        launch()
        val screen = users(UserType.Attendee)
        assertRows(screen, "Featured Attendees", "Jamie Lee", "Attendees", "Ann Example", "Chris White")
        // Each query hits a different field: ANN@ the email regardless of case, cwhite the
        // username, jamie the name, hooli the company, developer the position.
        for ((query, found) in listOf("ANN@" to "Ann Example", "cwhite" to "Chris White", "jamie" to "Jamie Lee",
                "hooli" to "Jamie Lee", "developer" to "Chris White")) {
            type(screen, R.id.search_input, query)
            // A featured match keeps its header; a match among the rest is expected with no header
            // at all.
            val expected = if (found == "Jamie Lee") arrayOf("Featured Attendees", found) else arrayOf(found)
            assertRows(screen, *expected)
        }
        type(screen, R.id.search_input, " ")
        assertRows(screen, "Featured Attendees", "Jamie Lee", "Attendees", "Ann Example", "Chris White")
    }

    @Test
    fun `sponsors are grouped under their level names, the rest under Sponsors`() {
        launch()
        val prefs = start(ResultActivity::class.java).prefManager
        val roles = prefs.roles
        // Hobo's level, Community, is not one of the expected headers, so Hobo is expected under
        // Sponsors after the levelled groups.
        prefs.roles = roles + ("sponsor" to roles.getValue("sponsor") +
            Person(username = "hobo", name = "Hobo", company = "Hobo", role = "sponsor", level = "Community"))
        assertRows(users(UserType.Sponsor), "Platinum", "Globex", "Gold", "Initech", "Silver", "Acme", "Sponsors", "Hobo")
    }
}
