package app.bucket

import account5.BoosterBucket
import account5.UiBucket
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.spacing.InputCallback

/** A row of the bucket list: a bucket, or the trailing "add bucket" row. */
sealed class BucketItem

class BucketRowItem(val bucket: UiBucket) : BucketItem()

class AddBucketItem : BucketItem()

/** The "add bucket" row: a tap on it fires the callback. */
class AddBucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(listener: InputCallback) {
        itemView.setOnClickListener { listener.onInputChanged() }
    }
}

/** A row of the bucket distribution list: a bucket with its share, or the trailing "add" row. */
sealed class BucketRow

class BucketRowWrapper(val bucket: BoosterBucket) : BucketRow()

class AddItem : BucketRow()

/** The "add" row of the distribution list: a tap on it fires the callback. */
class AddItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(listener: InputCallback) {
        itemView.setOnClickListener { listener.onInputChanged() }
    }
}
