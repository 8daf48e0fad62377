/*
 * Pairs each donation with an added flag, then binds it as a row showing its name, its amount and
 * an add or added label. The selected id list is read only once, at construction, so later changes
 * to that list never reach the rows. After that, only a changed amountAdded followed by a rebind
 * alters a label. Clicks go to one shared listener, which reads the row's tag.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.models.DonationData

/**
 * The donations the payer may add. A donation starts added when its id is among the selected
 * ones; a tap goes to clickListener with the row tagged by its position.
 */
class DonationAdapter(
    donations: List<DonationData>,
    selected: MutableList<Int>,
    val clickListener: View.OnClickListener
) : RecyclerView.Adapter<DonationAdapter.Holder>() {

    /**
     * amountAdded is mutable so a row's label can change on rebind without building the items
     * again.
     */
    class Item(val donation: DonationData, var amountAdded: Boolean)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.sp_donation_name)
        val amount: TextView = view.findViewById(R.id.sp_donation_amount)
        val state: TextView = view.findViewById(R.id.sp_donation_state)
    }

    val items = ArrayList(donations.map { Item(it, selected.contains(it.donationDetailsId)) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sp_donation_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.donation.name
        holder.amount.text = item.donation.donationAmount.toString()
        holder.state.setText(if (item.amountAdded) R.string.sp_added else R.string.sp_add)
        // The tag is the position as a String, unlike the Int tags of the other adapters, so the
        // listener has to parse it.
        holder.itemView.tag = position.toString()
        holder.itemView.setOnClickListener(clickListener)
    }
}
