/*
 * Renders ordinary bucket rows. It accepts BucketRowItem entries, inflates the bucket row layout
 * and binds each holder to the UiBucket carried by the item.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bucket.BucketItem
import app.bucket.BucketRowItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.velrerio.R

internal class BucketDelegate : AdapterDelegate<BucketRowItem, BucketItem, BucketViewHolder>() {
    override fun isForViewType(item: BucketItem, items: MutableList<BucketItem>, position: Int) = item is BucketRowItem

    override fun onBindViewHolder(item: BucketRowItem, holder: BucketViewHolder, payloads: MutableList<Any>) {
        // Payloads are ignored, so every rebind redraws the whole row from the item's bucket.
        holder.bind(item.bucket)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BucketViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_bucket, parent, false)
        return BucketViewHolder(v)
    }
}
