/*
 * Renders the add-bucket row of a bucket list. It claims only AddBucketItem entries, inflates the
 * add-row layout and hands the InputCallback given at construction to each holder it binds.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bucket.AddBucketItem
import app.bucket.AddBucketViewHolder
import app.bucket.BucketItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.spacing.InputCallback
import com.dralevan.velrerio.R

internal class AddBucketDelegate(private val clickListener: InputCallback) : AdapterDelegate<AddBucketItem, BucketItem, AddBucketViewHolder>() {
    /**
     * Selection is by runtime type only; the rest of the list and the position are ignored.
     */
    override fun isForViewType(item: BucketItem, items: MutableList<BucketItem>, position: Int) = item is AddBucketItem

    override fun onBindViewHolder(item: AddBucketItem, holder: AddBucketViewHolder, payloads: MutableList<Any>) {
        holder.bind(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): AddBucketViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_bucket_add, parent, false)
        return AddBucketViewHolder(v)
    }
}
