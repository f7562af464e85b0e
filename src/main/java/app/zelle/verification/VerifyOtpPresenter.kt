/*
 * Verifies an entered one-time code for an email or mobile token, then checks the token's status.
 * verifyToken stores the token id and type and calls sendMoney. onVerifySuccess branches on the
 * returned status code: "0" starts a fetchLimits call with the stored id and type, three known
 * error codes build their own dialogs, and any other code shows a generic error.
 * handleResendResult uses the first token detail to pick the result screen or alternate
 * verification. onCodeChanged gates the verify button on code length, and clear drops the pending
 * subscriptions.
 */
package app.zelle.verification

import android.content.Context
import app.enroll.model.ErrorCode2 as ErrorCode
import app.enroll.model.TokenType
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.token.OtpSendResponse
import app.token.TokenFiDetailResponse
import app.token.TokenFiStatusResponse
import app.zelle.core.ZelleErrorParser
import com.dralevan.zelle.R
import javax.inject.Inject

open class VerifyOtpPresenter @Inject constructor(
    private val view: VerifyOtpView,
    private val interactor: ZelleApiService,
    private val context: Context,
    private val zelleErrorMessageHelper: ZelleErrorParser
) : VerifyOtpActions {

    @Inject
    lateinit var cache: SessionState

    /**
     * Stored by verifyToken so the later fetchLimits call and the error texts use the same token.
     * tokenType must be set before any callback reads it.
     */
    private var tokenId: Int = 0
    private lateinit var tokenType: String
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun verifyToken(
        tokenType: String,
        tokenId: Int,
        eventName: String,
        validationCodePvtBlock: String,
        pk1: String,
        pk2: String
    ) {
        view.showProgressBar()
        this.tokenId = tokenId
        this.tokenType = tokenType
        val disposable = interactor.sendMoney(tokenType, tokenId, eventName, validationCodePvtBlock, pk1, pk2).subscribe(
            { t -> onVerifySuccess(t) },
            { t -> onVerifyError(t) }
        )
        disposables.add(disposable)
    }

    private fun onVerifySuccess(x: OtpSendResponse) {
        // Hides the spinner from verifyToken; the "0" branch shows it again for the second
        // request.
        view.hideProgressBar()
        if (x.statusCode.equals("0")) {
            // Success. Check the updated limits.
            view.showProgressBar()
            val disposable = interactor.fetchLimits(
                this.tokenId.toString(),
                this.tokenType
            ).subscribe(
                { t -> handleResendResult(t) },
                { t -> handleResendError(t) }
            )
            disposables.add(disposable)
        } else if (x.statusCode == ErrorCode.USB_BUS_662.name){
            val alertMessage = context.getString(
                R.string.incorrect_code_body
            )
            val errorHeader = context.getString(R.string.incorrect_code_header)
            val okText = context.getString(R.string.ok)
            view.showErrorDialog(alertMessage, errorHeader, okText)
        } else if (x.statusCode == ErrorCode.USB_BUS_664.name) {
            val limitErrorMessage =
                if (cache.isFirstRun) {
                    val param = context.getString(
                        if (TokenType.EMAIL.value == tokenType)
                            R.string.enroll_email_address
                        else
                            R.string.enroll_mobile_number
                    )
                    context.getString(
                        R.string.limit_exceeded_enroll_body, param
                    )
                } else {
                    val param = context.getString(
                        if (TokenType.EMAIL.value == tokenType)
                            R.string.enroll_email_address
                        else
                            R.string.enroll_mobile_number
                    )
                    context.getString(
                        R.string.limit_exceeded_profile_body, param, param
                    )
                }

            val limitErrorTitle = context.getString(R.string.limit_exceeded_header)
            val alternateActionText = if (cache.isFirstRun) "" else context.getString(
                if (TokenType.EMAIL.value == tokenType)
                    R.string.update_email_address
                else
                    R.string.update_mobile_number
            )
            val okText =
                context.getString(if (cache.isFirstRun) R.string.ok else R.string.close)
            view.showTokenErrorDialog(
                limitErrorMessage, limitErrorTitle,
                alternateActionText, okText
            )
        } else if (x.statusCode == ErrorCode.USB_BUS_700.name) {
            val errorHeader = context.getString(R.string.something_wrong)
            val errorMessage = context.getString(
                R.string.USB_BUS_700,
                context.getString(
                    if (TokenType.EMAIL.value == tokenType)
                        R.string.enroll_email_address
                    else
                        R.string.enroll_mobile_number
                )
            )
            val okText =
                context.getString(R.string.ok)
            view.showErrorDialog(errorMessage, errorHeader, okText)
        }
        else {
            // Any status code not matched above falls through to the generic error.
            view.showGenericError()
        }
    }

    private fun onVerifyError(e: Throwable) {
        view.hideProgressBar()
        val errorMessage = zelleErrorMessageHelper.getErrorMessage(e)
        view.showErrorMessage(
            zelleErrorMessageHelper.getErrorMessageForCode(errorMessage)
        )
    }

    /**
     * Acts only on status "0" and assumes tokenDetails has at least one entry. A token held at
     * another institution opens the result screen; otherwise alternate verification starts with
     * "0".
     */
    private fun handleResendResult(x: TokenFiStatusResponse) {
        if (x.statusCode.equals("0")) {
            // Check whether the token is registered at another FI
            (x.tokenDetails[0] as TokenFiDetailResponse).let { tokenFiDetailResponse ->
                if (tokenFiDetailResponse.isTokenAtAnotherFi) {
                    view.openResultScreen(x)
                } else {
                    view.navigateToAlternateVerify("0")
                }
            }
        }
        // Runs after either navigation, and also when the status is not "0", in which case nothing
        // else is shown.
        view.hideProgressBar()
    }

    private fun handleResendError(e: Throwable) {
        view.hideProgressBar()
        val errorMessage = zelleErrorMessageHelper.getErrorMessage(e)
        // Email tokens get their own message for this code
        if (errorMessage == ErrorCode.USB_BUS_1034.name && TokenType.EMAIL.value == tokenType) {
            view.showErrorMessage(context.getString(R.string.USB_BUS_1034_EMAIL))
        } else {
            view.showErrorMessage(
                zelleErrorMessageHelper.getErrorMessageForCode(errorMessage)
            )
        }
    }

    /**
     * Requires non-null code and context. For example, "1234" (length 4) clears the field error
     * and enables verify, while "123" shows valid_code and disables it.
     */
    override fun onCodeChanged(code: String?, codeHint: String?, context: Context?) {
        if (code?.length!! > 3) {
            view.showFieldError("")
            view.setVerifyButtonEnabled(true)
        } else {
            view.showFieldError(
                context?.let {
                    context.getString(
                        R.string.valid_code)
                }!!
            )
            view.setVerifyButtonEnabled(false)
        }
    }

    /**
     * CompositeDisposable.clear disposes every held subscription, and the container stays usable
     * for later calls.
     */
    override fun clear() {
        disposables.clear()
    }
}
