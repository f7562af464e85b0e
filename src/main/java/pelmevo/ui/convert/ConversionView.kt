/*
 * The calls a presenter makes to draw the conversion screen: progress, the eligible accounts and
 * their selection controls, the rate and date, the converted result and a changes dialog. The view
 * also exposes a coroutineScope for work started on its behalf.
 */
package pelmevo.ui.convert

import app.account.model.PelmeVoItem
import kotlinx.coroutines.CoroutineScope

/** The savings-to-HYSA conversion screen, as its presenter drives it. */
interface ConversionView {
    val coroutineScope: CoroutineScope
    fun displayAccounts(accounts: List<PelmeVoItem>)
    fun setButtonsVisible(visible: Boolean)
    fun setHeaderText(text: String)
    fun setNoAccountsVisible(visible: Boolean)
    fun showConverted(hysaAPY: String, accounts: List<PelmeVoItem>)
    fun setContinueEnabled(enabled: Boolean)
    fun setFormVisible(visible: Boolean)
    fun setMultipleAccountsVisible(visible: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun setApyAndDate(rate: String, date: String)
    fun showConversionWaitTitle(message: String)
    fun setSelectAllVisible(visible: Boolean)
    fun showChangesDialog(title: String, message: String)
}
