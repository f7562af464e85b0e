/*
 * Runs the savings-account conversion screen. refreshEligibleAccounts loads active savings
 * accounts, caches them and fills the attached view. updateSelection turns the continue button on
 * or off, and startPelmeVo passes the chosen accounts to the interactor in a coroutine, then shows
 * the returned list. The view is kept from attachView until detachView, and every view call is
 * null-safe, so calls made while detached do nothing.
 */
package pelmevo.ui.convert

import android.content.res.Resources
import pelmevo.PelmeVoInteractor
import app.account.model.PelmeVoItem
import com.dralevan.common.utilities.DateUtilities
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import javax.inject.Inject
import kotlinx.coroutines.launch

class HYSAConversionPresenter @Inject constructor(
    private val accountsManager: AccountsManager,
    private val resources: Resources,
    private val pelmeVoInteractor: PelmeVoInteractor
) : PelmeVoPresenter {

    private var view: ConversionView? = null

    /**
     * Read when the form is shown and again when the result arrives, so setHysaApy must run before
     * refreshEligibleAccounts.
     */
    private var hysaApy = ""

    private var eligibleAccounts = listOf<PelmeVoItem>()

    /**
     * Keeps only SAVINGS accounts whose status matches "Active" with case ignored, so "ACTIVE"
     * also counts.
     */
    private fun loadEligibleAccounts(): List<PelmeVoItem> =
        if (accountsManager.standardAccounts.isNotEmpty()) accountsManager.standardAccounts
            .filter { it.accountStatus.equals("Active", ignoreCase = true) && it.accountType == AccountType.SAVINGS }
            .map { it.toPelmeVoItem() }
        else emptyList()

    override fun refreshEligibleAccounts() {
        // The list is cached so showChangesPrompt and startPelmeVo use the same set that
        // was displayed.
        eligibleAccounts = loadEligibleAccounts()
        if (eligibleAccounts.isNotEmpty()) {
            displayEligibleAccounts(eligibleAccounts)
        } else {
            // With no eligible accounts, only the no-accounts message stays visible.
            view?.setNoAccountsVisible(true)
            view?.setFormVisible(false)
            view?.setProgressVisible(false)
            view?.setButtonsVisible(false)
        }
    }

    override fun attachView(view: ConversionView) {
        this.view = view
    }

    fun getView(): ConversionView? = view

    override fun detachView() {
        this.view = null
    }

    fun showAccounts(eligibleAccounts: List<PelmeVoItem>) {
        view?.displayAccounts(eligibleAccounts)
    }

    override fun updateSelection(selectedAccounts: List<PelmeVoItem>) {
        val anySelected = selectedAccounts.any { it.selected }
        view?.setContinueEnabled(anySelected)
    }

    override fun showChangesPrompt() {
        view?.showChangesDialog(
            title = resources.getQuantityString(
                R.plurals.make_changes_title,
                eligibleAccounts.size
            ),
            message = resources.getQuantityString(
                R.plurals.make_changes_message,
                eligibleAccounts.size
            )
        )
    }

    fun displayEligibleAccounts(eligibleAccounts: List<PelmeVoItem>) {
        view?.apply {
            // The plural is chosen by the account count, and the first account's name and number
            // is the format argument.
            setHeaderText(
                resources.getQuantityString(
                    R.plurals.conversion_header, eligibleAccounts.size,
                    eligibleAccounts.firstOrNull()?.accountNameNumber
                )
            )
            // The date shown is today's date.
            setApyAndDate(hysaApy, DateUtilities.formatDate(java.util.Date(), "MM/dd/yyyy"))
            // With three accounts, the list and select-all appear and continue stays off until
            // updateSelection sees a selected item; a single account enables continue at once.
            if (eligibleAccounts.size > 1) {
                setMultipleAccountsVisible(true)
                setSelectAllVisible(true)
                showAccounts(eligibleAccounts)
                setContinueEnabled(false)
            } else {
                setMultipleAccountsVisible(false)
                setSelectAllVisible(false)
                setContinueEnabled(true)
            }
            setFormVisible(true)
            setProgressVisible(false)
        }
    }

    /**
     * When there is at most one eligible account, that account is converted
     * regardless of the passed selection.
     */
    override fun startPelmeVo(selectedAccounts: List<PelmeVoItem>) {
        // With one eligible account, that account is converted even if the selection is empty;
        // with none, the list is empty and nothing happens.
        val accountsToConvert = if ( eligibleAccounts.size <= 1 ) eligibleAccounts  else  selectedAccounts
        if (accountsToConvert.isNotEmpty()) {
            view?.apply {
                setFormVisible(false)
                setProgressVisible(true)
                showConversionWaitTitle(
                    resources.getQuantityString(R.plurals.conversion_wait_title, accountsToConvert.size)
                )
                coroutineScope.launch {

                    val converted: List<PelmeVoItem> =
                        pelmeVoInteractor.convertAll(accountsToConvert)
                    // The view is read again after convertAll returns, so if it was detached in
                    // the meantime the result is not shown.
                    view?.showConverted(hysaApy, converted)
                }
            }
        }
    }

    override fun setHysaApy(hysaAPY: String) {
        this.hysaApy = hysaAPY
    }
}
