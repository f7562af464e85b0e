/*
 * Shows the one bucket row the adapter treats as core savings, as a read-only row. It inflates the
 * subtitle layout and binds the bucket against the current total.
 */
package app.savings.bucket3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bucket.BucketRow
import app.bucket.BucketRowWrapper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.velrerio.R
import java.math.BigDecimal

/**
 * AdapterDelegate for displaying buckets.
 */
internal class BucketItemDelegate(
    private val index: Int,
    private val total: BigDecimal
) : AdapterDelegate<BucketRowWrapper, BucketRow, BucketViewHolder>() {

    /**
     * Matches by position alone, whatever the row's type. When the adapter has no core bucket,
     * index is -1 and no row matches.
     */
    override fun isForViewType(item: BucketRow, items: List<BucketRow>, position: Int): Boolean {
        return position == index
    }

    override fun onCreateViewHolder(parent: ViewGroup): BucketViewHolder {
        return BucketViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.stk_listitem_bucket_w_subtitle,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: BucketRowWrapper,
        holder: BucketViewHolder,
        payloads: MutableList<Any>
    ) {
        // Uses the total given when this delegate was built. The adapter builds a new delegate
        // whenever the total changes.
        holder.bind(item.bucket, total)
    }
}
