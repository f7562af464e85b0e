/*
 * Shows a list of buckets as rows with an image, name, formatted balance and a check box, and
 * reports taps back to its owner as a row position. Rows are diffed by the bucket's id, and a full
 * equality check decides whether a row must be rebound, so submitting a new list redraws only what
 * changed. The checked state comes from the submitted items, and this adapter only displays it.
 */
package app.velrerio.goals

import account5.UiBucket
import account5.formatBalance as balanceLabel
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R

class BucketSelectionAdapter(
    private val onBucketClicked: (Int) -> Unit
) : ListAdapter<UiBucket, BucketSelectionAdapter.BucketViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        // The click handler reads the holder's current position at click time, so moves without
        // rebinding still report the right index.
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.stk_bucket_goals_selection_item_view,
            parent,
            false
        )
        return BucketViewHolder(view)
    }

    inner class BucketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val resources: Resources = view.resources
        private val imageView: ImageView = view.findViewById(R.id.bucket_selection_image)
        private val nameView: TextView = view.findViewById(R.id.bucket_selection_name)
        private val checkBox: CheckBox = view.findViewById(R.id.bucket_selection_indicator)
        private val balanceView: TextView = view.findViewById(
            R.id.bucket_selection_balance
        )

        /**
         * Every view is set on each bind, so a recycled row never keeps the image, text or check
         * state of the item it showed before.
         */
        fun bind(bucket: UiBucket, index: Int) {
            imageView.setImageResource(bucket.mediumImageResId)
            nameView.text = bucket.displayName
            // The balance is formatted by the imported balanceLabel extension and then placed into
            // a string resource template.
            balanceView.text = resources.getString(
                R.string.bucket_selection_balance,
                bucket.balanceLabel()
            )
            checkBox.isChecked = bucket.isChecked
            checkBox.contentDescription = bucket.displayName
            // Reads the position when clicked so a moved or recycled view never calls back with a
            // stale index.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION is reported while the row's item has been removed but layout has not
                // caught up yet; such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onBucketClicked(position)
                }
            }
        }
    }

    companion object {
        /**
         * Two buckets are the same row when their ids match, and that row is rebound only when the
         * items are not equal. A changed balance or check state therefore redraws the row in place
         * instead of as a remove plus an insert.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<UiBucket> = object : DiffUtil.ItemCallback<UiBucket>() {
            override fun areItemsTheSame(oldItem: UiBucket, newItem: UiBucket): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UiBucket, newItem: UiBucket): Boolean {
                return oldItem == newItem
            }
        }
    }
}
