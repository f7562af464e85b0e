/*
 * Renders each transfer bucket of an account as a row with name, icon, balance, an amount field
 * and an inline error. Amounts typed into a row are written back into that bucket's
 * validationAmount, and the row re-checks them against the balance. Each entry is also reported
 * through the constructor's listener. The flowType and isEditable values are read only while rows
 * bind, so they must be set before buckets is assigned.
 */
package app.amount2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bucket.BucketCategoryMapper
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.model.TransferBucket
import com.dralevan.api.velrerio.view.ClearableAmountEditText
import app.util3.CurrencyFormatter
import transfers.model.AccountSelection as TransferBucketsFlowType
import app.transfer.mapper.TransferFormatter
import java.math.BigDecimal

/**
 * The listener receives the amount just entered in a single row, not a total.
 */
class TransferBucketsAdapter(private val amountListener: ((BigDecimal) -> Unit)?) : RecyclerView.Adapter<TransferBucketsAdapter.BucketViewHolder>() {

    /**
     * Assigning a list rebinds every row through notifyDataSetChanged.
     */
    var buckets: List<TransferBucket> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Setting this does not rebind rows; it takes effect at the next bind.
     */
    var flowType = TransferBucketsFlowType.NONE
        set(value) { field = value }

    var isEditable = true
        set(value) { field = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.stk_listitem_bucket_edit_w_subtitle, parent, false)
        // The adapter's listener is passed in so that each holder reports edits through the same
        // callback.
        return BucketViewHolder(view, amountListener)
    }

    override fun getItemCount(): Int = buckets.size

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        holder.bind(buckets[position])
    }

    /**
     * As an inner class, the holder reads the adapter's current flowType and isEditable at bind
     * and validation time.
     */
    inner class BucketViewHolder(itemView: View, val amountListener: ((BigDecimal) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

        private val amountInput: ClearableAmountEditText = itemView.findViewById(R.id.stk_listitem_bucket_edit_amount)
        private val iconView: ImageView = itemView.findViewById(R.id.stk_listitem_bucket_edit_image)
        private val nameView: TextView = itemView.findViewById(R.id.stk_listitem_bucket_edit_title)
        private val balanceView: TextView = itemView.findViewById(R.id.stk_listitem_bucket_edit_subtitle)
        private val errorView: TextView = itemView.findViewById(R.id.stk_listitem_bucket_error)

        /**
         * The typed amount is stored on the bucket object itself, so it survives rebinding and
         * later reads of the list.
         */
        private fun onAmountEntered(bucket: TransferBucket, amount: BigDecimal) {
            bucket.validationAmount = amount
            showValidation(flowType, bucket)
            amountListener?.invoke(amount)
        }

        fun bind(bucket: TransferBucket) {
            // The balance label is the localized prefix, a space, and the balance formatted in
            // dollars.
            val balance = itemView.context.getString(R.string.transfer_bucket_balance) + " " + CurrencyFormatter.formatStringDollars(bucket.bucketBalance.toString())
            // The nickname is shown when present; otherwise the category name is shown.
            nameView.text = bucket.bucketNickName ?: bucket.bucketCategoryName
            balanceView.text = balance
            iconView.setImageResource(BucketCategoryMapper.iconResource(bucket.bucketCategoryId))
            with (amountInput) {
                if (TransferFormatter.isFromAccountFlow(flowType)) {
                    // A bucket without balance cannot be drawn from, so its input is locked
                    if (bucket.bucketBalance <= BigDecimal.ZERO && this@TransferBucketsAdapter.isEditable) {
                        setBackgroundAlpha(0)
                        disable()
                        removeAmountWatcher()
                        setClearImageVisbility(View.INVISIBLE)
                        setTextColor(com.dralevan.R.color.text_primary)
                    } else {
                        // Re-enabling here restores a recycled row that an earlier bucket had
                        // locked.
                        setBackgroundAlpha(255)
                        enable()
                    }
                }
                // The new listener captures the bucket now bound, so each bind replaces the
                // previous bucket's watcher before the stored amount is written back.
                removeAmountWatcher()
                setTextChangeListener { onAmountEntered(bucket, it) }
                setAmount(bucket.validationAmount)
            }
            showValidation(flowType, bucket)
        }

        fun showValidation(bucketsFlowType: TransferBucketsFlowType, bucket: TransferBucket) {
            // The check is strict. For example, with a balance of 50, an amount of 75 shows the
            // error, while an amount of 50 hides it.
            if (TransferFormatter.isFromAccountFlow(bucketsFlowType) && bucket.validationAmount > bucket.bucketBalance && isEditable) {
                errorView.text = itemView.context.getString(R.string.invalid_amount_over_balance)
                errorView.visibility = View.VISIBLE
            } else {
                errorView.visibility = View.GONE
            }
        }
    }
}
