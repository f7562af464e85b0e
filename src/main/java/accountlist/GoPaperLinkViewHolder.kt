/*
 * Binds a label and value pair into a row that has an optional second row. That second row is
 * hidden while the customer is reported online and shown otherwise. Tapping it sends the holder's
 * adapter position and the bound model to the shared callback.
 */
package accountlist

import android.view.View
import android.widget.TextView
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValueHolder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager

internal class GoPaperLinkViewHolder(view: View, itemClickListener: ValueCallback<AccountRow>) : BaseViewHolder<DataValueHolder>(view) {

    private val clickListener = itemClickListener

    private val leftText: TextView = view.findViewById(R.id.textview_accountdetails_gopaper_lefttext)
    private val rightText: TextView = view.findViewById(R.id.textview_accountdetails_gopaper_righttext)
    private val secondRow: View = view.findViewById(R.id.details_second_row)


    override fun bind(model: DataValueHolder) {
        leftText.text = model.data
        rightText.text = model.value

        if (CustomerInfoManager.getInstance().isOnline) {
            // Customer is online hence do not display the go paperless link
            secondRow.visibility  = View.GONE
        } else {
            secondRow.visibility  = View.VISIBLE
        }

        // The listener is set again on every bind so a tap reports the model currently bound to
        // this holder. The position is read at tap time rather than at bind time.
        secondRow.setOnClickListener {
            clickListener.onValue(adapterPosition, model)
        }
    }

}
