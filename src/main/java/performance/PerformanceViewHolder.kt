/*
 * Binds one chart entry to a row's date and balance text views and sets a spoken description that
 * combines both.
 */
package performance

import account5.ChartEntry
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R

class PerformanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val dateView: TextView = itemView.findViewById(R.id.date)
    private val balance: TextView = itemView.findViewById(R.id.account_balance)
    private fun getDateAndBalanceContentDescription(date: String, balance : String) : String{
        // The period makes a screen reader pause between the label and the amount; for example,
        // label "Q1" and amount "$100" give "Q1. $100".
        return "$date. $balance"
    }

    fun bind(data: ChartEntry) {
        dateView.text = data.label
        balance.text = data.formattedAmount
        itemView.contentDescription = getDateAndBalanceContentDescription(data.label, data.formattedAmount)
    }
}
