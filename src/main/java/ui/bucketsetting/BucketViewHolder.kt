/*
 * Common row type, so the adapter can bind a UIBucket to either row layout.
 */
package ui.bucketsetting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import account5.UIBucket

internal abstract class BucketViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    abstract fun bind(model: UIBucket)
}
