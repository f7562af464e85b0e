/*
 * Takes a money amount typed for one quote and shows how many whole shares it covers at the
 * quote's last price, then passes that share count to a hosting TradeCalculatorActivity.
 * newInstance puts the quote and the buy/sell flag into the arguments bundle. onViewCreated calls
 * bindQuote, which fills the account header from InvestState's selected account, sets buy- or
 * sell-specific hint and disclaimer text, stores the rounded price and wires the listeners. The
 * price field is written once in bindQuote and read by the amount watcher on every change, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.dralevan.MobileBanking.evlaRo.trade.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.faq.CashBuyingPowerHelpActivity

import ui.binding.InvestTradeCalculatorBinding

import java.math.BigDecimal
import java.math.RoundingMode

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote

import app.util3.CurrencyFormatter

import app.banking.ui.AmountTextWatcher

import app.invest.InvestState

import app.tracking2.AnalyticsTracker

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.DayTraderStatus
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus

class CalculateQuantityFragment : EvlaRoBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are held after they are
     * destroyed; the binding getter throws if read outside that window.
     */
    private var _binding : InvestTradeCalculatorBinding? = null
    private val binding: InvestTradeCalculatorBinding
        get() = _binding!!

    /**
     * Last price rounded to cents; stays null when the quote has no last price, and then the share
     * estimate is never updated.
     */
    private var price: BigDecimal? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = InvestTradeCalculatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_calculate_quantity)
        (activity as? EvlaRoBaseActivity)?.showEmptyState()
        bindQuote()
    }

    private fun bindQuote() {
        binding.includedHeader.accountInfoDivider.isVisible = false
        val account = InvestState.getInstance().optionsData.selectedAccount
        // With no selected account, the header is left as the layout defines it.
        if(account != null) {
            binding.includedHeader.accountInformationLayout.isVisible = true
            binding.includedHeader.textAccountValue.text = CurrencyFormatter.formatCurrencyNullable(account.balanceInfo?.openPrice, false)
            binding.includedHeader.textAccountValue.isVisible = true
            binding.includedHeader.textTotalCash.text = CurrencyFormatter.formatCurrencyNullable(account.balanceInfo?.quantity, false)
            // Margin values and labels are shown only for MarginEnabled accounts and are hidden
            // otherwise.
            if (account.marginType == MarginStatus.MarginEnabled) {
                binding.includedHeader.textTotalMargin.text =
                    CurrencyFormatter.formatCurrencyNullable(account.balanceInfo?.dividendYield, false)
                binding.includedHeader.textUnsettledProceeds.text =
                    CurrencyFormatter.formatCurrencyNullable(account.balanceInfo?.dayLow, false)
            } else {
                binding.includedHeader.textTotalMarginLabel.isVisible = false
                binding.includedHeader.textTotalMargin.isVisible = false
                binding.includedHeader.textUnsettledProceedsLabel.isVisible = false
                binding.includedHeader.textUnsettledProceeds.isVisible = false
            }
            // Day-trade value and label are shown only for DayTrader4x accounts.
            if (account.dayTraderType == DayTraderStatus.DayTrader4x) {
                binding.includedHeader.textDayTrade.text =
                    CurrencyFormatter.formatCurrencyNullable(account.balanceInfo?.lastPrice, false)
            } else {
                binding.includedHeader.textDayTradeLabel.isVisible = false
                binding.includedHeader.textDayTrade.isVisible = false
            }
        }
        // A missing argument, or one that is not a Quote, gives null, so symbol and name fall back
        // to the placeholder string.
        val quote : Quote? = arguments?.get("ARG_QUOTE") as? Quote
        binding.tvSymbol.text = quote?.symbol ?: getString(R.string.no_results_placeholder);
        binding.tvCompanyName.text = quote?.name ?: getString(R.string.no_results_placeholder);
        binding.tvLastPrice.text = CurrencyFormatter.formatCurrencyNullable(quote?.last, false)
        if (quote?.last != null) {
            // Built from the value's string form, then rounded with banker's rounding, e.g. 12.345
            // becomes 12.34 and 12.355 becomes 12.36.
            price = BigDecimal(quote?.last.toString()).setScale(2, RoundingMode.HALF_EVEN)
        }
        val isBuy = arguments?.get("ARG_BUY") as Boolean
        if (isBuy) {
            binding.tilQuantity.hint = getString(R.string.order_details_total_cost)
            binding.tvRoundingDisclaimer.setText(getString(R.string.insufficientFunds_rounding_disclaimer_cost))
        } else {
            binding.tilQuantity.hint = getString(R.string.order_details_total_proceeds)
            binding.tvRoundingDisclaimer.setText(getString(R.string.insufficientFunds_rounding_disclaimer_proceeds))
        }
        binding.includedHeader.ivHelpIcon.setOnClickListener{ view ->
            onHelpClick(view)
        }
        binding.ivHelpIconLastValue.setOnClickListener { view ->
            onLastPriceClick(view)
        }
        // Estimates the share count from the entered amount: buys round down, sells round up
        binding.etQuantity.addTextChangedListener(object: AmountTextWatcher(binding.etQuantity) {
            // Example: 100.00 at a price of 33.33 is 3.0003 shares, shown as 3 for a buy and 4 for
            // a sell. A zero price returns before dividing, because dividing by zero would throw,
            // and a null amount shows 0.
            override fun notifyAmount(value: BigDecimal?) {
                val isBuy = arguments?.get("ARG_BUY") as Boolean
                price?.let {
                    if (it.compareTo(BigDecimal.ZERO) == 0) {
                        return
                    }
                    // Scale 0 in divide makes the result a whole share count.
                    binding.tvEstimatedShares.text = (value?.divide(it,
                        0,
                        if (isBuy) RoundingMode.DOWN else RoundingMode.UP
                    )?.toPlainString()) ?: "0"
                    binding.tvRoundingDisclaimer.isVisible = true;
                }
            }
        })
        binding.etQuantity.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        binding.btnApply.setOnClickListener { view ->
            onApplyClick(view)
        }
        // Records the page view each time the view is created.
        AnalyticsTracker.getInstance().trackState(
            "Calculate Quantity",
            "Invest",
            "Trade"
        )
    }

    private fun onHelpClick(view: View) {
        hideKeyboard(view)
        startActivity(CashBuyingPowerHelpActivity.createIntent(requireContext()))
    }

    private fun onLastPriceClick(view: View) {
        hideKeyboard(view)
        showErrorDialog(
            getString(R.string.detail_lastprice),
            getString(R.string.help_last_value_body)
        )
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Calculate Quantity",
            "Invest",
            "Trade",
            "Last Price"
        )
    }

    /**
     * Returning false leaves the event unconsumed, so the editor's default action still runs after
     * the entered text is shown.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            showTimedMessage(view.text.toString())
        }
        return false
    }

    private fun onApplyClick(view: View) {
        val activity = activity
        // Only a TradeCalculatorActivity host receives the estimate text, unchanged; the Apply
        // action is tracked for any host.
        if (activity is TradeCalculatorActivity) {
            activity.applyQuantity(binding.tvEstimatedShares.text.toString())
        }
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Calculate Quantity",
            "Invest",
            "Trade",
            "Apply"
        )
    }

    companion object {

        /**
         * Both values go into the arguments bundle so they survive fragment recreation; bindQuote
         * reads them back under the same keys.
         */
        fun newInstance(quote: Quote?, isBuy: Boolean?): CalculateQuantityFragment {

            val fragment = CalculateQuantityFragment()
            fragment.arguments = bundleOf(
                "ARG_QUOTE" to quote,
                "ARG_BUY" to isBuy
            )
            return fragment
        }
    }

}
