package app.otp.request

/**
 * The code-entry screen of a request's second factor, as its presenter drives it.
 */
interface RtpOtpView {
    fun showProgressBar()
    fun hideProgressBar()
    fun navigateToConfirmation()
    fun showOtpError(error: String)
    fun showGenericError()
    fun showCancelConfirmation()
    fun showOtpScreen(phone: String?, attempts: Int?)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showAccessBlockedDialog()
    fun launchIntent()
}
