package com.ixroro.utils.extensions

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Upper-case first letters of the first and last words ("ann lee smith" -> "AS", "ann" -> "A");
 * "" when there are no words.
 */
fun String.getInitials(): String {
    val words = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    return listOfNotNull(words.firstOrNull(), words.drop(1).lastOrNull())
        .joinToString("") { it.first().toString() }
        .uppercase()
}
