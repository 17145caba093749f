/*
 * Lists files by name and passes a tapped file to the callback. setData swaps in the whole list
 * and redraws it.
 */
package com.ixroro.ui.session

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R
import com.ixroro.models.File
import com.ixroro.utils.extensions.inflate

class SessionFileAdapter(
    private val onClick: (File) -> Unit
) : RecyclerView.Adapter<SessionFileAdapter.ViewHolder>() {

    /**
     * Empty until setData is called.
     */
    private var data: List<File> = emptyList()

    fun setData(data: List<File>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.session_file_item, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = data[position]
        holder.name.text = file.name
        // The listener captures this position's file, and a rebind after recycling replaces it.
        holder.itemView.setOnClickListener { onClick(file) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder rather than on every bind.
         */
        val name: TextView = view.findViewById(R.id.text_file_name)
    }
}
