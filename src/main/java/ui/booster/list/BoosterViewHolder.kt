/*
 * Fills one recurring-transfer row from a Booster. The view references are looked up once when the
 * holder is built and reused on every bind. On each call, bind either sets or hides every view it
 * touches, so a recycled row does not show the previous booster's values. Taps on the edit button
 * go to the adapter's ValueCallback together with the row's position.
 */
package ui.booster.list

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account5.frequencyLabelRes
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

internal class BoosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val accountName = itemView.findViewById<TextView>(R.id.account)
    private val allocatedBuckets = itemView.findViewById<TextView>(R.id.buckets)
    private val bucketsLabel = itemView.findViewById<TextView>(R.id.buckets_label)
    private val statusText = itemView.findViewById<TextView>(R.id.status)
    private val amountText = itemView.findViewById<TextView>(R.id.amount)
    private val frequencyText = itemView.findViewById<TextView>(R.id.frequency)
    private val savedAmountText = itemView.findViewById<TextView>(R.id.saved_amount)
    private val nextTransferDateText = itemView.findViewById<TextView>(R.id.next_transfer_date)
    private val editButton = itemView.findViewById<View>(R.id.edit)
    private val resources: Resources = itemView.resources

    fun bind(booster: Booster, showAllocatedBuckets: Boolean, clickListener: ValueCallback<Booster>) {
        if (booster.isEditable) {
            editButton.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // where the row is at that moment.
                clickListener.onValue(adapterPosition, booster)
            }
            editButton.visibility = View.VISIBLE
        } else {
            editButton.visibility = View.GONE
            // Clears the listener so that a recycled holder does not keep the callback of the
            // earlier editable booster.
            editButton.setOnClickListener(null)
        }

        // Only the first account is used. Its display name is shown only when its account number
        // is non-blank; a blank number or no accounts at all shows the unavailable string.
        booster.accounts.firstOrNull()?.let { account ->
            if (!account.accountNumber.isNullOrBlank()) {
                accountName.text = account.displayName
            } else {
                accountName.text = resources.getString(R.string.account_name_unavailable)
            }
        } ?: run {
            accountName.text = resources.getString(R.string.account_name_unavailable)
        }

        statusText.text = resources.getString(
            if (booster.boosterStatus.isActive) R.string.active
            else R.string.inactive
        )
        savedAmountText.text = booster.formattedBalance
        amountText.text = booster.formattedDepositAmount
        // A null frequencyId clears the text instead of leaving a recycled row's old frequency in
        // place.
        booster.frequencyId?.let {
            frequencyText.text = resources.getString(frequencyLabelRes(it))
        } ?: run {
            frequencyText.text = ""
        }

        // The label and the value are shown or hidden together.
        if (showAllocatedBuckets) {
            allocatedBuckets.text = booster.allocatedBuckets
            allocatedBuckets.visibility = View.VISIBLE
            bucketsLabel.visibility = View.VISIBLE
        } else {
            allocatedBuckets.visibility = View.GONE
            bucketsLabel.visibility = View.GONE
        }

        // An empty formattedNextPaymentDueDate falls back to the visible_primary_owner string.
        nextTransferDateText.text =
            if (booster.formattedNextPaymentDueDate.isEmpty()) {
                resources.getString(R.string.visible_primary_owner)
            } else {
                booster.formattedNextPaymentDueDate
            }

        // The description is set on the whole row, not on its child views.
        itemView.contentDescription = booster.contentDescription
    }

    // The row currently exposes an empty content description.
    private val Booster.contentDescription: String
        get() = ""
}
