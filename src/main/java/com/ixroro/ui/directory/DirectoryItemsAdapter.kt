/*
 * Shows one row per DirectoryItemData with its title, and hands the tapped item to onClick.
 */
package com.ixroro.ui.directory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.R
import com.ixroro.utils.extensions.inflate

class DirectoryItemsAdapter(
    private val onClick: (DirectoryViewModel.DirectoryItemData) -> Unit
) : RecyclerView.Adapter<DirectoryItemsAdapter.ViewHolder>() {

    private var data: List<DirectoryViewModel.DirectoryItemData> = emptyList()

    /**
     * Replaces the whole list and redraws every row; no per-item diff is made.
     */
    fun setData(data: List<DirectoryViewModel.DirectoryItemData>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.directory_item_row, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.title.text = item.title
        // The listener is set again on each bind, so a recycled row reports the item it shows now,
        // not its earlier one.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.text_directory_title)
    }
}
