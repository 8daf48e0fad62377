/*
 * Re-tags the tapped view with a fixed position before passing the click on to the adapter's own
 * listener. In mode 0 it first stores the card's index as CardTypeAdapter's selection and redraws
 * the whole list. Every other mode takes the adapter to be a PaymentModeAdapter.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on an adapter row. The row is tagged with its position, which the adapter's listener
 * reads. Mode 0 (card types) also marks the tapped card as the chosen one.
 */
internal class AdapterClickListener(val position: Int, val adapter: RecyclerView.Adapter<*>, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        v.tag = position
        when (mode) {
            0 -> {
                val cards = adapter as CardTypeAdapter
                // A card whose index is null stores -1.
                cards.selectedPosition = cards.items[position].index ?: -1
                cards.notifyDataSetChanged()
                cards.clickListener?.onClick(v)
            }
            else -> (adapter as PaymentModeAdapter).clickListener?.onClick(v)
        }
    }
}
