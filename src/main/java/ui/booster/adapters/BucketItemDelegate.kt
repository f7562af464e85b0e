/*
 * Renders GoalTrackerSectionItems.ElmeVioHeaderSectionItem rows in a RecyclerView built from
 * adapter delegates: isForViewType claims header items, onCreateViewHolder inflates a
 * BucketViewHolder, and onBindViewHolder passes the item's bucket plus the two click callbacks
 * held by the delegate into bind. The callbacks are fixed at construction, so every header bound
 * by one delegate reports to the same handlers.
 */
package ui.booster.adapters

import account5.UIBucket
import account5.formatBalance
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ElmeVioHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util4.inflater

/**
 * Contains the header UI.
 */
class BucketItemDelegate(
    private val distributeMoneyClicked: () -> Unit,
    private val editBucketClicked: () -> Unit,
) : AdapterDelegate<GoalTrackerSectionItems.ElmeVioHeaderSectionItem,
    ListItem2,
    BucketItemDelegate.BucketViewHolder>() {
    /**
     * Matches only header items, so the delegate library hands onBindViewHolder an item already
     * cast to that type.
     */
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int
    ) = item is GoalTrackerSectionItems.ElmeVioHeaderSectionItem

    override fun onCreateViewHolder(parent: ViewGroup): BucketViewHolder {
        return BucketViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        item: GoalTrackerSectionItems.ElmeVioHeaderSectionItem,
        holder: BucketViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item.bucket, distributeMoneyClicked, editBucketClicked)

    /**
     * The constructor is private, so holders come only from create.
     */
    class BucketViewHolder private constructor(private val binding: ElmeVioHeaderBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(
            bucket: UIBucket?,
            distributeMoneyClicked: () -> Unit,
            editBucketClicked: () -> Unit,
        ) {
            binding.distributeMoney.setOnClickListener {
                distributeMoneyClicked.invoke()
            }

            // The edit button is hidden for core savings buckets; a null bucket falls back to
            // false, so the button stays visible.
            binding.editBucket.isVisible = !(bucket?.isCoreSavings ?: false)
            if (binding.editBucket.isVisible) {
                binding.editBucket.setOnClickListener {
                    editBucketClicked.invoke()
                }
            }
            // With a null bucket, the image and the balance color below keep whatever they already
            // showed, while the name and balance text are set to null.
            bucket?.let {
                binding.image.setImageResource(bucket.largeImageResId)
            }
            binding.bucketName.text = bucket?.displayName
            binding.bucketBalance.text = bucket?.formatBalance()
            bucket?.let {
                binding.bucketBalance.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        bucket.balanceTextColorResId,
                    ),
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup): BucketViewHolder {
                val inflater = parent.inflater
                return BucketViewHolder(
                    ElmeVioHeaderBinding.inflate(inflater, parent, false),
                )
            }
        }
    }
}
