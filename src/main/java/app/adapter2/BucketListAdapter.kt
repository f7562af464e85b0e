/*
 * Shows bucket rows followed, when there is room, by an add-bucket row. Two delegates split the
 * rendering by item type, and submitItems builds the shown list and refreshes the view.
 */
package app.adapter2

import app.bucket.AddBucketItem
import app.bucket.BucketItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.spacing.InputCallback

internal class BucketListAdapter(addItemListener: InputCallback) : DelegatingAdapter<List<BucketItem>>() {
    init {
        delegatesManager.addDelegate(AddBucketDelegate(addItemListener))
        delegatesManager.addDelegate(BucketDelegate())
    }

    fun submitItems(items: List<BucketItem>) {
        // The "add bucket" row is only offered while there are fewer than 11 items
        if (items.size < 11) {
            // A new list is built, so the caller's list is left as it was; for example, 10 buckets
            // show as 11 rows, the last being the add row.
            ArrayList<BucketItem>().apply {
                addAll(items)
                add(AddBucketItem())
            }.also { super.setItems(it) }
        } else super.setItems(items)
        // The whole list is redrawn because no diffing is done.
        notifyDataSetChanged()
    }
}
