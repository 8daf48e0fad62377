/*
 * Shows a list of card types, each with a remotely loaded image and a marker icon whose drawable
 * depends on selectedPosition. onCreateViewHolder inflates the row and fills the holder's views.
 * onBindViewHolder loads the image, picks the marker and attaches an AdapterClickListener carrying
 * the row position, this adapter and code 0. selectedPosition is compared against each item's
 * index field, not its place in the list.
 */
package app.adapter

import com.sabpaisa.gateway.android.sdk.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.payment.dialog.CardSelectionListener
import com.sabpaisa.gateway.android.sdk.models.CardTypeModel
import com.squareup.picasso.Picasso

internal class CardTypeAdapter(
    items: ArrayList<CardTypeModel?>,
    clickListener: CardSelectionListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<CardTypeModel>
    var selectedPosition = -1
    var imageLoader: Picasso? = null
    val clickListener: CardSelectionListener?

    init {
        // The cast keeps the caller's list object, so later changes to that list appear here once
        // the adapter is notified.
        this.items = items as ArrayList<CardTypeModel>
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.sp_card_type_item, parent, false)
        // A new Picasso instance is built on each row creation. Binding uses whichever one was
        // built last.
        imageLoader = Picasso.Builder(parent.context).build()
        val vh = CardTypeHolder(v)
        vh.selectedIcon = v.findViewById<View>(R.id.card_type_selected_icon) as ImageView
        vh.title = v.findViewById(R.id.card_type_image)
        return vh
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val maHoler : CardTypeHolder = holder as CardTypeHolder
        val item = items.get(position)
        imageLoader?.load(items.get(position).imageUrl)?.into(maHoler.title)
        // A value of -1 means nothing is chosen, and every row shows the neutral icon. Otherwise
        // only the item whose index equals selectedPosition shows the selected icon. For example,
        // selectedPosition 2 marks the item with index 2 wherever it sits in the list.
        if (selectedPosition != -1) {
            if (selectedPosition == item.index) {
                maHoler.selectedIcon.setImageResource(R.drawable.card_type_selected)
            } else {
                maHoler.selectedIcon.setImageResource(R.drawable.card_type_unselected)
            }
        } else {
            maHoler.selectedIcon.setImageResource(R.drawable.card_type_none)
        }

        holder.itemView.setOnClickListener(AdapterClickListener(position, this,0))
    }
}
