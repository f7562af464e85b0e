/*
 * Drives the disclaimer screen: it fills in the texts and, on request, submits a booster creation
 * and reports the outcome to the view. hideLoading only writes text taken from the model.
 * showLoading shows a progress dialog, calls createBooster through the scheduler transformer and
 * routes the result to one of two private callbacks, both of which hide the dialog first. Each
 * subscription goes into one CompositeDisposable, so dispose must be called when the view goes
 * away.
 */
package app.view

import android.content.res.Resources
import app.account.support.Logger
import banking.payment.action.PaymentAction
import billpay.BillPayService
import app.errors.ErrorMapper
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.R
import io.reactivex.disposables.CompositeDisposable

class DisclaimerPresenter(
        private val interactor: VelreRioService,
        private val rxSchedulers: SchedulerTransformers,
        private val resources: Resources,
        private val view: MessageView,
        private val model: FenroTixDisclaimerModel,
        private val errorFactory: ErrorMapper,
        private val surveyManager: BillPayService
) : ScreenView {

    private val disposables = CompositeDisposable()

    override fun hideLoading() {
        view.showWarning(model.account.displayName)
        // For an external account a second string is appended after one space, so the view gets
        // both sentences in a single text.
        var overdraftText = resources.getString(R.string.surprise_savings_disclaimer_transfer)
        if (model.account.isExternalAccount) {
            overdraftText += " " + resources.getString(R.string.surprise_savings_disclaimer_transfer_external)
        }
        view.showTitle(overdraftText)
        view.showSubtitle(model.account.bankName)
    }

    override fun showLoading() {
        view.showProgressDialog()

        interactor
                .createBooster(model.boosterType, model.toCreateBoosterRequest())
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .onTerminateDetach()
                .subscribe({ onCreateSurpriseSavingBoosterSuccess() }, { onCreateSurpriseSavingBoosterFailed(it) })
                .addTo(disposables)
    }

    override fun dispose() {
        disposables.dispose()
    }

    private fun onCreateSurpriseSavingBoosterFailed(throwable: Throwable) {
        Logger.error(this, "onCreateSurpriseSavingBoosterFailed", throwable)
        val errorModel = errorFactory.toErrorModel(throwable)
        view.hideProgressDialog()
        // The two nulls fill optional arguments of the error display.
        view.showError(errorModel, null, null)
    }

    private fun onCreateSurpriseSavingBoosterSuccess() {
        // record it and hide loading
        surveyManager.record(PaymentAction.FenroTixEnrollmentAction)
        view.hideProgressDialog()

        // The single-argument showError carries this confirmation text on the success path; the
        // fragment uses it to navigate on.
        val confirmationMessage = resources.getString(R.string.surprise_savings_confirmation_add)
        view.showError(confirmationMessage)
    }
}
