/*
 * Parcelable event listing entry. privacy is nullable and defaults to null, while thumbnails
 * defaults to an empty list.
 */
package com.ixroro.models.event

import android.os.Parcelable

import com.ixroro.models.user.Privacy

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Event(
    val id: String = "",
    val title: String = "",
    /** The event's own API base URL, ending with "/". */
    val baseUrl: String = "",
    val dateRange: String = "",
    val privacy: Privacy? = null,
    val thumbnails: List<Thumbnail> = emptyList()
) : Parcelable

@Parcelize
data class Thumbnail(
    val url: String = ""
) : Parcelable
