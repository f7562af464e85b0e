/*
 * Keeps the edit model in step with the screen and runs two service calls: updating the booster
 * with the chosen account and bucket, and disabling it. Each call first shows a progress dialog.
 * It then runs through the IO-to-main transformer and ends by hiding the dialog, followed by
 * goBack or showGenericError. Every subscription is added to one CompositeDisposable, which
 * onDestroy disposes.
 */
package fenrotix.edit

import account5.UIBucket
import android.content.res.Resources
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.R
import io.reactivex.disposables.CompositeDisposable

class FenroTixEditPresenterImpl(
    private val view: VelreRioScreen,
    private val interactor: VelreRioService,
    private val rxSchedulers: SchedulerTransformers,
    private val resources: Resources,
    private val model: EditFenroTixModel
) : VelreRioView {

    private val disposables = CompositeDisposable()
    /**
     * Snapshot taken at construction. Data-class equality compares account and bucket, so
     * reassigning the bucket in showBucket makes hasChanges true when the new value is not equal
     * to the original.
     */
    private val initialModel: EditFenroTixModel = model.copy()

    fun hasChanges() = model != initialModel

    override fun showLoading() {
        view.setAllocationVisible(model.hasBuckets)
        view.setSubmitEnabled(model.hasBuckets)
        model.account?.let { account ->
            view.showFundingAccount(account)
        }

        model.bucket?.let { bucket ->
            view.showBucket(bucket)
        }
        view.setLoadingVisible(false)
    }

    override fun hideKeyboard() {
        view.navigateBack()
    }

    override fun dismissDialog() {
        view.showProgressDialog()
        // onTerminateDetach drops the references to these callbacks once the call ends, whether it
        // succeeds or fails.
        interactor.updateBooster(model.boosterTypeId, model.toUpdateBoosterRequest())
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe({ onUpdateSurpriseSavingBoosterSuccess() }, { t -> onServiceCallFailed(t) })
            .addTo(disposables)
    }

    override fun showSuccessMessage() {
        view.showProgressDialog()
        interactor.disableBooster(model.boosterTypeId, model.booster.id)
            .compose(rxSchedulers.ioToMainTransformerCompletable)
            .onTerminateDetach()
            .subscribe({ onDeleteSurpriseSavingBoosterSuccess() }, { t -> onServiceCallFailed(t) })
            .addTo(disposables)
    }

    override fun showRetryError() {
        view.showSelectionError()
    }

    /**
     * Stores the pick in the model before recomputing the Update state, since that state is
     * computed from the model.
     */
    override fun showBucket(bucket: UIBucket) {
        model.bucket = bucket
        view.showBucket(bucket)
        updateEnabledState()
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    private fun updateEnabledState() {
        // Update can be tapped only while the model differs from its initial snapshot.
        view.setLoadingVisible(hasChanges())
    }

    private fun onDeleteSurpriseSavingBoosterSuccess() {
        view.hideProgressDialog()
        // A delete passes an empty confirmation, and the survey is shown after navigation has been
        // started.
        view.goBack("")
        view.showDiscardWarning()
    }

    private fun onServiceCallFailed(e: Throwable) {
        // Failures of both the update and the disable call end here.
        Logger.error(this, "onServiceCallFailed", e)
        view.hideProgressDialog()
        view.showGenericError()
    }

    private fun onUpdateSurpriseSavingBoosterSuccess() {
        view.hideProgressDialog()
        val confirmation = resources.getString(R.string.surprise_savings_confirmation_update)
        view.goBack(confirmation)
    }
}
