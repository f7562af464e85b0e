/*
 * Sends the terms agreement through the Zelle API service and reports the result to the view.
 * Progress is shown before the call and hidden on both outcomes. An error, or any status other
 * than "0", shows the generic error message, and status "0" opens the next screen. Subscriptions
 * are kept so that onDestroy can cancel them.
 */
package ui.zelle.terms

import app.mapping.ZelleApiService
import app.token.StatusResponse
import app.zelle.core.ZelleErrorParser
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class TermsConditionsPresenterImpl @Inject constructor (
    private val view : TermsConditionsView,
    private val interactor: ZelleApiService,
    private val zelleErrorMessageHelper : ZelleErrorParser) : TermsConditionsPresenter {

    private val disposables = CompositeDisposable()

    override fun agreeTerms(tokenId: String) {
        view.showProgressBar()
        val disposable = interactor.confirmTransfer(tokenId)
            .subscribe(this::onAgreeTermsSuccess, this::onAgreeTermsFailed)
        disposables.add(disposable)
    }

    private fun onAgreeTermsFailed(throwable: Throwable) {
        view.hideProgressBar()
        view.showError(zelleErrorMessageHelper.getGenericErrorMessage())
    }

    private fun onAgreeTermsSuccess(statusResponse: StatusResponse) {
        view.hideProgressBar()

        when {
            // For example, statusCode "0" opens the next screen, while "1" or any other code shows
            // the generic error.
            statusResponse.statusCode != "0" -> view.showError(zelleErrorMessageHelper.getGenericErrorMessage())
            else -> view.openNextScreen()
        }
    }

    /**
     * Clearing the composite cancels pending requests, while later agreeTerms subscriptions can
     * still be added.
     */
    override fun onDestroy() {
        disposables.clear()
    }
}
