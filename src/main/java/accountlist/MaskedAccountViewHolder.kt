package accountlist

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util3.AccountMasker
import app.model.DataValueRecord
import app.format.TextFormatUtils as Utilities
import com.dralevan.MobileBanking.R

/**
 * Displays account data with a masked account number that can be tapped to reveal the full number.
 *
 * Tapping the full account number again shows the masked number once more.
 */
class MaskedAccountViewHolder(
    itemView: View
) : BaseViewHolder<DataValueRecord>(itemView) {

    /**
     * Cached once per holder, since every string and description lookup below goes through it.
     */
    private val resources: Resources = itemView.resources

    /**
     * Tracks which form is showing so each tap switches to the other one; it is reset to masked on
     * every bind.
     */
    private var masked = false
    private val leftText: TextView
            = itemView.findViewById(R.id.textview_accountdetails_lefttext)
    private val rightText: TextView
            = itemView.findViewById(R.id.textview_accountdetails_righttext)

    private fun formatAccountNumber(number: String): String {
        // Puts a space between every character of the number
        val sanitized = number.replace("", " ").trim()
        return resources.getString(R.string.full_account_number, sanitized)
    }

    private fun describeLastFour(number: String): String {
        val lastDigits = AccountMasker.takeLastFour(number)
        // With fewer than four digits the description is empty, so index access below never runs
        // out of range.
        if (lastDigits.length >= 4) {
            return resources.getString(
                    R.string.account_number_content_description,
                    Utilities.announceZeroIfEquals(itemView.context, lastDigits[0]),
                    Utilities.announceZeroIfEquals(itemView.context, lastDigits[1]),
                    Utilities.announceZeroIfEquals(itemView.context, lastDigits[2]),
                    Utilities.announceZeroIfEquals(itemView.context, lastDigits[3])
            )
        } else return ""
    }

    /**
     * Shows the masked account number in the accent color.
     */
    private fun showMasked(number: String) {
        rightText.text = AccountMasker.maskDefault(number)
        // Only the last four digits are described, so the full number is never spoken while it is
        // masked.
        rightText.contentDescription = describeLastFour(number) // For talkback only
        rightText.setTextColor(ContextCompat.getColor(itemView.context, com.dralevan.R.color.colorAccent))
        masked = true
    }

    /**
     * Shows the full account number and announces it for accessibility.
     */
    private fun showUnmasked(number: String) {
        // Black marks the revealed number apart from the accent-colored masked form.
        rightText.setTextColor(Color.BLACK)
        rightText.text = number
        formatAccountNumber(number).also { accountNumberDescription ->
            rightText.contentDescription = accountNumberDescription // For talkback only
            // The full number is announced after a delay of 500, passed as a Long.
            Utilities.announceForAccessibility(
                    itemView.context, accountNumberDescription, 500L)
        }
        masked = false
    }

    private fun onMaskToggle(holder: MaskedAccountViewHolder, model: DataValueRecord, view: View) {
        if (masked) {
            holder.showUnmasked(model.value)
        } else {
            holder.showMasked(model.value)
        }
    }

    override fun bind(model: DataValueRecord) {
        leftText.text = model.data
        showMasked(model.value)
        // The listener is set on the number only, so tapping the label does nothing.
        rightText.setOnClickListener { onMaskToggle(this, model, it) }
    }
}
