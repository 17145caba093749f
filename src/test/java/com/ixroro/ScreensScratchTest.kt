package com.ixroro

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.models.File
import com.ixroro.models.survey.FeedbackRatingType
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.ui.directory.DirectoryItemsAdapter
import com.ixroro.ui.directory.DirectoryViewModel
import com.ixroro.ui.feedback.FeedbackView
import com.ixroro.ui.feedback.FeedbackViewVariant
import com.ixroro.ui.session.*
import com.ixroro.ui.user.list.UserListItemData
import com.ixroro.ui.widget.ImageHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ScreensScratchTest {
    @Test
    fun inflate() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        a.setTheme(R.style.AppTheme)
        val inf = LayoutInflater.from(a)
        for (l in listOf(R.layout.my_account_fragment, R.layout.directory_fragment, R.layout.info_fragment, R.layout.session_details_activity, R.layout.session_role_row, R.layout.directory_item_row, R.layout.session_user_item, R.layout.session_attendee_item, R.layout.session_type_item, R.layout.session_file_item)) {
            inf.inflate(l, null)
        }
        val s = inf.inflate(R.layout.session_details_activity, null)
        a.setContentView(s)
        val fv = s.findViewById<FeedbackView>(R.id.feedback_view)
        fv.selectedRatingType = FeedbackRatingType.NO
        val d = FeedbackView(a)
        d.variant = FeedbackViewVariant.LARGE_ICONS_WITH_MESSAGE
        d.findViewById<ImageView>(R.id.icon_feedback_yes).performClick()
        assertEquals(FeedbackRatingType.YES, d.selectedRatingType)
        assertEquals(R.drawable.ic_survey_yes_selected, Shadows.shadowOf(d.findViewById<ImageView>(R.id.icon_feedback_yes).drawable).createdFromResId)
        val p = Person(username = "jdoe", name = "Jane Doe", avatarUrl = "")
        val rv = s.findViewById<RecyclerView>(R.id.list_attendees)
        rv.layoutManager = GridLayoutManager(a, 4)
        var clicked: Person? = null
        val ad = SessionAdapter(emptyList(), itemClick = { clicked = it }, userClick = {})
        rv.adapter = ad
        ad.setData(listOf(UserListItemData.AttendeeItemData(p), UserListItemData.UserItemData(p), UserListItemData.SponsorHeaderItemData("H")))
        s.findViewById<View>(R.id.group_attendees).visibility = View.VISIBLE
        s.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        s.layout(0, 0, 720, 1280)
        println("attendee children " + rv.childCount)
        rv.getChildAt(0).performClick()
        assertEquals(p, clicked)
        val t = rv.getChildAt(0).findViewById<android.widget.TextView>(R.id.text_initials).text
        println("initials $t")
        println(ImageHelper(a).adjustImageUrlToScreenWidth(a, "http://x/y.png?a=1", 32))
        val dv = RecyclerView(a); dv.layoutManager = LinearLayoutManager(a)
        val da = DirectoryItemsAdapter { }
        da.setData(listOf(DirectoryViewModel.DirectoryItemData("Speakers", UserType.Speaker)))
        SessionTypeAdapter().setData(listOf(TypeItemData("a", "b")))
        SessionFileAdapter { }.setData(listOf(File("n", "p")))
    }
}
