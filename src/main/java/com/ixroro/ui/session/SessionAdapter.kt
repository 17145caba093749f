/*
 * Shows a mixed list of UserListItemData in one RecyclerView: user rows with name and details,
 * attendee cells with an avatar only, and sponsor headers as plain TextViews. getItemViewType maps
 * each subclass to a constant, and onCreateViewHolder builds the matching view for it. Every type
 * shares one ViewHolder, whose bindPerson shows either the avatar image or the person's initials.
 * setData replaces the list and redraws every item.
 */
package com.ixroro.ui.session

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixroro.R
import com.ixroro.models.user.Person
import com.ixroro.ui.user.list.UserListItemData
import com.ixroro.ui.widget.CircleOutlineProvider
import com.ixroro.utils.extensions.getInitials
import com.ixroro.utils.extensions.inflate

/**
 * Role lists (UserItemData rows, taps go to userClick) and the attendee grid (AttendeeItemData
 * cells showing avatar or initials, taps go to itemClick).
 */
class SessionAdapter(
    private var data: List<UserListItemData>,
    private val itemClick: (Person) -> Unit = {},
    private val userClick: (Person) -> Unit
) : RecyclerView.Adapter<SessionAdapter.ViewHolder>() {

    // View-type ids; only onCreateViewHolder reads them, to choose a view.
    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_ATTENDEE = 1
        private const val TYPE_HEADER = 2
    }

    fun setData(data: List<UserListItemData>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is UserListItemData.UserItemData -> TYPE_USER
        is UserListItemData.AttendeeItemData -> TYPE_ATTENDEE
        is UserListItemData.SponsorHeaderItemData -> TYPE_HEADER
    }

    // Header items get a TextView built in code rather than an inflated layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        when (viewType) {
            TYPE_USER -> parent.inflate(R.layout.session_user_item, false)
            TYPE_ATTENDEE -> parent.inflate(R.layout.session_attendee_item, false)
            else -> TextView(parent.context)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = data[position]) {
            is UserListItemData.UserItemData -> {
                holder.bindPerson(item.person)
                // Uses the username when the name is blank.
                holder.itemView.findViewById<TextView>(R.id.text_name).text =
                    if (item.person.name.isNotBlank()) item.person.name else item.person.username
                holder.itemView.findViewById<TextView>(R.id.text_details).apply {
                    // Joins the non-blank values of position and company. For example, "Engineer"
                    // with a blank company gives "Engineer".
                    text = listOf(item.person.position, item.person.company)
                        .filter { it.isNotBlank() }
                        .joinToString(", ")
                    // Reads the text just set, so the details line hides when both values are
                    // blank.
                    visibility = if (text.isBlank()) View.GONE else View.VISIBLE
                }
                holder.itemView.setOnClickListener { userClick(item.person) }
            }
            is UserListItemData.AttendeeItemData -> {
                holder.bindPerson(item.person)
                holder.itemView.setOnClickListener { itemClick(item.person) }
            }
            is UserListItemData.SponsorHeaderItemData -> (holder.itemView as TextView).text = item.title
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both item layouts must contain image_avatar and text_initials, since each lookup result
         * is used without a null check.
         */
        fun bindPerson(person: Person) {
            val avatar = itemView.findViewById<ImageView>(R.id.image_avatar)
            val initials = itemView.findViewById<TextView>(R.id.text_initials)
            // Clips the view itself to a circle, on top of the circleCrop applied to loaded
            // images.
            avatar.outlineProvider = CircleOutlineProvider()
            avatar.clipToOutline = true
            if (person.avatarUrl.isNotBlank()) {
                initials.visibility = View.GONE
                Glide.with(itemView).load(person.avatarUrl).circleCrop().into(avatar)
            } else {
                // Clearing cancels any load started for the person this recycled view showed
                // before, so their image cannot land here.
                Glide.with(itemView).clear(avatar)
                initials.visibility = View.VISIBLE
                // Initials come from the name, or from the username when the name is blank.
                initials.text = (if (person.name.isNotBlank()) person.name else person.username).getInitials()
            }
        }
    }
}
