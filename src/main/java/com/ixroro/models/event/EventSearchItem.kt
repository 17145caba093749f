/*
 * An event search result. It has the same fields and defaults as Event, but is a separate
 * parcelable type.
 */
package com.ixroro.models.event

import android.os.Parcelable

import com.ixroro.models.user.Privacy

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EventSearchItem(
    val id: String = "",
    val title: String = "",
    val baseUrl: String = "",
    val dateRange: String = "",
    val privacy: Privacy? = null,
    val thumbnails: List<Thumbnail> = emptyList()
) : Parcelable
