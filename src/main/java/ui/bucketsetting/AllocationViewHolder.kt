/*
 * Read-only list row for a bucket. It shows the allocation through the allocation_format string,
 * along with the display name and small image from a UIBucket, and takes no input.
 */
package ui.bucketsetting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dralevan.velrerio.R
import account5.UIBucket

internal class AllocationViewHolder(itemView: View): BucketViewHolder(itemView) {
    private val allocationText = itemView.findViewById<TextView>(R.id.allocation)
    private val nameText = itemView.findViewById<TextView>(R.id.name)
    private val image = itemView.findViewById<ImageView>(R.id.image)

    override fun bind(model: UIBucket) {
        allocationText.text = itemView.context.getString(R.string.allocation_format, model.allocation)
        nameText.text = model.displayName
        image.setImageResource(model.smallImageResId)
    }

}
