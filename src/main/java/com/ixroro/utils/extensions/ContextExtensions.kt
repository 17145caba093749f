/*
 * Small Context helpers for intent resolution, colors and toasts.
 */
package com.ixroro.utils.extensions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Runs onResolved when some installed activity can handle the intent, else onNotResolved.
 */
fun Context.canResolveActivity(intent: Intent, onResolved: () -> Unit, onNotResolved: () -> Unit) {
    // resolveActivity returns null when no installed activity matches, so callers can avoid
    // startActivity throwing ActivityNotFoundException.
    if (intent.resolveActivity(packageManager) != null) onResolved() else onNotResolved()
}

/**
 * Reads the color through ContextCompat, which uses the context's theme where the platform
 * supports it.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
