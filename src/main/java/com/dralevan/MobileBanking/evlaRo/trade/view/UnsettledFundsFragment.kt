/*
 * Shows a notice about selling with unsettled funds, offering a learn-more button and a back
 * button. onViewCreated sets the title, logs the page state and then wires both buttons. Learn
 * more opens a web page through the host, but only when the host is an InsufficientFundsActivity.
 * Back logs the action and then finishes the host activity.
 */
package com.dralevan.MobileBanking.evlaRo.trade.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment

import ui.binding.InvestRegTSellBinding

import app.tracking2.AnalyticsTracker

class UnsettledFundsFragment : EvlaRoBaseFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private var _binding : InvestRegTSellBinding? = null
    private val binding: InvestRegTSellBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = InvestRegTSellBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.unsettled_funds)
        AnalyticsTracker.getInstance().trackState(
            "Unsettled Funds Sell",
            "Invest",
            "Trade"
        )
        setupClickListeners()
    }

    private fun onHelpClick(view: View) {
        val activity = activity
        // On any other host the learn-more tap does nothing.
        if (activity is InsufficientFundsActivity) {
            activity.openUrl("https://www.bank.example/investing/what-are-unsettled-funds/")
        }
    }
    private fun onBackClick(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Unsettled Funds Sell",
            "Invest",
            "Trade",
            "Back to Trade Ticket"
        )
        // Closes the whole host activity rather than removing only this fragment.
        activity?.finish()
    }
    /**
     * Needs the inflated binding, so it must run after onCreateView, as it does from
     * onViewCreated.
     */
    fun setupClickListeners() {
        binding.btnRegTSellLearnMore.setOnClickListener { view ->
            onHelpClick(view)
        }
        binding.btnBack.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    companion object {

    }

}
