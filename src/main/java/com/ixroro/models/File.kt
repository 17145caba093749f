/*
 * A named file path. It is parcelable, so it can travel in Bundles and Intents.
 */
package com.ixroro.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class File(
    val name: String = "",
    val path: String = ""
) : Parcelable
