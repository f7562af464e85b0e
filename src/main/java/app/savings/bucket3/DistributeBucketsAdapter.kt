/*
 * Lists buckets that split a total: editable rows, one core-savings row and an optional add row.
 * When an editable amount changes, the adapter sums the other buckets and writes total minus that
 * sum into the core bucket. It then refreshes that row and reports the remainder to the listener.
 * Delegates hold the index and total by value, so they are rebuilt whenever either changes. Call
 * setItems before relying on remainders, because it locates the core bucket.
 */
package app.savings.bucket3

import app.bucket.AddItem
import app.bucket.BucketRow
import app.bucket.BucketRowWrapper
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.spacing.InputCallback
import account5.BoosterBucket
import category.BucketCategory
import java.math.BigDecimal

/**
 * Adapter for distributing a total across buckets; the core savings bucket shows the
 * remainder and the other buckets are editable.
 */
internal class DistributeBucketsAdapter(
    private val addItemListener: InputCallback,
    private val listener: AdapterListener
) : DelegatingAdapter<List<BucketRow>>() {

    /**
     * Points at the model object inside the current list, so writing its allocationAmount changes
     * what the core row shows.
     */
    private var coreSavingsBucket: BoosterBucket? = null
    /**
     * Stays -1 when the list has no core-savings bucket.
     */
    private var coreSavingsIndex = -1

    /**
     * The amount being split. Writes go only through setItems or updateTotal.
     */
    var total: BigDecimal = BigDecimal.ZERO
        private set

    private fun refreshItems(total: BigDecimal) {
        // Each view type's delegate is replaced by the newly built one.
        delegatesManager.addDelegate(0, true, AddItemDelegate(addItemListener))
        delegatesManager.addDelegate(1, true, BucketItemDelegate(coreSavingsIndex, total))
        delegatesManager.addDelegate(2, true, EditableBucketDelegate(coreSavingsIndex, total) {
            onDistributionChanged()
        })
    }

    /**
     * Does nothing without a core bucket. Example: total 1000 with other buckets at 300 and 200
     * gives a core remainder of 500. At 800 and 300 it gives -100.
     */
    private fun onDistributionChanged() {
        coreSavingsBucket?.let { coreSavingsBucket ->
            val total = items!!.filterIsInstance<BucketRowWrapper>().filterNot {
                it.bucket.categoryId == BucketCategory.CORE_SAVINGS.value
            }.sumOf { it.bucket.allocationAmount }

            // Here `total` is the sum of the other buckets, while `this.total` is the amount being
            // split.
            val coreSavingsRemainder = this.total - total
            coreSavingsBucket.allocationAmount = coreSavingsRemainder
            notifyItemChanged(coreSavingsIndex)

            listener.onRemainderChanged(coreSavingsRemainder)
        }
    }

    /**
     * Example: 10 rows gain an add row (11 in all). A list of 11 or more gets none.
     */
    fun setItems(items: List<BucketRow>, total: BigDecimal) {
        // Append the add item while the list is below the limit.
        if (items.size < ONE_LESS_THAN_MAXIMUM_BUCKETS) {
            super.setItems(items.toMutableList().apply { add(AddItem()) })
        } else {
            super.setItems(items)
        }
        coreSavingsBucket = null
        coreSavingsIndex = -1

        // Scans the list passed in. The add row goes at the end, so indices found here match the
        // adapter's rows. Only the first core-savings bucket counts.
        for ((itemIndex, bucketRow: BucketRow) in items.withIndex()) {
            if (bucketRow !is BucketRowWrapper) continue
            if (bucketRow.bucket.categoryId != BucketCategory.CORE_SAVINGS.value) continue

            coreSavingsBucket = bucketRow.bucket
            coreSavingsIndex = itemIndex
            break
        }

        refreshItems(total)
        notifyDataSetChanged()
        // Runs after the core bucket is found, so the remainder is computed for the new list.
        updateTotal(total)
    }

    /**
     * Also recomputes the remainder, so a new total changes the core row even when no bucket was
     * edited.
     */
    fun updateTotal(total: BigDecimal) {
        this.total = total
        refreshItems(total)
        notifyDataSetChanged()
        onDistributionChanged()
    }

    interface AdapterListener {

        fun onRemainderChanged(remainder: BigDecimal)
    }

    companion object {

        /**
         * The list holds at most 11 rows: up to 10 buckets plus the add row.
         */
        private const val ONE_LESS_THAN_MAXIMUM_BUCKETS = 11
    }
}
