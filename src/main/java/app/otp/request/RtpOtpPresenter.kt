/*
 * Decides what the code-entry screen shows: it enables submit for six-character codes, sends the
 * submitted code through the repository and maps the reply to view calls. Cancel and back both
 * lead to the cancel confirmation, and contact-support leads to the view's launchIntent. The send
 * subscription is kept in a shared CompositeDisposable.
 */
package app.otp.request

import app.auth3.AppSession
import app.zelle.ZelleActivityRepository
import com.dralevan.MobileBanking.data.model.zelleactivity.TwoFactorSendOTPResponse
import com.dralevan.MobileBanking.managers.AccountsManager
import javax.inject.Inject

class RtpOtpPresenter @Inject constructor(private val view: RtpOtpView, private val zelleActivityInteractor: ZelleActivityRepository) : RtpOtpPresenterContract {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Status "0" counts as success; any other code is passed to showOtpError, and a missing code
     * shows the generic error.
     */
    private fun onSuccess(sendOtpResponse: TwoFactorSendOTPResponse) {
        view.hideProgressBar()
        val errorCode = sendOtpResponse.getStatusCode()

        if (errorCode != null) {
            if (errorCode.equals("0", true)) {
                // On success the bill manager's fetch flags are set and onLogout is called on the
                // accounts manager before the view moves to the confirmation screen.
                val popFlowHandler = AppSession.getInstance().billManager
                popFlowHandler.setCanFetch(true)
                popFlowHandler.isNeedsMobileInfo = true
                popFlowHandler.isNeedsPopAccounts = true
                AccountsManager.getInstance().onLogout()

                view.navigateToConfirmation()
            } else {
                view.showOtpError(errorCode)
            }
        } else {
            view.showGenericError()
        }
    }

    /**
     * The error itself is ignored; every failure shows the same generic error.
     */
    private fun onError() {
        view.hideProgressBar()
        view.showGenericError()
    }

    override fun onCancelClicked() {
        view.showCancelConfirmation()
    }

    override fun onResendOtp(phone: String?, attempts: Int?) {
        view.showOtpScreen(phone, attempts)
    }

    /**
     * Example: "12345" disables submit, "123456" enables it, and null disables it; any six
     * characters count, digits or not.
     */
    override fun validateOtpInput(text: String?) {
        if (text != null) {
            if (text.length == 6) {
                view.setSubmitEnabled(true)
            } else {
                view.setSubmitEnabled(false)
            }
        } else {
            view.setSubmitEnabled(false)
        }
    }

    override fun onAccessBlocked() {
        view.showAccessBlockedDialog()
    }

    override fun onBackPressed() {
        view.showCancelConfirmation()
    }

    override fun onContactSupportClicked() {
        view.launchIntent()
    }

    override fun sendOtpToPhone(fromAccountId: String?, paymentSpeed: String?, referenceId: String?, phoneTokenId: String?, type: String?, otp: String?) {
        // The progress bar shown here is hidden again by both onSuccess and onError.
        view.showProgressBar()

        disposables.add(zelleActivityInteractor.sendTextToPhone(fromAccountId, paymentSpeed, referenceId, phoneTokenId, type, otp)
                .subscribe({ t -> onSuccess(t) }, { onError() })
        )
    }
}
