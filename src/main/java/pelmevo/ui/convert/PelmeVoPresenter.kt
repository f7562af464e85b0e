/*
 * Pairs with ConversionView: attachView hands over the screen to drive and detachView releases it.
 * The selection and start calls take the accounts that were chosen.
 */
package pelmevo.ui.convert

import app.account.model.PelmeVoItem

/** The presenter of the savings-to-HYSA conversion screen (HYSAConversionPresenter). */
interface PelmeVoPresenter {
    fun refreshEligibleAccounts()
    fun attachView(view: ConversionView)
    fun detachView()
    fun updateSelection(selectedAccounts: List<PelmeVoItem>)
    fun showChangesPrompt()
    fun startPelmeVo(selectedAccounts: List<PelmeVoItem>)
    fun setHysaApy(hysaAPY: String)
}
