/*
 * Supplies the trailing "add bucket" row of the buckets list. It inflates the add layout and hands
 * the row the shared InputCallback.
 */
package app.savings.bucket3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bucket.AddItem
import app.bucket.AddItemViewHolder
import app.bucket.BucketRow
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.spacing.InputCallback
import com.dralevan.velrerio.R

/**
 * Adapter delegate for the add bucket view.
 */
internal class AddItemDelegate(
    private val clickListener: InputCallback
) : AdapterDelegate<AddItem, BucketRow, AddItemViewHolder>() {

    /**
     * Matches by row type, not position, so the add row is found wherever it sits.
     */
    override fun isForViewType(item: BucketRow, items: List<BucketRow>, position: Int): Boolean {
        return item is AddItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): AddItemViewHolder {
        return AddItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.stk_listitem_bucket_add,
                parent,
                false
            )
        )
    }

    /**
     * The AddItem carries no data to show. Binding only wires the click callback.
     */
    override fun onBindViewHolder(
        item: AddItem,
        holder: AddItemViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(clickListener)
    }
}
