/*
 * A ConstraintLayout row that shows a title, date and value for one transaction. It takes either
 * raw strings through setDetails or a TransactionHistoryItem through setContent. setContent
 * formats both amounts with CurrencyFormatter and the posted date with a full month name, then
 * passes the strings to setDetails, which hides the title view when the title is empty.
 */
package app.savings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.booster2.TransactionHistoryItem
import app.format.DateUtils2 as DateUtils
import app.util3.CurrencyFormatter
import com.dralevan.velrerio.R
import java.util.Date

class TransactionDetailsView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = inflate(context, R.layout.stk_view_transaction_details, this)
        titleView = view.findViewById(R.id.transactionTitle)
        dateView = view.findViewById(R.id.transactionDate)
        valueView = view.findViewById(R.id.transactionValue)
    }

    /**
     * The pattern gives a full month name, a two-digit day and a four-digit year. How a null date
     * is rendered depends on DateUtils.
     */
    private fun formatDate(date: Date?): String = DateUtils.formatDate(date, "MMMM dd, yyyy")

    fun setDetails(title: String, date: String, value: String) {
        // GONE removes the title from layout. The else branch sets VISIBLE again so that a reused
        // view shows a title after an earlier empty one.
        if (title.isEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        dateView.text = date
        valueView.text = value
    }

    /**
     * The value column shows the transfer amount, while the transaction amount goes into the
     * title. A blank or whitespace-only description falls back to the amount alone, so a title
     * from this path is never empty and never hidden. For example, description Coffee with
     * transactionAmount 3.75 gives "Coffee, " followed by the formatted 3.75.
     */
    fun setContent(historyItem: TransactionHistoryItem) {
        val transferAmount: String =
            CurrencyFormatter.formatBigDecimal(historyItem.transferAmount)
        val transactionAmount: String =
            CurrencyFormatter.formatBigDecimal(historyItem.transactionAmount)
        // The title is prefixed with the description when one is present
        setDetails(
            if (!historyItem.description.isBlank()) "${historyItem.description}, $transactionAmount" else transactionAmount,
            formatDate(historyItem.postedDate),
            transferAmount
        )
    }

    private lateinit var titleView: TextView
    private lateinit var dateView: TextView
    private lateinit var valueView: TextView
}
