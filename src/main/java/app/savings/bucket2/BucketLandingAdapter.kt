/*
 * Shows LandingBucket cards, choosing a plain or a goals layout from a use case flag that is read
 * again for every position. Goal cards are sized to 85% of the screen width. That width is
 * measured from the hosting activity when the first goal holder is created, then cached. Binding
 * hands the item, the total count, the click listener and the flag to BucketViewHolder. Items
 * match by bucket id and are redrawn when the LandingBucket is no longer equal.
 */
package app.savings.bucket2

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.assets.getActivity
import app.bucket.transfer.IsBucketGoalsEnabledUseCase
import com.dralevan.velrerio.R

class BucketLandingAdapter(
    private val isBucketGoalsEnabled: IsBucketGoalsEnabledUseCase,
    private val bucketClickListener: BucketViewHolder.OnBucketClickListener
) : ListAdapter<LandingBucket, BucketViewHolder>(DIFF_CALLBACK) {

    /**
     * Zero means not measured yet. If no activity is found, displayMetrics keeps a zero width and
     * the lookup is tried again for the next goal holder.
     */
    private var screenWidth = 0
    private val displayMetrics = DisplayMetrics()

    companion object {
        private val LAYOUT_BUCKET = R.layout.stk_listitem_bucket_landing
        private val LAYOUT_BUCKET_WITH_GOALS = R.layout.stk_listitem_bucket_landing_with_goals

        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<LandingBucket>() {
            // Matching on the id lets a bucket whose balance or flags change be updated in place
            // rather than replaced.
            override fun areItemsTheSame(
                oldItem: LandingBucket,
                newItem: LandingBucket
            ): Boolean = oldItem.bucket.id == newItem.bucket.id

            override fun areContentsTheSame(
                oldItem: LandingBucket,
                newItem: LandingBucket
            ): Boolean = oldItem == newItem
        }
    }

    // View type 2 is a bucket card with goals, 1 a plain bucket card
    override fun getItemViewType(position: Int): Int {
        return if (isBucketGoalsEnabled.isEnabled()) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType != 1) {
            // Example: a 1080 px wide screen gives a card width of 918 px (1080 × 0.85,
            // truncated). Assigning the params back makes the view lay out again.
            val params = holder.itemView.layoutParams

            // Cards with goals span 85% of the screen width
            params.width = (screenWidth * 0.85).toInt()

            holder.itemView.layoutParams = params
        }
        holder.bind(
            getItem(position),
            itemCount,
            bucketClickListener,
            isBucketGoalsEnabled.isEnabled()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        val view = if (viewType == 1) {
            LayoutInflater.from(parent.context).inflate(LAYOUT_BUCKET, parent, false)
        } else {
            if (screenWidth == 0) {
                @Suppress("DEPRECATION")
                parent.context.getActivity()
                    ?.windowManager
                    ?.defaultDisplay
                    ?.getMetrics(displayMetrics)
                screenWidth = displayMetrics.widthPixels
            }
            LayoutInflater.from(parent.context).inflate(LAYOUT_BUCKET_WITH_GOALS, parent, false)
        }
        return BucketViewHolder(view)
    }
}
