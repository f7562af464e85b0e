/*
 * Binds an editable bucket row: name, icon, amount field and a percent-of-total subtitle. Each
 * amount change writes the rounded value into the shared model, refreshes the subtitle and
 * description, and fires the adapter's callback. The adapter then recomputes the core-savings
 * remainder from those models.
 */
package app.savings.bucket3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util4.percentOfTotal
import app.util4.roundToTwoDecimals
import account5.BoosterBucket
import com.dralevan.api.velrerio.view.ClearableAmountEditText
import com.dralevan.velrerio.R
import java.math.BigDecimal

/**
 * ViewHolder for the editable bucket.
 */
internal class EditableBucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val resources = itemView.resources
    private val amountEdit = itemView.findViewById<ClearableAmountEditText>(
        R.id.stk_listitem_bucket_edit_amount
    )
    private val imageView = itemView.findViewById<ImageView>(R.id.stk_listitem_bucket_edit_image)
    private val titleText = itemView.findViewById<TextView>(R.id.stk_listitem_bucket_edit_title)
    private val subtitleText =
        itemView.findViewById<TextView>(R.id.stk_listitem_bucket_edit_subtitle)

    fun bind(model: BoosterBucket, total: BigDecimal, onDistributionChangedListener: () -> Unit) {
        //  This bucket amount can be changed, we listen to that
        //  change and update the subtitle description accordingly.
        amountEdit.removeAmountWatcher()
        // A fresh listener is built on each bind, so it captures this bind's model, total and
        // callback.
        amountEdit.setTextChangeListener(
            object : ClearableAmountEditText.AmountChangeListener {
                // The model is written before the callback runs, so the adapter's sum includes the
                // new amount.
                override fun onAmountChanged(amount: BigDecimal) {
                    // Round to two decimal places.
                    model.allocationAmount = amount.roundToTwoDecimals()

                    updateSubtitle(model.displayName, total, amount)

                    onDistributionChangedListener.invoke()
                }
            }
        )

        // Fills the field from the model's current allocation.
        amountEdit.setAmount(model.allocationAmount)

        titleText.text = model.displayName
        // Describes the stored allocation at bind time. Later edits replace the subtitle and
        // description through updateSubtitle.
        val subtitle = formatPercentOf(total, model.allocationAmount)
        subtitleText.text = subtitle
        imageView.setImageResource(model.imageResId)

        itemView.contentDescription =
            "${model.displayName} $subtitle"
    }

    /**
     * Fills the transfer-amount format with value's percentage of total.
     */
    private fun formatPercentOf(total: BigDecimal, value: BigDecimal) =
        resources.getString(
            R.string.percent_of_transfer_amount,
            value.percentOfTotal(total).toString()
        )

    /**
     * Unlike the bind-time description, this one leaves out the amount and holds only the name and
     * percentage.
     */
    private fun updateSubtitle(name: String, total: BigDecimal, amount: BigDecimal) {
        // Calculate the percent of the total amount as well.
        val percent = resources.getString(
            R.string.percent_of_transfer_amount,
            amount.percentOfTotal(total).toString()
        )
        subtitleText.text = percent
        itemView.contentDescription = "$name $percent"
    }
}
