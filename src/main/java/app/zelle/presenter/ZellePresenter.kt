package app.zelle.presenter

import app.zelle.core.ZelleScreen

/**
 * Presenter of the Zelle start screen (ZelleActivityPresenter): the activity sets the screen to
 * show and starts it.
 */
interface ZellePresenter {
    fun setScreen(zelleScreenToShow: ZelleScreen)

    fun start()

    fun onCallAllyClicked()

    fun onTokenFlowBack(accountId: String)

    fun detach()
}
