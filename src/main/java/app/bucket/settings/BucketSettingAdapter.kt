/*
 * Feeds a RecyclerView list of buckets that the user can reorder by dragging. setItems and
 * setShowDragHandles replace state and redraw every row. onItemMove is called by ReorderCallback
 * during a drag; it swaps two rows and rewrites their withdrawalOrder. Each bound row gets the
 * handle flag and dragListener, so its handle can start the drag.
 */
package app.bucket.settings

import account5.UiBucket
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ReorderCallback
import com.dralevan.velrerio.R
import java.util.Collections

class BucketSettingAdapter(
    private val dragListener: OnStartDragListener
) : RecyclerView.Adapter<BucketSettingViewHolder>(),
    ReorderCallback.ItemMoveListener {

    private var showDragHandles: Boolean = false
    private var items: List<UiBucket> = emptyList()

    interface OnStartDragListener {
        fun onStartDrag(vh: RecyclerView.ViewHolder)
    }

    fun setItems(items: List<UiBucket>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The item at position 0 is pinned and never takes part in a move
        if (fromPosition == 0 || toPosition == 0)
            return

        // withdrawalOrder is kept as list position plus one and is set before the swap. For
        // example, moving position 2 to 3 gives the item leaving 2 order 4 and the item at 3 order
        // 3.
        items[fromPosition].withdrawalOrder = toPosition + 1
        items[toPosition].withdrawalOrder = fromPosition + 1
        Collections.swap(items, fromPosition, toPosition)

        notifyItemMoved(fromPosition, toPosition)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BucketSettingViewHolder, position: Int) {
        holder.bind(items[position], showDragHandles, dragListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketSettingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stk_listitem_bucket_setting_withdrawal, parent, false)

        return BucketSettingViewHolder(view)
    }

    fun setShowDragHandles(dragHandlesVisible: Boolean) {
        showDragHandles = dragHandlesVisible
        notifyDataSetChanged()
    }
}
