/*
 * Sends a token delete request and reports the outcome to DeleteTokenView. deleteToken shows
 * progress and subscribes to updateContact. Both the success and the failure handler hide progress
 * before calling back the view, so the spinner always stops.
 */
package app.zelle.verification

import android.content.res.Resources
import app.mapping.ZelleApiService
import app.token.StatusResponse
import app.zelle.core.ZelleErrorParser
import javax.inject.Inject

open class DeleteTokenPresenter @Inject constructor(
    private val view: DeleteTokenView,
    private val interactor: ZelleApiService,
    resources: Resources,
    private val errorHelper: ZelleErrorParser
) : DeleteTokenActions {

    /**
     * Holds each subscription made in deleteToken.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun deleteToken(tokenId: String, tokenType: String) {
        view.showProgressBar()
        val disposable =
            interactor.updateContact(tokenId, tokenType).subscribe(
                { t -> showDeleteSuccess(t) },
                { t -> showDeleteFailure(t) }
            )
        disposables.add(disposable)
    }

    private fun showDeleteSuccess(status: StatusResponse) {
        view.hideProgressBar()
        view.onDeleteSuccess(status)
    }

    /**
     * The throwable is first reduced to a code by getErrorMessage, and that code is then turned
     * into user-facing text by getErrorMessageForCode.
     */
    private fun showDeleteFailure(e: Throwable) {
        view.hideProgressBar()
        val errorMessage = errorHelper.getErrorMessage(e)
        view.showError(errorHelper.getErrorMessageForCode(errorMessage))
    }
}
