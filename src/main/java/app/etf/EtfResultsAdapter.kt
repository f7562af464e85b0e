/*
 * Shows ETF screener results as cards in a RecyclerView, one card per entry in results. Each card
 * shows the symbol, the fund name, three percentage fields and the last close price. updateResults
 * fills or extends the list and rebinds every row. A click on a card passes the row's symbol to
 * the listener.
 */
package app.etf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import etf.EtfResult
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter
import app.support.ViewStyler

class EtfResultsAdapter(
    private val listener: SymbolClickListener
) : RecyclerView.Adapter<EtfResultsAdapter.ResultCardViewHolder>() {

    /**
     * Backing list for all rows; only updateResults changes it, so getItemCount and bind always
     * read the same list.
     */
    private var results: MutableList<EtfResult> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_etf_result_card, parent, false)
        return ResultCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: ResultCardViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = results.size

    /**
     * With append true the new items go after the existing ones (20 shown plus 10 gives 30); with
     * false the list is replaced. Either way every row is rebound, not just the changed ones.
     */
    fun updateResults(results: List<EtfResult>, append: Boolean) {
        if (append) {
            this.results.addAll(results)
        } else {
            // toMutableList makes a new list, so later appends never change the caller's list.
            this.results = results.toMutableList()
        }
        notifyDataSetChanged()
    }

    inner class ResultCardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.findViewById<TextView>(R.id.etf_result_card_ticker).text =
                results[position].symbol

            itemView.findViewById<TextView>(R.id.etf_result_card_fullname).text =
                results[position].fundName

            itemView.findViewById<TextView>(R.id.etf_result_card_dividend_yield_value).text =
                results[position].ayfDividendYield.let {
                    if (it.isNullOrEmpty()) {
                        "--"
                    } else {
                        NumberFormatter.formatPercent(it.toDouble())
                    }
                }

            itemView.findViewById<TextView>(R.id.etf_result_card_expense_ratio_value).text =
                results[position].ayfTotalExp.let {
                    if (it.isNullOrEmpty()) {
                        "--"
                    } else {
                        NumberFormatter.formatPercent(it.toDouble())
                    }
                }

            itemView.findViewById<TextView>(R.id.etf_result_card_year_return_value).text =
                results[position].ayfTotPfm1YrCum.let {
                    if (it.isNullOrEmpty()) {
                        "--"
                    } else {
                        NumberFormatter.formatPercent(it.toDouble())
                    }
                }

            itemView.findViewById<TextView>(R.id.etf_result_card_year_return_value).setTextColor(
                ViewStyler.getChangeTextColor(
                    itemView.context, results[position].ayfTotPfm1YrCum?.toDoubleOrNull()
                )
            )

            itemView.findViewById<TextView>(R.id.etf_result_card_market_price_value).text =
                results[position].ayfLastClose.let {
                    if (it.isNullOrEmpty()) {
                        "--"
                    } else {
                        // The price text goes to the formatter as a string, without being parsed
                        // here.
                        CurrencyFormatter.formatStringMoney(it)
                    }
                }

            itemView.findViewById<CardView>(R.id.etf_screener_result_card)
                .setOnClickListener {
                    // A null symbol is passed on as an empty string.
                    listener.onSymbolClick(results[position].symbol ?: "")
                }
        }
    }
}
