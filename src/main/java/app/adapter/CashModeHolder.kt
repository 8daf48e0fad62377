/*
 * Holds one cash-mode row's views, and both lateinit fields must be assigned before any read, or
 * the read throws.
 */
package app.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One cash or bank-transfer row: its name and its check button. */
class CashModeHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var modeName: TextView
    lateinit var selectButton: ImageButton
}
