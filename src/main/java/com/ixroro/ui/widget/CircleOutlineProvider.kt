package com.ixroro.ui.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A round outline inscribed in the view's bounds; with clipToOutline the view is clipped to it.
 */
class CircleOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
