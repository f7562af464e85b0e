/*
 * Defines the calls a holdings presenter uses to drive its screen. Refresh and empty state,
 * errors, text fields, numeric amounts, holding lists and control toggles all flow into the
 * implementer, while isEditable is read back from it.
 */
package app.holdings.presenter

import com.dralevan.MobileBanking.evlaRo.holdings.adapter.HoldingsPosition
import app.bank.data.ServiceError
import app.home.PortfolioView
import app.portfolio.model.Holding

/**
 * Most methods have empty default bodies, so implementers override only what they show;
 * bindTransaction, the loading methods, showContent, updateControls and isEditable must be
 * implemented.
 */
interface HoldingsView : PortfolioView {
    /**
     * The Boolean parameters here and below are nullable, so implementers that override them must
     * decide how to treat null.
     */
    fun setRefreshing(isRefreshing: Boolean?) {}
    fun setEmptyStateVisible(isVisible: Boolean?) {}
    fun showError(errorMessage: String?) {}
    fun bindTransaction(error: ServiceError)

    fun setHoldingsAdapter(adapter: HoldingsPosition?) {}

    fun showSymbol(message: String?) {}
    fun showAccountName(name: String?) {}

    fun showAmount(desc: String?, value: Int) {}

    fun showQuantity(desc: String?, value: Int) {}
    fun showDate(message: String?) {}
    fun showMessage(message: String?) {}
    fun showTitle(message: String?) {}
    fun showSubtitle(message: String?) {}
    /**
     * Redeclared without a body, so these PortfolioView members stay abstract for every
     * implementer.
     */
    override fun showContent()
    fun hideContent() {}
    override fun showLoading()
    override fun hideLoading()
    fun resetView() {}
    fun showNote(message: String?) {}
    fun showWarning(message: String?) {}
    fun showHoldings(holdings: List<Holding>) {}
    fun showLabel(message: String?) {}
    fun setSwipeEnabled(value: Boolean) {}
    val isEditable: Boolean

    /**
     * Takes its own isEditable argument, which need not match the isEditable property.
     */
    fun updateControls(isDemo: Boolean, isEditable: Boolean)
    fun setSortEnabled(isEnabled: Boolean?) {}
    fun setChartEnabled(isEnabled: Boolean?) {}
    fun showCurrency(message: String?) {}
}
