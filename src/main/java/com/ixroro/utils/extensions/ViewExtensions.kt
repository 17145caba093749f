package com.ixroro.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * Sets the text only when it differs, so a value echoed back from a view model neither moves the
 * cursor nor fires the text watchers again.
 */
fun TextView.setTextIfChanged(text: CharSequence?) {
    if (this.text?.toString().orEmpty() != text?.toString().orEmpty()) setText(text)
}

fun View?.hideKeyboard() {
    this ?: return
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Hides the keyboard shown for view, or for the whole window when there is no view.
 */
fun Activity.hideKeyboard(view: View?) {
    (view ?: window?.decorView).hideKeyboard()
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * This many dp in pixels on the given resources' screen.
 */
fun Int.toDp(resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics)
