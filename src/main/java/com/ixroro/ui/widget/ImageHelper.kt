package com.ixroro.ui.widget

import android.content.Context
import android.net.Uri
import javax.inject.Inject

class ImageHelper @Inject constructor(context: Context) {

    /**
     * Asks the image server for a picture as wide as the screen less [margin] pixels, by adding a
     * width query parameter to [url] (a blank url is returned as it is).
     */
    fun adjustImageUrlToScreenWidth(context: Context, url: String, margin: Int): String {
        if (url.isBlank()) return url
        val width = (context.resources.displayMetrics.widthPixels - margin).coerceAtLeast(1)
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("width", width.toString())
            .build()
            .toString()
    }
}
