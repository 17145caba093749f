package com.ixroro.ui.user.list

import com.ixroro.models.user.Person

/**
 * One row of a people list: a person, or a section header.
 */
sealed class UserListItemData {
    data class UserItemData(val person: Person) : UserListItemData()
    data class SponsorHeaderItemData(val title: String?) : UserListItemData()
    data class AttendeeItemData(val person: Person) : UserListItemData()
}
