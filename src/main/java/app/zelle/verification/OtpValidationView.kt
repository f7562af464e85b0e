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

    /** The code was sent: go on to the code entry. */
    fun resolveNavigationGetCode(otpResponse: OtpResponse)

    /** The answer of the delete request. */
    fun resolveDeleteTokenSuccess(status: StatusResponse)

    /** A failed code request. */
    fun showRequestError(errorMessage: String)

    /** A failed delete request. */
    fun showAnalyticsError(message: String)
}
