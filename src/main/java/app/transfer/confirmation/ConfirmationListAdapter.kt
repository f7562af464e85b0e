/*
 * Shows the rows of a transfer confirmation in a RecyclerView, where each item's viewType decides
 * its row kind: label and value detail rows, or a bucket row that any other type falls back to.
 * The two inner holders read items through getItem and read the adapter's flags at bind time.
 * editMode and internalTransfer change only how the delivery date row is drawn. onReviewClick is
 * the only way a tap on a row reaches the caller.
 */
package app.transfer.confirmation

import app.util3.AccountMasker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.model.TransferConfirmationListItem
import com.dralevan.MobileBanking.transfers.ui.widgets.TransferBucketView
import ui.binding.TransferDetailItemBinding
import app.extensions.fromHtml

/**
 * All four values are fixed at construction and read during each bind, so a change to the list or
 * the flags needs a new adapter instance.
 */
class ConfirmationListAdapter(
    private var mListInputData: List<TransferConfirmationListItem>,
    private var editMode: Boolean,
    private var internalTransfer: Boolean,
    private var onReviewClick: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexes the list directly; a position outside 0 until size throws instead of returning null.
     */
    fun getItem(pos: Int): TransferConfirmationListItem {
        return mListInputData[pos]
    }

    override fun getItemCount(): Int {
        return mListInputData.size
    }

    /**
     * The view type is taken as stored on the item, and onCreateViewHolder only tests it against
     * TRANSFER_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return mListInputData[position].viewType.type
    }

    /**
     * A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransferItemViewHolder) {
            holder.bind(position)
        } else if (holder is BucketViewHolder) {
            holder.bind(position)
        }
    }

    /**
     * Any type other than TRANSFER_ITEM gets a bucket row. Because that view is built in code
     * rather than inflated into the parent, it needs its own layout params: full width and
     * wrap-content height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TransferConfirmationListItem.TYPE.TRANSFER_ITEM.type) {
            TransferItemViewHolder(TransferDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            BucketViewHolder(TransferBucketView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
    }

    inner class TransferItemViewHolder(val viewBinding: TransferDetailItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Rows are recognised by comparing the item label with localized string resources, so a
         * label that differs from the resource text by even one character takes the plain branch.
         */
        fun bind(pos: Int) {
            val transfer = getItem(pos)
            val title = transfer.label
            val value = transfer.value
            val subtitle = transfer.hint

            viewBinding.labelText.text = title

            // Edit mode, a non-internal transfer and the delivery date label together turn the row
            // into a generic date row. The HTML alert is appended to the value, the value may
            // wrap, and the second field is hidden. The hint check below is not reached on this
            // path.
            if (editMode && !internalTransfer && title == itemView.context.getString(R.string.delivery_date)) {
                viewBinding.run {
                    labelText.text = itemView.context.resources.getString(com.dralevan.R.string.date)
                    val deliveryDateAlert = itemView.context.resources.getString(R.string.billpay_confirmation_deliveryDate_message).fromHtml()
                    valueText.isSingleLine = false
                    valueText.text = value + deliveryDateAlert
                    secondFieldText.visibility = View.GONE
                }
            } else {
                // The from row is always split, but the to row only when its value is present; a
                // from row with a null value clears the value and hides the second field.
                if (title == itemView.context.getString(com.dralevan.R.string.from_account) ||
                    (title == itemView.context.getString(R.string.common_to_label) && value != null)
                ) {
                    if (value != null) {
                        // Elements 0 and 1 are read, so the split must return at least two parts.
                        val valueList = AccountMasker.splitMaskedNumber(value)
                        viewBinding.run {
                            valueText.setText(valueList[0])
                            secondFieldText.setText(valueList[1])
                            secondFieldText.visibility = View.VISIBLE
                        }
                    } else {
                        viewBinding.run {
                            secondFieldText.visibility = View.GONE
                            valueText.text = value
                        }
                    }
                } else {
                    // Each branch sets the second field's visibility explicitly because recycled
                    // holders keep whatever the previous row left there.
                    viewBinding.run {
                        secondFieldText.visibility = View.GONE
                        valueText.text = value
                    }
                }
                // A hint that is blank or whitespace only is ignored. Any other hint shows the
                // second field and replaces a split account part written above.
                if (subtitle?.trim()?.isNotEmpty() == true) {
                    viewBinding.run {
                        secondFieldText.visibility = View.VISIBLE
                        secondFieldText.text = subtitle
                    }
                }
            }
        }
    }
    /**
     * itemView must be a TransferBucketView, which onCreateViewHolder guarantees; the cast in bind
     * would fail otherwise.
     */
    inner class BucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(pos: Int) {
            (itemView as TransferBucketView).run {
                // Shows the item's labelText as the bucket selection, with the notice and the
                // divider hidden.
                setBucketSelection(getItem(pos).labelText)
                setNoticeVisibility(false)
                setDividerVisibility(false)
                // A tap calls onReviewClick; when that callback is null the tap does nothing.
                setOnClickListener { onBucketClick(it) }
            }
        }

        private fun onBucketClick(v: View) {
            onReviewClick?.invoke()
        }
    }
}
