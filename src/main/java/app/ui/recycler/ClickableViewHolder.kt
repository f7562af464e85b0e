/*
 * Base view holder for list items, with an optional callback that receives the bound item.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ClickableViewHolder<T : ListItem2>(itemView: View): RecyclerView.ViewHolder(itemView) {

    var clickListener: ((item: T) -> Unit)? = null
}
