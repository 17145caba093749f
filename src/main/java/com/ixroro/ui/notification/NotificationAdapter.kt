/*
 * Binds notification items to rows showing a title, a message and a time. setData replaces the
 * whole list and calls notifyDataSetChanged, so every visible row is rebound and no item
 * animations run.
 */
package com.ixroro.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R

class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until the first setData call.
     */
    private var items: List<NotificationViewModel.NotificationItem> = emptyList()

    fun setData(items: List<NotificationViewModel.NotificationItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_row, parent, false))

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // The position indexes the list from the most recent setData call.
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.text_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.text_message).text = item.message
        holder.itemView.findViewById<TextView>(R.id.text_time).text = item.time
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up the three text views on
     * every bind.
     */
    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
