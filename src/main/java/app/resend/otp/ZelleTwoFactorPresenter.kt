/*
 * Turns view events into view calls and runs the send-code request for the two-factor screen.
 * sendOtp shows progress, subscribes to the repository call and keeps the subscription in
 * disposables. The result is handled in onSuccess or onError, and both hide the progress first.
 * Cancel and cancel confirmation both lead to the same confirmation dialog.
 */
package app.resend.otp

import app.zelle.ZelleActivityRepository
import com.dralevan.MobileBanking.data.model.zelleactivity.TwoFactorSendOTPResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ZelleTwoFactorPresenter @Inject constructor(private val view: ResendOtpView,
                                                  private val zelleActivityInteractor: ZelleActivityRepository) : ResendOtpPresenter {

    private val disposables = CompositeDisposable()

    override fun sendOtp(
            fromAccountId: String?,
            paymentSpeed: String?,
            referenceId : String?,
            phoneTokenId : String?,
            type: String?,
            otp: String?) {
        view.showProgressBar()
        disposables.add(zelleActivityInteractor.sendTextToPhone(fromAccountId, paymentSpeed, referenceId, phoneTokenId, type, otp)
                .subscribe(
                        { response: TwoFactorSendOTPResponse -> onSuccess(response) },
                        { error: Throwable -> onError() }))
    }

    override fun onCancel() = view.showCancelConfirmation()

    override fun onPhoneSettings() = view.openPhoneSettings()

    override fun onAccessBlocked() = view.showAccessBlockedDialog()

    override fun onCancelConfirmation() = view.showCancelConfirmation()

    private fun onSuccess(response: TwoFactorSendOTPResponse) {
        view.hideProgressBar()
        // The status code is compared without regard to case. On a match, the remaining validation
        // attempts must be present and above zero to continue; for example, "0" leads to
        // showPhoneError. A status that does not match shows the generic error.
        if (response.getStatusCode().equals(expectedResponseCode, true)) {
            if(response.getRemainingValidationAttempts()!=null&& response.getRemainingValidationAttempts()!!.toInt()>0)
                // Passes the remaining resend count, not the validation count, and passes null
                // when the response has none.
                view.onOtpSent(response.getRemainingResentAttempts()?.toInt())
            else
                view.showPhoneError()
        } else {
            view.showOtpError()
        }

    }

    /**
     * Any failure in the stream shows the same limit message as a reply with no attempts left.
     */
    private fun onError() {
        view.hideProgressBar()
        view.showPhoneError()
    }

    companion object {
        private var expectedResponseCode = "USB_BUS_730"
    }
}
