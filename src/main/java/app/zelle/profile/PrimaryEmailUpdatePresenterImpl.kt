/*
 * Runs the token delete request for the update screen and passes the outcome back to the view. The
 * progress indicator shown before the call is hidden on both the success and the failure path.
 * Each request is held in one CompositeDisposable, which dispose clears.
 */
package app.zelle.profile

import android.content.Context
import app.mapping.ZelleApiService
import app.token.StatusResponse
import app.zelle.core.ZelleErrorParser
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class PrimaryEmailUpdatePresenterImpl @Inject constructor(
    private val view: PrimaryEmailUpdateView,
    private val interactor: ZelleApiService,
    context: Context,
    private val errorHelper: ZelleErrorParser,
) : PrimaryEmailUpdatePresenter {

    private val disposables = CompositeDisposable()

    override fun deleteToken(tokenId: String, tokenType: String) {
        view.showProgressBar()

        disposables.add(
            interactor.updateContact(tokenId, tokenType)
                .subscribe(this::showResult, this::showFailure)
        )


    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so a later
     * deleteToken never delivers.
     */
    override fun dispose() {
        disposables.dispose()
    }

    private fun showResult(status: StatusResponse) {
        view.hideProgressBar()
        view.onUpdateResult(status)
    }

    private fun showFailure(error: Throwable) {
        view.hideProgressBar()

        // The throwable is first reduced to a code, then mapped to the user-facing text that the
        // view shows.
        val errorCode = errorHelper.getErrorMessage(error)
        view.showError4(errorHelper.getErrorMessageForCode(errorCode))
    }
}
