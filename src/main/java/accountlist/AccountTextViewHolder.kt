/*
 * Binds a DataValueInfo row into the shared two-column layout and forwards taps to the list's
 * callback. Each bind writes the texts, recolors the value and installs a new click listener. The
 * listener captures that bind's model, so what a tap reports always matches the text on screen.
 */
package accountlist

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValueInfo
import com.dralevan.MobileBanking.R

/**
 * A details view holder to show account data that has a "title: value" format, with the value
 * shown in the accent color.
 */
class AccountTextViewHolder(
    view: View,
    private val clickListener: ValueCallback<AccountRow>
) : BaseViewHolder<DataValueInfo>(view) {

    /**
     * Looked up once when the holder is created, not on each bind.
     */
    private val leftText: TextView
            = view.findViewById(R.id.textview_accountdetails_lefttext)
    private val rightText: TextView
            = view.findViewById(R.id.textview_accountdetails_righttext)

    /**
     * holder is always this instance and view goes unused; only the model and the position reach
     * the callback.
     */
    private fun onAccountTextClick(
        holder: AccountTextViewHolder,
        model: DataValueInfo,
        view: View
    ) {
        // The position is taken when the tap happens, so rows moved since binding still report
        // their current index.
        clickListener.onValue(holder.adapterPosition, model)
    }

    override fun bind(model: DataValueInfo) {
        leftText.text = model.data
        rightText.text = model.value
        // Only the value is recolored; the label keeps whatever color the layout gives it.
        rightText.setTextColor(ContextCompat.getColor(itemView.context, com.dralevan.R.color.colorAccent))
        // Replacing the listener on every bind keeps a recycled row from reporting the model it
        // showed earlier.
        itemView.setOnClickListener { onAccountTextClick(this, model, it) }
    }

}
