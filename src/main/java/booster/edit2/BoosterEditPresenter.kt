/*
 * Runs the edit screen for a recurring transfer and its split across buckets, using
 * EditLanmeRiaModel as the shared state for every action. The overridden SavingsGoalView methods
 * do other work than their names suggest. hideLoading fills the screen and starts listening for
 * bucket changes. showBalance and showGoal store the deposit amount and the fee. showProgress
 * checks and submits an update, showContent cancels the transfer, and showEmpty opens bucket
 * creation. Each service call shows a progress dialog, runs from IO to the main thread, and ends
 * in a success or failure handler that hides the dialog, records analytics and navigates back or
 * shows an error.
 */
package booster.edit2

import android.content.res.Resources
import account5.frequencyRes
import app.account.support.Logger as AllyLog
import app.errors.ErrorMapper
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import app.tracking2.AnalyticsTracker
import app.util3.CurrencyUtil
import com.dralevan.velrerio.R
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.util.Locale

class BoosterEditPresenter(
    private val view: BucketsView,
    private val interactor: VelreRioService,
    private val rxSchedulers: SchedulerTransformers,
    private val errorFactory: ErrorMapper,
    private val resources: Resources,
    private val model: EditLanmeRiaModel
) : SavingsGoalView {

  /**
   * Holds every subscription made here. After detach disposes it, RxJava disposes any subscription
   * added later at once, so calls made after detach get no results.
   */
  private val disposables = CompositeDisposable()

  private fun showServiceCallError(e: Throwable) = with(view) {
    AllyLog.v(this@BoosterEditPresenter, "onServiceCallFailed", e)
    hideProgressDialog()
    showGenericError()
  }

  /**
   * Maps the failure to an error model for a specific message, whereas delete failures fall back
   * to showGenericError.
   */
  private fun onUpdateBoosterFailed(e: Throwable) = with(view) {
    AllyLog.v(this@BoosterEditPresenter, "onUpdateBoosterFailed", e)
    AnalyticsTracker.getInstance().trackActionWithExtras(
        "Edit Your Transfer",
        "Savings Toolkit",
        "Recurring Transfers",
        "Update",
        model.buildErrorAnalytics(resources)
    )
    val error = errorFactory.toErrorModel(e)
    hideProgressDialog()
    showError(error, null, null)
  }

  private fun onUpdateBoosterSuccess() = with(view) {
    AnalyticsTracker.getInstance().trackActionWithExtras(
        "Edit Your Transfer",
        "Savings Toolkit",
        "Recurring Transfers",
        "Update",
        model.buildAnalytics(resources, "analytics.CompleteTransaction")
    )
    hideProgressDialog()
    // goBack gets the update confirmation text, while a successful delete passes an empty string.
    goBack(resources.getString(R.string.recurring_transfers_confirmation_update))
  }

  /* deleting */
  private fun onDeleteBoosterSuccess() = with(view) {
    hideProgressDialog()
    goBack("")
  }

  private fun onDeleteBoosterFailed(e: Throwable) {
    showServiceCallError(e)
    AnalyticsTracker.getInstance().trackActionWithExtras(
        "Edit Your Transfer",
        "Savings Toolkit",
        "Recurring Transfers",
        "Cancel This Recurring Transfer",
        model.buildErrorAnalytics(resources)
    )
  }

  /**
   * Cancels the transfer by disabling the booster. The page action is tracked right away, before
   * the call finishes.
   */
  override fun showContent() = with(view) {
    showProgressDialog()
    interactor.disableBooster(model.boosterTypeId, model.boosterId)
        .compose(rxSchedulers.ioToMainTransformerCompletable)
        .onTerminateDetach()
        .subscribe({ onDeleteBoosterSuccess() }, ::onDeleteBoosterFailed)
        .addTo(disposables)
    AnalyticsTracker.getInstance().trackActionOnPage(
        "Edit Your Transfer",
        "Savings Toolkit",
        "Recurring Transfers",
        "Cancel This Recurring Transfer"
    )
  }

  /**
   * Intended as the first setup call: it fills the screen from the model. Bucket rows are shown
   * and refreshed only when the model has buckets.
   */
  override fun hideLoading() = with(view) {
    if (model.hasBuckets) {
      setBucketsVisibility(true)
      refreshBuckets()
    } else {
      setBucketsVisibility(false)
    }
    showTotal(model.depositAmount)
    model.frequencyId?.let { id ->
      showBucketTitle(resources.getString(id.frequencyRes()).lowercase(Locale.US))
    }
    // Every emission reloads the model's buckets and redraws them. An error is only logged, and it
    // ends the stream, so no more updates arrive.
    interactor.observeBuckets()
        .compose(rxSchedulers.getIoToMainTransformer())
        .onTerminateDetach()
        .subscribe(
            { onBucketUpdates() },
            { e -> AllyLog.v(this@BoosterEditPresenter, "bucketUpdatesPublisher", e) })
        .addTo(disposables)

    AnalyticsTracker.getInstance().trackPageState(
        "Edit Your Transfer",
        "Savings Toolkit",
        "Recurring Transfers",
        model.buildAnalytics(resources, "analytics.StartTransaction")
    )
  }

  override fun showBalance(amount: BigDecimal?) = with(view) {
    // A null amount becomes zero, so the model never holds a null deposit.
    val availableBalance = amount ?: BigDecimal.ZERO
    model.depositAmount = availableBalance
    setLoading(model.hasPositiveAmount())
    showAvailable(availableBalance)
  }

  override fun showEmpty() = with(view) {
    // Clearing before addAll makes the pending list an exact copy of the current buckets, even
    // when this runs more than once.
    model.pendingBucketUpdates.apply {
      clear()
      addAll(model.buckets)
    }
    goToAddBucket()
    AnalyticsTracker.getInstance().trackActionOnPage(
        "Edit Your Transfer",
        "Savings Toolkit",
        "Recurring Transfers",
        "Add Another Bucket"
    )
  }

  override fun detach() {
    disposables.dispose()
  }

  override fun showProgress() {
    with(view) {
      // If the model rejects the split, a dialog shows the deposit and the absolute fee, and no
      // request is sent.
      if (!model.isValidDeposit()) {
        val message = resources.getString(
            R.string.distribute_bucket_invalid_allocation,
            CurrencyUtil.formatCurrency(model.depositAmount),
            CurrencyUtil.formatCurrency(model.fee.abs()))
        showDialog(null, message, null, null, false, null, null, null, null)
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Distribute Money",
            "Manage Buckets",
            "",
            "Over Available Balance Modal"
        )
        return
      }
      showProgressDialog()
      // fromCallable builds the request only on subscription, so an exception from toUpdateRequest
      // reaches onUpdateBoosterFailed instead of being thrown here.
      Single.fromCallable { model.toUpdateRequest() }
          .flatMap { interactor.updateBooster(model.boosterTypeId, it) }
          .compose(rxSchedulers.getIoToMainTransformerSingle())
          .onTerminateDetach()
          .subscribe({ onUpdateBoosterSuccess() }, ::onUpdateBoosterFailed)
          .addTo(disposables)
    }
  }

  override fun hideProgress() = view.showError7()

  override fun showGoal(amount: BigDecimal) {
    // The stored fee feeds the validity check and the dialog text in showProgress.
    model.fee = amount
  }

  private fun onBucketUpdates() = refreshBuckets()

  private fun refreshBuckets() = with(view) {
    model.reloadBuckets()
    showBuckets(model.bucketItems, model.depositAmount)
  }
}
