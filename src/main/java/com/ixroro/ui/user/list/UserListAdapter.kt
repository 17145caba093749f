/*
 * Binds a flat list of people-list items to a RecyclerView using two row layouts. getItemViewType
 * maps each item to header or person, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder by the same item kind, so the three must stay in step. setData
 * replaces the whole list and redraws every row.
 */
package com.ixroro.ui.user.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R
import com.ixroro.models.user.Person
import com.ixroro.utils.extensions.inflate

/**
 * Shows section headers and people; tapping a person calls [onClick] with that person.
 */
class UserListAdapter(
    private val onClick: (Person) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PERSON = 1
    }

    private var data: List<UserListItemData> = emptyList()

    fun setData(data: List<UserListItemData>) {
        this.data = data
        // notifyDataSetChanged rebinds all rows, with no diffing or item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * Only sponsor headers use the header layout; user and attendee items share the person row.
     */
    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is UserListItemData.SponsorHeaderItemData -> TYPE_HEADER
        else -> TYPE_PERSON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            HeaderViewHolder(parent.inflate(R.layout.user_list_header_row, false))
        } else {
            PersonViewHolder(parent.inflate(R.layout.user_list_row, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType chose the holder class from this same item.
        when (val item = data[position]) {
            is UserListItemData.SponsorHeaderItemData -> (holder as HeaderViewHolder).bind(item.title)
            is UserListItemData.UserItemData -> (holder as PersonViewHolder).bind(item.person)
            is UserListItemData.AttendeeItemData -> (holder as PersonViewHolder).bind(item.person)
        }
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textHeader: TextView = view.findViewById(R.id.text_header)

        /**
         * A null title shows as an empty header.
         */
        fun bind(title: String?) {
            textHeader.text = title ?: ""
        }
    }

    /**
     * inner so the holder can reach the adapter's onClick.
     */
    private inner class PersonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textName: TextView = view.findViewById(R.id.text_name)
        private val textCaption: TextView = view.findViewById(R.id.text_caption)

        fun bind(person: Person) {
            textName.text = person.name
            // Position and company share one line; the line is hidden when both are blank.
            val caption = listOf(person.position, person.company)
                .filter { it.isNotBlank() }
                .joinToString(", ")
            textCaption.text = caption
            textCaption.visibility = if (caption.isBlank()) View.GONE else View.VISIBLE
            // The listener is reset on each bind, so a recycled row reports the person it now
            // shows.
            itemView.setOnClickListener { onClick(person) }
        }
    }
}
