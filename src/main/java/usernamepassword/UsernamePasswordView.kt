package usernamepassword

import account.eav.EavAccount

/**
 * The username and password screen of real-time verification: progress while the request runs,
 * then an error dialog, a follow-up screen, or closing with the outcome.
 */
interface UsernamePasswordView {
    fun showProgressBar()

    fun hideProgressBar()

    fun setSubmitEnabled(enabled: Boolean)

    fun showErrorDialog(title: String, message: String)

    fun navigateToChallengeQuestions(account: EavAccount, challengeQuestions: ArrayList<String>)

    fun navigateToAccountDetails(account: EavAccount)

    fun finishWithResult(showErrorPage: Boolean)

    fun finishWithSuccess()
}
