package app.zelle.oow

import app.bank.data.ServiceError
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallenge

/**
 * The out-of-wallet check screen: the challenge, the dialogs for blocked access or no questions, progress, errors.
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

    fun showError(serviceError: ServiceError)
}
