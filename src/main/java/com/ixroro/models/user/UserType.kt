package com.ixroro.models.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * mapKey is the event strings key of the type's label, role the value of [Person.role] and the key
 * of the role map.
 */
sealed class UserType(val mapKey: String, val role: String, val display: String) : Parcelable {

    @Parcelize
    object Attendee : UserType("attendees", "attendee", "Attendees")

    @Parcelize
    object Speaker : UserType("speakers", "speaker", "Speakers")

    @Parcelize
    object Artist : UserType("artists", "artist", "Artists")

    @Parcelize
    object Exhibitor : UserType("exhibitors", "exhibitor", "Exhibitors")

    @Parcelize
    object Moderator : UserType("moderators", "moderator", "Moderators")

    @Parcelize
    object Sponsor : UserType("sponsors", "sponsor", "Sponsors")

    companion object {

        /**
         * A getter rather than a stored list: a stored one would be built while this class is
         * initialised and could then hold a null for an object whose initialisation started first.
         */
        val all: List<UserType>
            get() = listOf(Attendee, Speaker, Artist, Exhibitor, Moderator, Sponsor)

        fun fromRole(role: String): UserType? = all.firstOrNull { it.role == role }

        /**
         * Exhibitors and sponsors are ordered by company, then name; the other types by name. Both
         * ignore case.
         */
        fun getComparator(userType: UserType): Comparator<Person> =
            when (userType) {
                Exhibitor, Sponsor ->
                    compareBy(String.CASE_INSENSITIVE_ORDER, Person::company)
                        .thenBy(String.CASE_INSENSITIVE_ORDER, Person::name)
                else -> compareBy(String.CASE_INSENSITIVE_ORDER, Person::name)
            }
    }
}
