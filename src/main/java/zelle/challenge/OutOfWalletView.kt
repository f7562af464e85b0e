package zelle.challenge

import app.bank.data.ServiceError
import app.ui.recycler.ListItem2

/** The out-of-wallet challenge screen as its presenter drives it (OutOfWalletChallengeFragment). */
interface OutOfWalletView {
    fun showNoSecurityQuestionsError()
    fun showCancelConfirmation()
    fun openAppSettings()
    fun showAccessBlockedError()
    fun showTimeExceededError()
    fun showSystemUnavailableError()
    fun showChallengeFailedError()

    /** The answers were accepted: the screen moves on to the confirmation. */
    fun loadQuestions()
    fun showQueryItems(queryItems: ArrayList<ListItem2>)
    fun updateQueryItem(listItem: ListItem2?)
    fun setLoadingVisible()
    fun dismissLoading()
    fun enableDoneButton()
    fun disableDoneButton()
    fun showError(serviceError: ServiceError)
    fun closeChallenge()
    fun retryLoading()
}
