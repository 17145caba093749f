/*
 * Two feedback layouts: small icons without a message, or large icons with one.
 */
package com.ixroro.ui.feedback

enum class FeedbackViewVariant {
    SMALL_ICONS_NO_MESSAGE,
    LARGE_ICONS_WITH_MESSAGE
}
