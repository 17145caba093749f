/*
 * Builds a yes/neutral/no rating widget with a title and an optional message field, as a
 * ConstraintLayout filled from a layout resource. Every constructor runs setup, which inflates the
 * children, pads the view, attaches click listeners and then applies the small variant. Setting
 * variant resizes the icons through a ConstraintSet and turns on icon clicks and the message field
 * only for the large variant. A click or an assignment to selectedRatingType goes through
 * toggleSelectedFeedbackRatingType, which swaps the icon drawables so at most one shows as
 * selected, then stores the choice. The text and visibility properties hold no state of their own
 * and read or write the child views directly.
 */
package com.ixroro.ui.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.ixroro.R
import com.ixroro.models.survey.FeedbackRatingType
import com.ixroro.utils.extensions.inflate
import com.ixroro.utils.extensions.setTextIfChanged

class FeedbackView : ConstraintLayout {

    /**
     * Defaults to the small variant; the setter applies the layout before storing the value and
     * does nothing when the value is unchanged.
     */
    var variant = FeedbackViewVariant.SMALL_ICONS_NO_MESSAGE
        set(value) {
            if (field == value) return

            setUpViewVariant(value)
            field = value
        }

    /**
     * The setter stores the field before calling toggleSelectedFeedbackRatingType, which assigns
     * this property again; because the field already matches by then, that second assignment stops
     * at the equality check instead of recursing without end.
     */
    var selectedRatingType = FeedbackRatingType.NONE
        set(value) {
            if (field == value) return

            field = value
            toggleSelectedFeedbackRatingType(value)
        }

    /**
     * Looks up the title TextView on each access, so the value is whatever the child currently
     * shows.
     */
    var title: String
        get() {
            val title = findViewById<TextView>(R.id.text_feedback_title)
            return title.text.toString()
        }
        set(value) {
            val title = findViewById<TextView>(R.id.text_feedback_title)
            title.text = value
        }
    /**
     * The getter returns the text currently in the input, including anything the user typed; the
     * setter goes through setTextIfChanged.
     */
    var message: String
        get() {
            val messageInput = findViewById<EditText>(R.id.input_feedback_message)
            return messageInput.text.toString()
        }
        set(value) {
            val messageInput = findViewById<EditText>(R.id.input_feedback_message)
            messageInput.setTextIfChanged(value)
        }
    var messageHint: String
        get() {
            val messageInput = findViewById<EditText>(R.id.input_feedback_message)
            return messageInput.hint.toString()
        }
        set(value) {
            val messageInput = findViewById<EditText>(R.id.input_feedback_message)
            messageInput.hint = value
        }
    /**
     * Only VISIBLE counts as shown. A later change of variant overwrites this, because
     * setUpViewVariant sets the visibility of the same input.
     */
    var showMessageInput: Boolean
        get() {
            val messageInput = findViewById<EditText>(R.id.input_feedback_message)
            return messageInput.visibility == View.VISIBLE
        }
        set(value) {
            val messageInput = findViewById<EditText>(R.id.input_feedback_message)
            messageInput.visibility = if (value) View.VISIBLE else View.GONE
        }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        setup()
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) :
        super(context, attributes, defStyle) {
        setup()
    }

    private fun setup() {
        // Inflation must come first: every later step looks up child views by id, and those
        // lookups find nothing before the layout is inflated.
        inflate(R.layout.feedback_view, true)
        setUpParent()
        observePositiveFeedbackClicks()
        observeNeutralFeedbackClicks()
        observeNegativeFeedbackClicks()

        // The initial variant is already stored, so apply its layout directly
        setUpViewVariant(FeedbackViewVariant.SMALL_ICONS_NO_MESSAGE)
    }

    private fun setUpParent() {
        // The same default_margin offset is applied to all four sides.
        val padding = context.resources.getDimensionPixelOffset(R.dimen.default_margin)
        setPadding(padding, padding, padding, padding)
    }

    private fun setUpViewVariant(variant: FeedbackViewVariant) {
        // Large icons get a fixed pixel size and show the message field. Small icons use
        // WRAP_CONTENT, the constant -2, so each icon is sized by its drawable and the message
        // field is hidden.
        val iconsSizePx: Int = when (variant) {
            FeedbackViewVariant.LARGE_ICONS_WITH_MESSAGE ->
            {
                val messageInput = findViewById<EditText>(R.id.input_feedback_message)
                messageInput.visibility = View.VISIBLE
                context.resources.getDimensionPixelOffset(R.dimen.feedback_icons_large)
            }
            FeedbackViewVariant.SMALL_ICONS_NO_MESSAGE ->
            {
                val messageInput = findViewById<EditText>(R.id.input_feedback_message)
                messageInput.visibility = View.GONE
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Resize images
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints of all children, so only the six size values
        // change; setConstraintSet then hands the edited set to the layout.
        constraintSet.clone(this)
        constraintSet.constrainWidth(R.id.icon_feedback_yes, iconsSizePx)
        constraintSet.constrainHeight(R.id.icon_feedback_yes, iconsSizePx)
        constraintSet.constrainWidth(R.id.icon_feedback_neutral, iconsSizePx)
        constraintSet.constrainHeight(R.id.icon_feedback_neutral, iconsSizePx)
        constraintSet.constrainWidth(R.id.icon_feedback_no, iconsSizePx)
        constraintSet.constrainHeight(R.id.icon_feedback_no, iconsSizePx)
        setConstraintSet(constraintSet)

        // Allow interaction
        setUpAllowInteraction(variant)
    }

    /**
     * Icons are clickable and focusable only in the large variant. This runs after the click
     * listeners are attached because setOnClickListener makes a view clickable, which would
     * otherwise leave the small icons tappable.
     */
    private fun setUpAllowInteraction(variant: FeedbackViewVariant) {
        val allowInteraction = variant == FeedbackViewVariant.LARGE_ICONS_WITH_MESSAGE
        val yesImageView = findViewById<ImageView>(R.id.icon_feedback_yes)
        yesImageView.isClickable = allowInteraction
        yesImageView.isFocusable = allowInteraction

        val neutralImageView = findViewById<ImageView>(R.id.icon_feedback_neutral)
        neutralImageView.isClickable = allowInteraction
        neutralImageView.isFocusable = allowInteraction

        val noImageView = findViewById<ImageView>(R.id.icon_feedback_no)
        noImageView.isClickable = allowInteraction
        noImageView.isFocusable = allowInteraction
    }

    private fun observePositiveFeedbackClicks() {
        val yesImageView = findViewById<ImageView>(R.id.icon_feedback_yes)
        yesImageView.setOnClickListener {
            // Tapping an already selected icon keeps it selected, since there is no branch that
            // clears the rating on a second tap.
            toggleSelectedFeedbackRatingType(FeedbackRatingType.YES)
        }
    }

    private fun observeNeutralFeedbackClicks() {
        val neutralImageView = findViewById<ImageView>(R.id.icon_feedback_neutral)
        neutralImageView.setOnClickListener {
            toggleSelectedFeedbackRatingType(FeedbackRatingType.NEUTRAL)
        }
    }

    private fun observeNegativeFeedbackClicks() {
        val noImageView = findViewById<ImageView>(R.id.icon_feedback_no)
        noImageView.setOnClickListener {
            toggleSelectedFeedbackRatingType(FeedbackRatingType.NO)
        }
    }

    /**
     * One icon gets its selected drawable and the other two the plain one; NONE resets all three.
     * Example: tapping neutral while YES is stored repaints the icons and assigns NEUTRAL; the
     * setter stores it and calls back here once more, repainting the same state, and the third
     * assignment stops at the equality check.
     */
    private fun toggleSelectedFeedbackRatingType(selectedFeedbackRatingType: FeedbackRatingType) {
        when (selectedFeedbackRatingType) {
            FeedbackRatingType.YES -> {
                setSelected(FeedbackRatingType.YES)
                setUnselected(FeedbackRatingType.NEUTRAL)
                setUnselected(FeedbackRatingType.NO)
            }
            FeedbackRatingType.NEUTRAL -> {
                setSelected(FeedbackRatingType.NEUTRAL)
                setUnselected(FeedbackRatingType.YES)
                setUnselected(FeedbackRatingType.NO)
            }
            FeedbackRatingType.NO -> {
                setSelected(FeedbackRatingType.NO)
                setUnselected(FeedbackRatingType.YES)
                setUnselected(FeedbackRatingType.NEUTRAL)
            }
            FeedbackRatingType.NONE -> {
                setUnselected(FeedbackRatingType.NO)
                setUnselected(FeedbackRatingType.NEUTRAL)
                setUnselected(FeedbackRatingType.YES)
            }
        }

        selectedRatingType = selectedFeedbackRatingType
    }

    /**
     * Swaps the icon for the given rating to its highlighted drawable; setUnselected below
     * restores the plain one.
     */
    private fun setSelected(feedbackRatingType: FeedbackRatingType) {
        when (feedbackRatingType) {
            FeedbackRatingType.YES -> {
                val yesImageView = findViewById<ImageView>(R.id.icon_feedback_yes)
                yesImageView.setImageResource(R.drawable.ic_survey_yes_selected)
            }
            FeedbackRatingType.NEUTRAL -> {
                val neutralImageView = findViewById<ImageView>(R.id.icon_feedback_neutral)
                neutralImageView.setImageResource(R.drawable.ic_survey_neutral_selected)
            }
            FeedbackRatingType.NO -> {
                val noImageView = findViewById<ImageView>(R.id.icon_feedback_no)
                noImageView.setImageResource(R.drawable.ic_survey_no_selected)
            }
            else -> {
                val yesImageView = findViewById<ImageView>(R.id.icon_feedback_yes)
                yesImageView.setImageResource(R.drawable.ic_survey_yes_selected)
            }
        }
    }

    private fun setUnselected(feedbackRatingType: FeedbackRatingType) {
        when (feedbackRatingType) {
            FeedbackRatingType.YES -> {
                val yesImageView = findViewById<ImageView>(R.id.icon_feedback_yes)
                yesImageView.setImageResource(R.drawable.ic_survey_yes)
            }
            FeedbackRatingType.NEUTRAL -> {
                val neutralImageView = findViewById<ImageView>(R.id.icon_feedback_neutral)
                neutralImageView.setImageResource(R.drawable.ic_survey_neutral)
            }
            FeedbackRatingType.NO -> {
                val noImageView = findViewById<ImageView>(R.id.icon_feedback_no)
                noImageView.setImageResource(R.drawable.ic_survey_no)
            }
            else -> {
                val yesImageView = findViewById<ImageView>(R.id.icon_feedback_yes)
                yesImageView.setImageResource(R.drawable.ic_survey_yes)
            }
        }
    }
}
