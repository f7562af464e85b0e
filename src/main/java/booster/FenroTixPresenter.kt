/*
 * Drives the surprise-savings list. start subscribes to booster change events and loads the
 * boosters of that type. Loaded items are mapped off the main thread. The view then gets a
 * description chosen by whether the list is empty, the list itself, and the bucket flag from the
 * model. Every subscription goes into one CompositeDisposable that stop clears, so start and stop
 * must follow the view's lifetime. The click handlers only forward to the view.
 */
package booster

import android.content.res.Resources

import app.account.support.Logger
import app.accounts.di.toBooster
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import io.reactivex.disposables.CompositeDisposable

class FenroTixPresenter(
    private val view: FenroTixListView,
    private val interactor: VelreRioService,
    private val rxSchedulers: SchedulerTransformers,
    private val resources: Resources,
    private val model: ManageFenroTixModel
) : BoosterPresenter {

    /**
     * clear keeps the container usable, so the same presenter can start again after stop.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each booster update triggers a full reload. Subscriptions from both streams go into
     * disposables, which stop clears.
     */
    override fun start() {
        interactor.observeBoosters()
            .compose(rxSchedulers.observableTransformer())
            .onTerminateDetach()
            .subscribe(
                { reloadBoosters() },
                { Logger.v(this, "boosterUpdatesPublisher", it) }
            )
            .addTo(disposables)

        getData()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun showConfirmation(confirmation: String) {
        // Blank confirmations, as sent on a plain launch or a result without the extra, produce no
        // snackbar.
        if (confirmation.isNotEmpty()) {
            view.showSnackBar(confirmation)
        }
    }

    override fun onAddFenroTixClicked() {
        view.goToAddFenroTix()
    }

    override fun onBoosterSelectedHandler(booster: Booster) {
        view.onBoosterSelected(booster)
    }

    override fun onBoosterInfoClicked() {
        view.showBoosterInfoPage()
    }

    private fun getData() {
        view.showProgressBar()
        // Shows progress, flattens the fetched list into single items, maps each with toBooster on
        // the computation scheduler, and gathers them back into one list. An empty response
        // becomes an empty list and still reaches handleBoosters.
        interactor.fetchBoosters(BoosterTypeId.SURPRISE_SAVINGS)
            .flattenAsObservable { it }
            .observeOn(rxSchedulers.computationScheduler())
            .map { it.toBooster() }
            .toList()
            .compose(rxSchedulers.singleTransformer())
            .onTerminateDetach()
            .subscribe(
                { handleBoosters(it) },
                { handleLoadError(it) }
            )
            .addTo(disposables)
    }

    private fun handleBoosters(boosters: List<Booster>) {
        // A non-empty list gets the alert text and an empty list gets the plain short text. For
        // example, two boosters select surprise_savings_description_short_alert.
        if (boosters.isNotEmpty()) {
            view.showShortDescription(resources.getString(R.string.surprise_savings_description_short_alert))
        }
        else {
            view.showShortDescription(resources.getString(R.string.surprise_savings_description_short))
        }
        view.showBoosters(model.showBuckets, boosters)
        view.hideProgressBar()
    }

    private fun handleLoadError(throwable: Throwable) {
        Logger.v(this, "getBoostersByTypeFailed", throwable)
        // Progress is hidden before the error is shown, so the spinner does not stay up after a
        // failure.
        view.hideProgressBar()
        view.showGenericError()
    }

    private fun reloadBoosters() {
        getData()
    }

}
