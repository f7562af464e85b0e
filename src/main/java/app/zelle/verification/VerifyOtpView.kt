package app.zelle.verification

import app.dialog2.LoadingView
import app.token.TokenFiStatusResponse

/**
 * The verify-code screen (VerifyCodeFragment) as VerifyOtpPresenter sees it.
 */
interface VerifyOtpView : LoadingView {
    /** The code was verified and the token is not held at another institution. */
    fun navigateToAlternateVerify(message: String)

    fun setVerifyButtonEnabled(enabled: Boolean)

    fun showErrorMessage(errorMessage: String)

    fun showFieldError(errorMessage: String)

    fun showErrorDialog(errorMessage: String, errorTitle: String, buttonOkTitle: String)

    fun showTokenErrorDialog(errorMessage: String, errorTitle: String, updateTokenButton: String, closeButton: String)

    fun isEnrollmentFlow(): Boolean

    /** The token is registered at another institution (the first token detail says which). */
    fun openResultScreen(response: TokenFiStatusResponse)
}
