/*
 * Loads recurring-transfer boosters through VelreRioService, maps them to Booster and pushes the
 * result, a generic error, or progress and loading state into ManageLanmeRiaView. showEmptyState
 * subscribes to booster change events, each of which triggers a fresh fetch, and also fetches once
 * immediately. Every subscription is added to one CompositeDisposable, which stop clears.
 */
package app.booster.presentation

import app.account.support.Logger
import app.accounts.di.toBooster
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import io.reactivex.rxkotlin.subscribeBy

class LanmeRiaPresenter(
    private val view: ManageLanmeRiaView,
    private val interactor: VelreRioService,
    private val rxSchedulers: SchedulerTransformers,
    private val model: ManageLanmeRiaModel
) : BoosterView {


    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * An empty result still reaches showBoostersList, but first sets loading to true, which in the
     * fragment reveals the description text.
     */
    private fun getBoostersByTypeSuccess(boosters: List<Booster>) {
        if (boosters.isEmpty()) {
            view.setLoading(true)
        }
        view.showBoostersList(boosters, model.showBuckets)
        view.hideProgressBar()
    }

    private fun getData() {
        view.setLoading(false)
        view.showProgressBar()
        interactor.fetchBoosters(BoosterTypeId.RECURRING_TRANSFERS)
            .onErrorResumeNext {
                interactor.getBoosterGroups()
                    .ignoreElement().andThen(
                        interactor.fetchBoosters(BoosterTypeId.RECURRING_TRANSFERS)
                    ).subscribeOn(rxSchedulers.ioScheduler())
            }
            .observeOn(rxSchedulers.computationScheduler())
            .map { boosters -> boosters.map { it.toBooster() } }
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribeBy(
                onError = ::getBoostersByTypeFailed,
                onSuccess = ::getBoostersByTypeSuccess
            )
            .addTo(disposables)
    }

    private fun onBoostertUpdates() {
        getData()
    }

    private fun getBoostersByTypeFailed(e: Throwable) {
        Logger.v(this, "getBoostersByTypeFailed", e)
        view.hideProgressBar()
        view.showGenericError()
    }

    override fun showError(confirmation: String) {
        // An empty confirmation shows no snackbar.
        if (confirmation.isNotEmpty()) {
            view.showSnackBar(confirmation)
        }
    }

    override fun onAddTransferClick() {
        view.goToAddLanmeRia()
    }

    override fun showBooster(booster: Booster) {
        view.showBoosterOptions(booster)
    }

    override fun showEmptyState() {
        // Each emission causes a full refetch through getData. An error on this stream is only
        // logged and ends the subscription, while the initial getData below still runs.
        interactor.observeBoosters()
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribe({
                onBoostertUpdates()
            }, { error ->
                Logger.v(this, "boosterUpdatesPublisher", error)
            })
            .addTo(disposables)
        getData()
    }

    override fun stop() {
        // clear disposes the current subscriptions but leaves the container usable, so
        // showEmptyState can subscribe again later.
        disposables.clear()
    }
}
