/*
 * Shows the cash buying power of the account selected in the shared InvestState options data, with
 * body text chosen by that account's margin type. onViewCreated replaces any earlier presenter,
 * fills the content at once, then asks the presenter to load accounts; the presenter reports back
 * through setMarginVisibility, which swaps the progress bar for the content. The view binding
 * exists only between onCreateView and onDestroyView, while the presenter is destroyed in
 * onDetach, so callbacks can arrive after the view is gone. Taps on the transfer button and on the
 * help link reach the host only when it is a CashBuyingPowerHelpActivity.
 */
package app.invest.fragments

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.format.LinkSpans
import app.invest.InvestState
import app.tracking2.AnalyticsTracker
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.faq.CashBuyingPowerHelpActivity
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus
import com.dralevan.MobileBanking.managers.AccountsManager
import linkedaccounts.LinkedAccountsApi
import linking.AccountLinkContract
import linking.AccountLinkPresenter
import linking.AccountLinkView
import ui.binding.InvestCashBuyingPowerBinding

class CashBuyingPowerFragment : EvlaRoBaseFragment(), LinkSpans.LinkClickListener, AccountLinkView {

    private var binding: InvestCashBuyingPowerBinding? = null
    private var presenter: AccountLinkContract? = null

    /**
     * Throws if read while binding is null, so it must only be used while the view exists.
     */
    private val mutableBinding
        get() = binding!!

    /**
     * Records the analytics action first, then asks the host to open a transfer; with any other
     * host activity only the tracking happens.
     */
    private fun onSetUpTransferClicked(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Cash Buying Power",
            "Invest",
            "Holdings",
            "Set Up a Transfer"
        )

        (activity as? CashBuyingPowerHelpActivity)?.openTransfer()
    }

    /**
     * The context argument is unused; the help screen is opened through the host activity instead.
     */
    override fun onLinkClicked(context: Context) {
        (activity as? CashBuyingPowerHelpActivity)?.showMarginAccountHelp()
    }

    fun populateContent() {
        mutableBinding.btnTransfer
            .setOnClickListener(this::onSetUpTransferClicked)

        val crossSellOptions = InvestState.getInstance().optionsData
        val crossSellAccount = crossSellOptions.selectedAccount

        val balanceInfo = crossSellAccount?.balanceInfo
        // With no selected account or no balance info, the formatter receives null.
        mutableBinding.tvCashbuyingpowerAmount
            .setText(CurrencyFormatter.formatCurrencyNullable(balanceInfo?.quantity, showPlus = false))

        // A null margin type, as when no account is selected, falls into the else branch and shows
        // the no-margin text.
        when (crossSellAccount?.marginType) {
            MarginStatus.MarginEnabled -> {
                mutableBinding.tvBody1
                    .setText(getString(R.string.help_cbp_body_1))

                mutableBinding.tvBody2
                    .setText(getString(R.string.help_cbp_body_2))
            }
            else -> {
                mutableBinding.tvBody1
                    .setText(getString(R.string.help_cbp_body_1_no_margin))

                // prep for linking: the clickable phrase inside the body text becomes the link
                val mainSpan = getString(R.string.help_cbp_body_2_no_margin)
                val clickablePhrase = getString(R.string.help_cbp_body_2_clickable_phrase)
                // The link covers the phrase's first occurrence, e.g. a 5-character phrase found
                // at index 10 gives the range 10 to 15.
                val startIndex = mainSpan.indexOf(clickablePhrase)
                val endIndex = startIndex + clickablePhrase.length

                mutableBinding.tvBody2
                    .setText(
                        LinkSpans.buildLinkMessage(
                            mainSpan,
                            startIndex,
                            endIndex,
                            requireContext(),
                            this,
                            com.dralevan.R.attr.textColorLink
                        )
                    )

                // Without LinkMovementMethod the clickable span would not respond to taps.
                mutableBinding.tvBody2.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun setMarginVisibility(hasMarginEnabled: Boolean) {
        // The presenter can report after onDestroyView has cleared the binding, so the call is
        // ignored then.
        if (binding == null) return
        mutableBinding.progressBar.visibility = View.GONE
        mutableBinding.clContainer.visibility = View.VISIBLE
        // The second body text and the transfer button are shown only when margin is enabled.
        mutableBinding.tvBody2.visibility = if (hasMarginEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mutableBinding.btnTransfer.visibility = if (hasMarginEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InvestCashBuyingPowerBinding
            .inflate(inflater, container, false)

        return mutableBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter?.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.run {
            setTitle(R.string.portfolios_account_cash_buying_power)
        }

        AnalyticsTracker.getInstance().trackState(
            "Cash Buying Power",
            "Invest",
            "Holdings"
        )

        val investState = InvestState.getInstance()
        val accountsManager = AccountsManager.getInstance()
        val linkedAccountsApi = LinkedAccountsApi()
        // A recreated view would otherwise leave an older presenter active next to the new one.
        presenter?.onDestroy()
        presenter = AccountLinkPresenter(this, investState, accountsManager, linkedAccountsApi)
        // The content is filled from current state before loading starts, so it is already in
        // place when setMarginVisibility reveals it.
        populateContent()
        presenter?.loadAccounts()
    }

}
