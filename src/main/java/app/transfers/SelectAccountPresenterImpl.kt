/*
 * Sends the account choice to ZelleApiService and reports the outcome to the ErrorView.
 * showTransferConfirmation submits a ConfirmAccount request and maps the returned status to
 * showSuccess or an error message. showError calls cancelTransfer and, on status "0", reloads the
 * profile before showing success. Each call shows the progress bar first, and every completion
 * path hides it. All subscriptions are held in one CompositeDisposable.
 */
package app.transfers

import app.mapping.ZelleApiService
import app.payments.model.ConfirmAccount
import app.payments.model.ConfirmAccountRequest
import app.token.AccountSummaryResponse
import app.token.StatusResponse
import app.zelle.core.ZelleErrorParser
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class SelectAccountPresenterImpl @Inject constructor(
    private val view: ErrorView,
    private val interactor: ZelleApiService,
    private val errorHelper: ZelleErrorParser
) : TransferView {
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The top-level ConfirmAccount field carries accountId only when the flag is true and null
     * otherwise; the same id always goes into the single ConfirmAccountRequest.
     */
    override fun showTransferConfirmation(accountId: String?, tokenType: String, tokenId: String, moveToken: Boolean, isPrimaryAccountUpdate: Boolean) {
        view.showProgressBar()
        disposables.add(
            interactor.submitRiskAnswer(
                ConfirmAccount(
                    if (isPrimaryAccountUpdate) accountId else null,
                    arrayOf(ConfirmAccountRequest(tokenType, tokenId, accountId, moveToken))
                )
            )
                .subscribe({ t -> onSubmitResponse(t) }, { t -> handleError(t) })
        )
    }

    override fun showError(cfiAccountID: String) {
        view.showProgressBar()
        disposables.add(
            interactor.cancelTransfer(cfiAccountID).subscribe({ response -> handleStatusResponse(response) }, { error -> handleError(error) })
        )
    }

    /**
     * The loaded summary is not read; reaching this method is what counts as success.
     */
    private fun onAccountsLoaded(accountSummary: AccountSummaryResponse) {
        view.hideProgressBar()
        view.showSuccess()
    }

    /**
     * Two steps: getErrorMessage extracts a code from the throwable, and getErrorMessageForCode
     * turns that code into the text shown.
     */
    private fun handleError(e: Throwable) {
        view.hideProgressBar()
        val errorCode = errorHelper.getErrorMessage(e)
        view.showMessage(errorHelper.getErrorMessageForCode(errorCode))
    }

    private fun onSubmitResponse(response: StatusResponse) {
        view.hideProgressBar()
        // "0" means success. Any other status, including null, is turned into a code-specific
        // message; putting the literal first keeps a null statusCode from throwing.
        if ("0" == response.statusCode) {
            view.showSuccess()
        } else {
            view.showMessage(errorHelper.getErrorMessageForCode(response.statusCode))
        }
    }

    /**
     * Unlike onSubmitResponse, the progress bar stays up through the profile load, and a non-zero
     * status gives a generic error rather than a code-specific message.
     */
    private fun handleStatusResponse(response: StatusResponse) {
        if ("0" == response.statusCode) {
            disposables.add(
                interactor.loadProfile()
                    .subscribe({ onAccountsLoaded(it) }, { showGenericFailure() })
            )
        } else {
            view.hideProgressBar()
            view.showGenericError()
        }
    }

    /**
     * Handles a failed profile load after a successful cancelTransfer status.
     */
    private fun showGenericFailure() {
        view.hideProgressBar()
        view.showGenericError()
    }
}
