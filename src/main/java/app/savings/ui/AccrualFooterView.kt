/*
 * A LinearLayout that inflates a footer layout into itself and shows an accrued total, plus a
 * transfer-limit warning that stays hidden until it is set. All three constructors chain to the
 * three-argument one, which inflates the layout and looks up both TextViews. The lateinit fields
 * are therefore set before setTotal or setTransactionLimitWarning can run.
 */
package app.savings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util3.CurrencyFormatter
import com.dralevan.velrerio.R
import java.math.BigDecimal

class AccrualFooterView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = inflate(context, R.layout.stk_view_accrual_footer, this)
        progressAmountView = view.findViewById(R.id.progress_amount)
        transferAmountView = view.findViewById(R.id.transfer_amount)
    }

    fun setTotal(total: BigDecimal) {
        val formattedCurrency: String? = CurrencyFormatter.formatBigDecimal(total)
        // The formatted total fills the format argument of round_ups_accrual_footer_progress.
        // Because of the safe call, a null resources gives a null message, which clears the text.
        val progressMessage: String? =
            resources?.getString(R.string.round_ups_accrual_footer_progress, formattedCurrency)
        progressAmountView.text = progressMessage
    }

    fun setTransactionLimitWarning(warningText: String) {
        transferAmountView.text = warningText
        // Nothing in this class hides the warning again, so once it is shown it stays visible even
        // if setTotal is called later.
        transferAmountView.visibility = View.VISIBLE
    }

    private lateinit var progressAmountView: TextView
    private lateinit var transferAmountView: TextView
}
