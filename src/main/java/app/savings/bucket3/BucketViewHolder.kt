/*
 * Renders a read-only bucket row: category name, formatted allocation, share of the total, icon
 * and a spoken description. The adapter may drive the allocation below zero as a remainder, so
 * colour and percentage both depend on its sign.
 */
package app.savings.bucket3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util4.percentOfTotal
import account5.BoosterBucket
import com.dralevan.velrerio.R
import java.math.BigDecimal

/**
 * ViewHolder for set bucket views (non-editable).
 */
internal class BucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val resources = itemView.resources
    private val amountText = itemView.findViewById<TextView>(R.id.stk_listitem_bucket_amount)
    private val imageView = itemView.findViewById<ImageView>(R.id.stk_listitem_bucket_image)
    private val titleText = itemView.findViewById<TextView>(R.id.stk_listitem_bucket_title)
    private val subtitleText = itemView.findViewById<TextView>(R.id.stk_listitem_bucket_subtitle)

    /**
     * Reads the bucket's fields when called, so rebinding shows a remainder the adapter wrote into
     * the model.
     */
    fun bind(model: BoosterBucket, total: BigDecimal) {
        titleText.text = model.categoryName

        // Example: an allocation of -50 (other buckets exceed the total by 50) gets the error
        // colour.
        val amountTextColor = if (model.allocationAmount.signum() == -1) {
            // If negative, display the amount in the error color.
            ResourcesCompat.getColor(resources, R.color.error, null)
        } else {
            ResourcesCompat.getColor(resources, R.color.text_secondary, null)
        }

        val formattedAmount = model.formattedAllocation
        amountText.text = formattedAmount
        amountText.setTextColor(amountTextColor)

        // A negative allocation shows as 0 percent rather than a negative share. Only non-negative
        // amounts go through percentOfTotal.
        val bucketPercentage = if (model.allocationAmount.signum() == -1) {
            BigDecimal.ZERO
        } else {
            model.allocationAmount.percentOfTotal(total)
        }.toString()

        // The percentage string fills the transfer-amount format.
        val percentText = resources.getString(R.string.percent_of_transfer_amount, bucketPercentage)
        subtitleText.text = percentText

        imageView.setImageResource(model.imageResId)

        // Joins name, percentage text and formatted amount so a screen reader speaks the whole
        // row.
        itemView.contentDescription =
            "${model.categoryName} $percentText $formattedAmount"
    }
}
