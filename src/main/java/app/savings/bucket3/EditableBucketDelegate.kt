/*
 * Shows every bucket row away from the core-savings position as an editable amount field. It
 * passes a callback so each edit can make the adapter recompute the remainder.
 */
package app.savings.bucket3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bucket.BucketRow
import app.bucket.BucketRowWrapper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.velrerio.R
import java.math.BigDecimal

/** Adapter delegate for editable buckets. */
internal class EditableBucketDelegate(
    private val index: Int,
    private val total: BigDecimal,
    private val onDistributionChangedListener: () -> Unit
) : AdapterDelegate<BucketRowWrapper, BucketRow, EditableBucketViewHolder>() {

    /**
     * Matches every position except index. With index -1 (no core bucket), every position matches.
     */
    override fun isForViewType(item: BucketRow, items: List<BucketRow>, position: Int): Boolean {
        return position != index
    }

    override fun onCreateViewHolder(parent: ViewGroup): EditableBucketViewHolder {
        return EditableBucketViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.stk_listitem_bucket_edit_w_subtitle,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: BucketRowWrapper,
        holder: EditableBucketViewHolder,
        payloads: MutableList<Any>
    ) {
        // Hands over the bucket model itself, so edits in the view holder change the adapter's
        // list in place.
        holder.bind(item.bucket, total, onDistributionChangedListener)
    }
}
