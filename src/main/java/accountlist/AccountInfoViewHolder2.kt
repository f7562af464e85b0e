/*
 * Shows one rate row as a title plus a tappable value in the accent color. Binding shows the
 * two-digit rate. Each tap then switches between the five-digit rate, which is also announced to
 * accessibility services, and the two-digit rate. The `expanded` flag is the state shared by the
 * tap handler and both display methods.
 */
package accountlist

import android.view.View
import android.widget.TextView
import app.format.TextFormatUtils
import app.model.RateHolder
import com.dralevan.MobileBanking.R
import androidx.core.content.ContextCompat as ColorLookup

internal class AccountInfoViewHolder2(view: View) : BaseViewHolder<RateHolder>(view) {

    private val titleText: TextView = view.findViewById(R.id.textview_accountdetails_lefttext)
    private val valueText: TextView = view.findViewById(R.id.textview_accountdetails_righttext)

    override fun bind(model: RateHolder) {
        titleText.text = model.data

        showValue(model.twoDigitRate)

        valueText.setTextColor(ColorLookup.getColor(itemView.context,com.dralevan.R.color.colorAccent))

        // Since showValue leaves expanded true, the first tap shows and announces the five-digit
        // rate, and the next tap goes back to two digits.
        valueText.setOnClickListener(View.OnClickListener {
            if(expanded){
                announceValue(model.fiveDigitRate)
                expanded = false
            } else{
                showValue(model.twoDigitRate)
            }
        })
    }

    /**
     * The digits are spaced so each is read separately, e.g. "4.25" becomes "4 . 2 5 %".
     */
    private fun toPercentText(rateText: String): String {
        val result = rateText.replace("", " ")
        return "${result.trim()} %"
    }

    /**
     * This is true while the two-digit rate is shown and false while the five-digit rate is shown.
     */
    private var expanded: Boolean = false

    private fun announceValue(value: String){
        valueText.text = value

        val percentText = toPercentText(value)
        valueText.contentDescription = percentText

        // The spoken text is the same spaced percent text set as the content description.
        TextFormatUtils.announceForAccessibility(itemView.context, percentText, 500L)

    }

    private fun showValue(value: String){
        valueText.text = value
        valueText.contentDescription = toPercentText(value)

        expanded = true
    }
}
