package app.zelle.oow

import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallenge

/**
 * The out-of-wallet check screen: the challenge, the dialogs for blocked access or no questions, progress.
 */
interface OutOfWalletView {
    fun navigateToChallenge(challenge: OutOfWalletChallenge?, fromAccountId: String?)

    fun showNoSecurityQuestionsDialog()

    fun showCancelConfirmation()

    fun launchIntent()

    fun showAccessBlockedDialog()

    fun closeScreen()

    fun showProgress()

    fun hideProgress()
}
