package com.ixroro.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * The signed-in user's standing for one session. status holds a [StatusType.type] value.
 */
@Parcelize
data class Status(
    val username: String = "",
    val privacy: Boolean = false,
    val status: String = StatusType.NOT_ATTENDING.type,
    val title: String = "",
    val plusOnes: Int = 0
) : Parcelable
