/*
 * Drives a code-verification screen. Each request method shows the progress bar, subscribes to an
 * interactor call, and its handler hides the bar and passes the result or a parsed error message
 * to the view. All subscriptions share one disposable bag, so detach can cancel whatever is
 * pending. initState makes no call and only picks the view's message from the token and mode.
 */
package app.zelle.verification

import android.content.res.Resources
import app.enroll.model.OwnershipValidationType
import app.enroll.model.Token
import app.enroll.model.TokenType
import app.mapping.ZelleApiService as TransferApiService
import app.token.OtpResponse
import app.token.StatusResponse
import app.zelle.core.ZelleErrorParser as ErrorParser
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import javax.inject.Inject

open class TokenPresenter @Inject
internal constructor(private val view: OtpValidationView,
                     private val interactor: TransferApiService, resources: Resources, private val errorHelper: ErrorParser) : TokenPresenterContract {
    // Assigned in the init block below; holds the subscriptions of both request methods until
    // detach clears it.
    private val disposables: DisposableBag
    override fun requestVerificationCode(tokenType: String,
                                   userAuthStatus: Int,
                                   validationType: String,
                                   pk1: String,
                                   pk2: String) {
        view.showProgressBar()
        val ownershipType: String?
        ownershipType = if (tokenType == TokenType.PHONE.value) {
            OwnershipValidationType.PHONE_OWNERSHIP_VALIDATION.value
        } else {
            OwnershipValidationType.EMAIL_OWNERSHIP_VALIDATION.value
        }
        // Stream errors go to handleFailure, so a failed request still hides the progress bar
        // shown above.
        disposables.add(interactor.requestMoney(tokenType,
                userAuthStatus,
                ownershipType,
                validationType,
                pk1,
                pk2)
                .subscribe({ this.handleResponse(it) }) { this.handleFailure(it) })
    }

    // Picks the message to show from the token's remaining attempts and the current mode
    override fun initState(token: Token?,
                             state: Int,
                             isVerifyState: Boolean) {
        // With no token (one just added: no code sent to it yet), a state of -1 or any positive
        // value offers to send its code, while 0 or another negative value shows the lockout.
        if (token == null) {
            if (state == -1 || state > 0) {
                view.showTokenNotSent()
            } else {
                view.showLockedOut()
            }
        } else if (!isVerifyState && token.remainingResentAttempts == 0) {
            view.showLockedOut()
        } else if (!token.isVerificationCodeSent) {
            view.showTokenNotSent()
        } else if (isVerifyState || token.remainingResentAttempts != -1) {
            if (!isVerifyState && token.remainingResentAttempts > 0) {
                view.hideErrorMessage()
                view.setRemainingAttempts()
            } else if (isVerifyState && token.remainingResentAttempts == 0) {
                view.showLockedOut()
            } else if (isVerifyState && token.remainingResentAttempts > 0) {
                view.hideErrorMessage()
                view.showVerificationAttemptsLeft()
            }
        } else {
            view.hideErrorMessage()
        }
    }

    override fun deleteToken(tokenId: String,
                             tokenType: String) {
        view.showProgressBar()
        // The delete result has its own handlers, separate from the code-request ones.
        disposables.add(interactor.updateContact(tokenId, tokenType)
                .subscribe({ this.handleSuccess(it) }) { this.handleErrorResult(it) })
    }

    private fun handleSuccess(userStatusInfo: StatusResponse) {
        view.hideProgressBar()
        view.resolveDeleteTokenSuccess(userStatusInfo)
    }

    private fun handleErrorResult(throwable: Throwable) {
        view.hideProgressBar()
        // The throwable is mapped twice: the parser turns it into a string, which
        // getErrorMessageForCode then maps to the message for the analytics error.
        val errorMessage: String = errorHelper.getErrorMessage(throwable)
        view.showAnalyticsError(errorHelper.getErrorMessageForCode(errorMessage))
    }

    private fun handleResponse(otpResponse: OtpResponse) {
        view.hideProgressBar()
        // Only a status code of exactly "0" counts as success; any other code is mapped to an
        // error message.
        if (otpResponse.statusCode == "0") {
            view.resolveNavigationGetCode(otpResponse)
        } else {
            view.showRequestError(errorHelper.getErrorMessageForCode(otpResponse.statusCode))
        }
    }

    private fun handleFailure(throwable: Throwable) {
        view.hideProgressBar()
        val errorMessage: String = errorHelper.getErrorMessage(throwable)
        // Failures reach the same showRequestError as non-zero status codes, after the same
        // two-step lookup.
        view.showRequestError(errorHelper.getErrorMessageForCode(errorMessage))
    }

    // This cancels any pending requests. The bag is created once in init and is cleared, not
    // disposed, so requests made after the view comes back still run.
    override fun detach() {
        disposables.clear()
    }

    init {
        // Runs during construction, so the bag exists before any request method adds to it.
        disposables = DisposableBag()
    }
}
