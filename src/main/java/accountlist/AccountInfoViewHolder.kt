/*
 * Fills the two text views of a row from a DataValuePair, with the label on the left and the value
 * on the right, both in the accent color. Each bind replaces the row's click listener, so a tap
 * reports the current position together with the model last bound.
 */
package accountlist

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValuePair
import com.dralevan.MobileBanking.R

class AccountInfoViewHolder(
    view: View,
    private val clickListener: ValueCallback<AccountRow>
) : BaseViewHolder<DataValuePair>(view) {

    private val leftText: TextView
            = view.findViewById(R.id.textview_accountdetails_lefttext)
    private val rightText: TextView
            = view.findViewById(R.id.textview_accountdetails_righttext)

    override fun bind(model: DataValuePair) {
        leftText.text = model.data
        rightText.text = model.value

        // Both sides are recolored on every bind, so the layout's default text colors never show
        // for this row type.
        leftText.setTextColor(ContextCompat.getColor(itemView.context, com.dralevan.R.color.colorAccent))
        rightText.setTextColor(ContextCompat.getColor(itemView.context, com.dralevan.R.color.colorAccent))

        // The listener is replaced on each bind, so a recycled view never reports a model bound
        // earlier.
        itemView.setOnClickListener { onRowClick(this, model, it) }
    }

    private fun onRowClick(
        holder: AccountInfoViewHolder,
        model: DataValuePair,
        view: View
    ) {
        // adapterPosition is read at tap time, so it gives the row's current index rather than its
        // index at bind time.
        clickListener.onValue(holder.adapterPosition, model)
    }
}
