/*
 * Lists events as rows showing the title and date range, and reports a tapped event to
 * onEventClick.
 */
package com.ixroro.ui.event.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R
import com.ixroro.models.event.Event

class EventSearchAdapter(
    private val onEventClick: (Event) -> Unit
) : RecyclerView.Adapter<EventSearchAdapter.EventViewHolder>() {

    private var events: List<Event> = emptyList()

    /**
     * Replaces the whole list and redraws every row; there is no per-item diff.
     */
    fun setData(events: List<Event>) {
        this.events = events
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_search_row, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = events[position]
        // Views are looked up on each bind rather than held in the holder, which keeps the holder
        // empty.
        holder.itemView.findViewById<TextView>(R.id.text_title).text = event.title
        holder.itemView.findViewById<TextView>(R.id.text_dates).text = event.dateRange
        // The listener is reset on every bind, so a recycled row reports the event it currently
        // shows.
        holder.itemView.setOnClickListener { onEventClick(event) }
    }

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
