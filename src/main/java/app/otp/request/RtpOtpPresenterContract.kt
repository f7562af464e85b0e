package app.otp.request

/**
 * What the code-entry screen of a request's second factor asks of its presenter.
 */
interface RtpOtpPresenterContract {
    fun onCancelClicked()
    fun onResendOtp(phone: String?, attempts: Int?)
    fun validateOtpInput(text: String?)
    fun onAccessBlocked()
    fun onBackPressed()
    fun onContactSupportClicked()
    fun sendOtpToPhone(fromAccountId: String?, paymentSpeed: String?, referenceId: String?, phoneTokenId: String?, type: String?, otp: String?)
}
