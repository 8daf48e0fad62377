/*
 * Holds one wallet tile's views; both lateinit fields must be assigned before reading, or the read
 * throws.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One wallet tile: icon and name. */
class WalletHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var icon: ImageView
    lateinit var walletName: TextView
}
