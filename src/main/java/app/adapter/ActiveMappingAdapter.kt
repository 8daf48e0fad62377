/*
 * Shows a list of ActiveMapping entries in a RecyclerView, using a row or tile layout that the
 * constructor's type fixes for every holder. Each bound view takes its label from the endpoint's
 * bank name, or the paymode name when there is none, and its selection from selectedAndroid. All
 * clicks go to one shared listener, which tells the rows apart by the position stored in each
 * view's tag.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping

/**
 * The checkout screens' list of mappings: type 0 draws a row per bank or option, any other type a
 * tile per wallet or app. Each item view carries its position as tag for the click listener.
 */
class ActiveMappingAdapter(
    items: ArrayList<*>,
    val clickListener: View.OnClickListener?,
    val type: Int
) : RecyclerView.Adapter<ActiveMappingAdapter.Holder>() {

    /**
     * The cast is unchecked because of erasure, so elements are only checked as ActiveMapping when
     * onBindViewHolder reads them.
     */
    @Suppress("UNCHECKED_CAST")
    var items: ArrayList<ActiveMapping> = items as ArrayList<ActiveMapping>

    /** The search of the bank list sets the shown items under this name. */
    var mappings: ArrayList<ActiveMapping>
        get() = items
        set(value) {
            // Replacing the list does not notify the adapter, so the new items only show after the
            // caller refreshes it.
            items = value
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.mapping_name)
        val check: ImageView = view.findViewById(R.id.mapping_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Because type is fixed per adapter, every holder gets the same layout and viewType plays
        // no part.
        val layout = if (type == 0) R.layout.item_active_mapping else R.layout.item_active_mapping_tile
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val mapping = items[position]
        holder.name.text = mapping.endpoint?.bankName ?: mapping.paymode?.paymodeName
        // A null selectedAndroid counts as unselected, so both the check icon and the whole row
        // lose their selected state on rebind.
        holder.check.isSelected = mapping.selectedAndroid == true
        holder.itemView.isSelected = mapping.selectedAndroid == true
        // The tag is the adapter position at bind time, so it is only current until the items move
        // without a rebind.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(clickListener)
    }

    /**
     * Rebinds one row, which also renews its tag and its selected state.
     */
    fun refreshItem(position: Int) = notifyItemChanged(position)
}
