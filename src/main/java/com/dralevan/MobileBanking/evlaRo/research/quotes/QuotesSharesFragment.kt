/*
 * Shows one portfolio holding's position figures (market value, total gain, day gain, quantity and
 * price), then tells the host activity its content is loaded. newInstance assigns the holding
 * directly rather than through arguments, and bindViews reads it once the view is created. The
 * fragment must therefore be built through newInstance before it is shown.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.invest.quotes.QuoteLifecycle
import app.support.ViewStyler
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import app.portfolio.model.Holding
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter

class QuotesSharesFragment: EvlaRoBaseFragment() {

    /**
     * Set only by newInstance. It must be assigned before onViewCreated calls bindViews.
     */
    lateinit var holding: Holding

    /**
     * Fills every position field from holding, then signals the host activity. That activity must
     * implement QuoteLifecycle, since it is cast without a check.
     */
    private fun bindViews() {

        // position details
        requireView().apply {

            // Market value is last price times quantity before currency formatting, e.g. 10.50 ×
            // 20 = 210.00.
            findViewById<TextView>(R.id.text_position_marketvalue).text =
            CurrencyFormatter.formatCurrencyNullable(holding.lastPrice * holding.quantity, false)

            // Shows the total gain amount followed by its percent in parentheses.
            findViewById<TextView>(R.id.text_position_totgain).text = String.format("%s (%s)",
                CurrencyFormatter.formatCurrencyNullable(holding.totalGainLoss, true),
                NumberFormatter.formatPercent(holding.totalGainLossPercent))

            // set the text color based on change value
            findViewById<TextView>(R.id.text_position_totgain).setTextColor(
                ViewStyler.getChangeTextColor(this@QuotesSharesFragment.context, holding.totalGainLoss))

            // Day gain is the per-share change times quantity, e.g. -0.25 × 40 = -10. The color
            // below uses the per-share change, which has the same sign as the total while quantity
            // is positive.
            findViewById<TextView>(R.id.text_position_daygain).text =
            CurrencyFormatter.formatCurrencyNullable(holding.dayChange * holding.quantity, false)

            // set the text color based on change value
            findViewById<TextView>(R.id.text_position_daygain).setTextColor(
                ViewStyler.getChangeTextColor(this@QuotesSharesFragment.context, holding.dayChange))

            findViewById<TextView>(R.id.text_position_qty).text = NumberFormatter.formatSmart(holding.quantity)

            // Price uses the precise dollar formatter, unlike the other currency fields.
            findViewById<TextView>(R.id.text_position_price).text = CurrencyFormatter.formatDollarsPrecise(this@QuotesSharesFragment.holding.price, false)
        }

        (activity as QuoteLifecycle).onContentLoaded()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_quotes_shares, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    companion object {

        @JvmStatic
        fun newInstance(holdingParam: Holding): QuotesSharesFragment {

            val detailsFragment = QuotesSharesFragment()
            // The holding is set on the instance itself and is not placed in a Bundle.
            detailsFragment.holding = holdingParam
            return detailsFragment
        }
    }

}
