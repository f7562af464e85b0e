package app.zelle.verification

import app.dialog2.LoadingView
import app.token.OtpResponse
import app.token.StatusResponse

/**
 * The verification-code request screen (OtpValidationFragment), driven by TokenPresenter.
 */
interface OtpValidationView : LoadingView {
    fun setExpiredState()

    fun setInvalidState()

    fun setVerifiedState()

    fun setNeverVerifiedState()

    fun setNotVerifiedState()

    fun setRemainingAttempts()

    /** No error stands: the plain verification text. */
    fun hideErrorMessage()

    /** No attempts are left: no new code can be asked for. */
    fun showLockedOut()

    /** No code was sent for the token yet. */
    fun showTokenNotSent()

    fun showVerificationSuccess()

    /** The code expired and attempts are left to ask for a new one. */
    fun showVerificationAttemptsLeft()

    /** The code was sent: go on to the code entry. */
    fun resolveNavigationGetCode(otpResponse: OtpResponse)

    /** The answer of the delete request. */
    fun resolveDeleteTokenSuccess(status: StatusResponse)

    /** A failed code request. */
    fun showRequestError(errorMessage: String)

    /** A failed delete request. */
    fun showAnalyticsError(message: String)
}
