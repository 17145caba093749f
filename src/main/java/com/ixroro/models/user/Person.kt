package com.ixroro.models.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Person(
    val username: String = "",
    val name: String = "",
    val email: String = "",
    val company: String = "",
    val position: String = "",
    val bio: String = "",
    val avatarUrl: String = "",
    /** A [UserType.role]. */
    val role: String = "",
    val private: Boolean = false,
    val featured: Boolean = false,
    /** Sponsor level name, matching one of the event strings "sponsors_lvl_0" to "sponsors_lvl_3". */
    val level: String? = null,
    /** Ids of the sessions this person is in. */
    val sessions: List<String> = emptyList(),
    val optIns: OptIns = OptIns()
) : Parcelable

@Parcelize
data class OptIns(
    val emailNotifications: Boolean = false,
    val individualEmails: Boolean = false
) : Parcelable
