/*
 * Renders a flat list of ScheduleRow values in a RecyclerView. Each row's layout resource id
 * doubles as its view type, so onCreateViewHolder can inflate that id directly. setData replaces
 * the whole list and redraws it. Session rows pass taps to the callback, while header rows clear
 * any listener.
 */
package com.ixroro.ui.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R
import com.ixroro.models.session.SessionResult

/**
 * Day headers and session rows (time range and title); a tap on a session row is passed to
 * [onSessionClick].
 */
class ScheduleAdapter(
    private val onSessionClick: (SessionResult) -> Unit
) : RecyclerView.Adapter<ScheduleAdapter.RowViewHolder>() {

    /**
     * Replaced as a whole by setData; rows are never added or removed one at a time.
     */
    private var rows: List<ScheduleRow> = emptyList()

    fun setData(rows: List<ScheduleRow>) {
        this.rows = rows
        // Redraws every row with no diffing, so any change to the list costs a full rebind.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Returns a layout id rather than a small constant, and onCreateViewHolder relies on that to
     * inflate it. Because ScheduleRow is sealed, this when has to cover every subclass.
     */
    override fun getItemViewType(position: Int): Int =
        when (rows[position]) {
            is ScheduleRow.DayHeader -> R.layout.schedule_day_row
            is ScheduleRow.SessionItem -> R.layout.schedule_session_row
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        when (val row = rows[position]) {
            is ScheduleRow.DayHeader -> {
                holder.itemView.findViewById<TextView>(R.id.text_day).text = row.title
                holder.itemView.setOnClickListener(null)
            }
            is ScheduleRow.SessionItem -> {
                holder.itemView.findViewById<TextView>(R.id.text_time).text = row.timeRange
                holder.itemView.findViewById<TextView>(R.id.text_title).text = row.session.name
                // The lambda captures this row's session, and a rebind after recycling replaces it
                // with the new row's session.
                holder.itemView.setOnClickListener { onSessionClick(row.session) }
            }
        }
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
