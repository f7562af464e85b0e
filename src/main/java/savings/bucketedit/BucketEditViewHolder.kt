/*
 * Binds one UIBucket to an editable row. Typing an amount writes it straight into the bound
 * model's balance and then reports the row position to the adapter's listener. The row at position
 * 0 is shown read-only: it is transparent, disabled, has no clear icon, and uses red text when its
 * balance is negative.
 */
package savings.bucketedit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account5.UIBucket
import com.dralevan.api.velrerio.view.ClearableAmountEditText
import com.dralevan.velrerio.R
import java.math.BigDecimal

class BucketEditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val amountField: ClearableAmountEditText = itemView.findViewById(R.id.stk_listitem_bucket_edit_amount)
    private val imageView: ImageView = itemView.findViewById(R.id.stk_listitem_bucket_edit_image)
    private val titleView: TextView = itemView.findViewById(R.id.stk_listitem_bucket_edit_title)

    /**
     * The holder argument is always this holder in the shown calls. If the holder is not attached
     * to a position when the amount changes, the listener receives RecyclerView.NO_POSITION, which
     * is -1.
     */
    private fun onAmountChanged(model: UIBucket, listener: BucketEditAdapter.ItemClickListener, holder: BucketEditViewHolder, amount: BigDecimal) {
        amount.let { model.balance = it }
        listener.onItemClick(holder.adapterPosition)
    }

    fun bind(model: UIBucket, listener: BucketEditAdapter.ItemClickListener) {
        // Runs before a new listener is attached, so a recycled row drops whatever watcher its
        // previous binding left on the field.
        amountField.removeAmountWatcher()

        amountField.setTextChangeListener { onAmountChanged(model, listener, this, it) }
        amountField.setAmount(model.balance)

        titleView.text = model.displayName
        imageView.setImageResource(model.smallImageResId)

        // Read during binding, so this is the position being bound; only the first row takes this
        // branch.
        if (adapterPosition == 0) {
            // the first item is shown disabled, without any amount watcher attached
            amountField.setBackgroundAlpha(0)
            amountField.disable()
            amountField.removeAmountWatcher()
            amountField.setClearImageVisbility(View.INVISIBLE)
            // Only a negative balance turns red; for example, -5.00 is red, while 0 and 12.50 use
            // the primary color.
            if (model.balance.signum() < 0) {
                amountField.setTextColor(R.color.text_red)
            } else {
                amountField.setTextColor(R.color.text_primary)
            }
        } else {
            // Every other row is restored to opaque, enabled and primary color, because a recycled
            // view may still carry the first row's styling.
            amountField.setBackgroundAlpha(100)
            amountField.enable()
            amountField.setTextColor(R.color.text_primary)
        }
    }
}
