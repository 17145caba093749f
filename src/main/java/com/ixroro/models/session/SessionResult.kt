/*
 * Describes one session: timing, venue and coordinates, seat availability, the user's standing,
 * the people involved, tag lists, custom fields and files. Every type here is parcelable, so a
 * session can be passed in an Android Bundle. The time strings are what TimeBuilder.parseDate
 * reads in the event's zone. seatStatus text can be read with SeatStatus.fromString, which turns
 * unmatched or null text into Unknown.
 */
package com.ixroro.models.session

import android.os.Parcelable

import com.ixroro.models.File
import com.ixroro.models.Status

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SessionResult(
    val id: String = "",
    val name: String = "",
    /** HTML. */
    val description: String = "",
    val shortLink: String = "",
    /** "#RRGGBB". */
    val colorString: String = "",
    val eventType: List<String> = emptyList(),
    val eventTypeSort: Int = 0,
    val eventSubtype: List<String> = emptyList(),
    /** ISO-8601 instants, e.g. "2027-03-10T15:00:00Z". */
    val sortDate: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val venue: String = "",
    val address: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val rsvpUrl: String = "",
    val mediaUrl: String = "",
    /** A [com.ixroro.models.SeatStatus] name. */
    val seatStatus: String = "",
    val availableSeats: Int = 0,
    val status: Status = Status(),
    val speakers: List<SessionPerson> = emptyList(),
    val artists: List<SessionPerson> = emptyList(),
    val exhibitors: List<SessionPerson> = emptyList(),
    val moderators: List<SessionPerson> = emptyList(),
    val sponsors: List<SessionPerson> = emptyList(),
    val subject: List<String> = emptyList(),
    val company: List<String> = emptyList(),
    val audience: List<String> = emptyList(),
    val geoArea: List<String> = emptyList(),
    val sessionCustomFields: List<CustomField> = emptyList(),
    val files: List<File> = emptyList()
) : Parcelable

/**
 * A person linked to a session, by username and display name.
 */
@Parcelize
data class SessionPerson(
    val username: String = "",
    val name: String = ""
) : Parcelable

/**
 * Unlike the other string fields, which default to empty, value is nullable and defaults to null.
 */
@Parcelize
data class CustomField(
    val name: String = "",
    val value: String? = null
) : Parcelable
