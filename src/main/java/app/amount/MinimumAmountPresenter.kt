/*
 * Checks a typed whole-dollar amount against a minimum of 1 and sends the view either a formatted
 * error message or null.
 */
package app.amount

import android.content.res.Resources
import com.dralevan.MobileBanking.R

class MinimumAmountPresenter(private val view: TextListener, private val resources: Resources) :
        TextCallback {

    companion object {
        private const val MINIMUM = 1
    }

    override fun validateAmount(text: String) {
        var message: String? = null
        // Empty text fails before toInt is reached, so "" shows the message, "0" shows it, and "1"
        // passes and sends null.
        if (text.isEmpty() || text.toInt() < MINIMUM) {
            message = resources.getString(R.string.edittext_dollar_format_minimum,
                    MINIMUM.toString())
        }

        view.showTimeHorizonError(message)
    }
}
