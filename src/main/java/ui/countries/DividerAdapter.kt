/*
 * Supplies the divider rows of a list of ListItem2 entries. It claims every DividerItem and
 * creates a full-width view, one pixel tall, whose background is the theme's listDivider drawable.
 * The row depends on nothing in the item, so binding does nothing.
 */
package ui.countries

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import items.ListItems.DividerItem

/** Delegate for the divider row: a one-pixel line in the theme's divider colour. */
class DividerAdapter : AdapterDelegate<DividerItem, ListItem2, DividerAdapter.DividerViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean = item is DividerItem

    /**
     * Empty because the divider carries no data, so a reused holder already looks right.
     */
    override fun onBindViewHolder(item: DividerItem, holder: DividerViewHolder, payloads: List<Any>) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): DividerViewHolder {
        val context = parent.context
        // The typed array is read once for the drawable and must be recycled afterwards, which
        // happens once the view is built.
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val line = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            background = attributes.getDrawable(0)
        }
        attributes.recycle()
        return DividerViewHolder(line)
    }

    class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
