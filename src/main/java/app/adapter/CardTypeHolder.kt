/*
 * Holds one card-type tile's views, and both fields must be assigned before they are read, or the
 * read throws.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One card-type tile: the brand image and the tick that shows the choice. */
class CardTypeHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var selectedIcon: ImageView
    lateinit var title: ImageView
}
