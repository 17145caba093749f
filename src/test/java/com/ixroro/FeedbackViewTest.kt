/*
 * Tests the feedback widget alone, without an activity. Switching its variant turns the message
 * input and the icons' clickability on or off together. A tap on one of the three icons records
 * that rating and shows its selected drawable, while the other two go back to their plain ones.
 */
package com.ixroro

import android.widget.ImageView
import com.ixroro.models.survey.FeedbackRatingType
import com.ixroro.ui.feedback.FeedbackView
import com.ixroro.ui.feedback.FeedbackViewVariant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackViewTest {

    /**
     * Lazy so the view is built inside the Robolectric environment, and built once per test since
     * JUnit makes a new instance for each.
     */
    private val view by lazy { FeedbackView(RuntimeEnvironment.getApplication()) }
    /**
     * Fixed order yes, neutral, no, which every list of expected values follows.
     */
    private val icons = listOf(R.id.icon_feedback_yes, R.id.icon_feedback_neutral, R.id.icon_feedback_no)

    private fun icon(id: Int) = view.findViewById<ImageView>(id)

    private fun clickable() = icons.map { icon(it).isClickable }

    /** The drawables the yes, neutral and no icons show. */
    private fun drawn() = icons.map { shadowOf(icon(it).drawable).createdFromResId }

    @Test
    fun `only the large variant shows the message input and takes taps on the icons`() {
        // The default variant behaves like the small one: no input and no clickable icons.
        assertEquals(false, view.showMessageInput)
        assertEquals(listOf(false, false, false), clickable())
        view.variant = FeedbackViewVariant.LARGE_ICONS_WITH_MESSAGE
        assertEquals(true, view.showMessageInput)
        assertEquals(listOf(true, true, true), clickable())
        view.variant = FeedbackViewVariant.SMALL_ICONS_NO_MESSAGE
        assertEquals(false, view.showMessageInput)
        assertEquals(listOf(false, false, false), clickable())
    }

    @Test
    fun `a tap selects its icon and unselects the others`() {
        view.variant = FeedbackViewVariant.LARGE_ICONS_WITH_MESSAGE
        // The tap registers only because the large variant made the icons clickable.
        icon(R.id.icon_feedback_yes).performClick()
        assertEquals(FeedbackRatingType.YES, view.selectedRatingType)
        assertEquals(listOf(R.drawable.ic_survey_yes_selected, R.drawable.ic_survey_neutral, R.drawable.ic_survey_no), drawn())
        icon(R.id.icon_feedback_no).performClick()
        assertEquals(FeedbackRatingType.NO, view.selectedRatingType)
        // Selecting no puts yes back to its plain drawable.
        assertEquals(listOf(R.drawable.ic_survey_yes, R.drawable.ic_survey_neutral, R.drawable.ic_survey_no_selected), drawn())
    }
}
