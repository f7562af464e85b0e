/*
 * Fills a two-column account detail row from a FlaggedPair, with the label on the left and the
 * value on the right. The value is selectable only when the flag is set. Labels matching the
 * "negative" balance or transactions-remaining strings are swapped for their plain wording and get
 * a red value, while every other row uses the primary color.
 */
package accountlist

import android.view.View
import android.widget.TextView
import app.model.FlaggedPair
import com.dralevan.MobileBanking.R
import androidx.core.content.ContextCompat as ColorLookup

internal class AccountDetailsViewHolder(itemView: View) : BaseViewHolder<FlaggedPair>(itemView) {

    private val resources = itemView.resources

    private val leftText: TextView = itemView.findViewById(R.id.textview_accountdetails_lefttext)
    private val rightText: TextView = itemView.findViewById(R.id.textview_accountdetails_righttext)

    override fun bind(model: FlaggedPair) {
        leftText.text = model.data
        rightText.text = model.value
        rightText.setTextIsSelectable(model.flag)

        // The labels are compared ignoring case, so "Current Balance" and "current balance" both
        // count as a match.
        if (model.data.equals(resources.getString(R.string.current_balance_neg), true)) {
            leftText.text = resources.getString(R.string.current_balance)
            rightText.setTextColor(ColorLookup.getColor(itemView.context,com.dralevan.R.color.text_red))
        } else if (model.data.equals(resources.getString(R.string.accountdetails_transactions_remaining_neg),true)) {
            leftText.text = resources.getString(R.string.accountdetails_transactions_remaining)
            rightText.setTextColor(ColorLookup.getColor(itemView.context,com.dralevan.R.color.text_red))
        } else {
            // The color is set on every path because a view bound earlier for another row could
            // still be showing red.
            rightText.setTextColor(ColorLookup.getColor(itemView.context,com.dralevan.R.color.text_primary))
        }

        if (model.data.equals(resources.getString(R.string.routing_number),true)) {
            // Spaces between the digits make screen readers announce them one by one
            var result = model.value.replace("", " ")
            // Replacing the empty string inserts a space at every position, so "123" becomes " 1 2
            // 3 " and trimming gives "1 2 3".
            rightText.contentDescription = result.trim()
        } else {
            // This is cleared so a spaced description from an earlier routing-number bind does not
            // stay on this view.
            rightText.contentDescription = null
        }
    }
}
