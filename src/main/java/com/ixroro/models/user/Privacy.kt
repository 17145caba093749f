/*
 * Per-event access and visibility switches. All of them default to false, so Privacy() requires
 * neither login nor passwall.
 */
package com.ixroro.models.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Privacy(
    val requiresLogin: Boolean = false,
    val requiresPasswall: Boolean = false,
    val showAttendees: Boolean = false,
    val showFilesWhenAuthenticated: Boolean = false,
    val freezeSchedule: Boolean = false
) : Parcelable
