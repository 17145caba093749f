/*
 * Shows one row per TypeItemData, with its title and its value. setData replaces the whole list
 * and redraws it, and the rows take no taps.
 */
package com.ixroro.ui.session

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R
import com.ixroro.utils.extensions.inflate

class SessionTypeAdapter : RecyclerView.Adapter<SessionTypeAdapter.ViewHolder>() {

    private var data: List<TypeItemData> = emptyList()

    fun setData(data: List<TypeItemData>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.session_type_item, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = data[position].title
        // A null value shows as empty text while the row stays visible.
        holder.value.text = data[position].value.orEmpty()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once, when the holder is created.
         */
        val title: TextView = view.findViewById(R.id.text_type_title)
        val value: TextView = view.findViewById(R.id.text_type_value)
    }
}
