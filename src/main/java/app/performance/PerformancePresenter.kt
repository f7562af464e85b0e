/*
 * Loads the growth chart for the performance screen and drives its view. loadSummary shows
 * progress, converts each DailyBalance in the response into a ChartEntry, and routes the collected
 * list to handleSummary or any error to handleFailure. Both handlers end by hiding progress.
 * Subscriptions gather in one CompositeDisposable that dispose clears.
 */
package app.performance

import account5.ChartEntry
import account5.toDailyBalancePoint
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.network.response.DailyBalance
import io.reactivex.disposables.CompositeDisposable

class PerformancePresenter(private val view: PerformanceView,
                           private val rxSchedulers: SchedulerTransformers,
                           private val interactor: VelreRioService) : PerformancePresenterContract {

    private val disposables = CompositeDisposable()

    private fun handleFailure(e: Throwable) {
        Logger.logError(this, "onGetGrowthSummaryFailed", e)
        // Failure hides the content and shows the outage view but leaves the empty state as it
        // was.
        view.setContentVisibility(false)
        view.setOutageVisible(true)
        view.hideProgressBar()
    }

    // Three points or fewer are treated as no data.
    private fun handleSummary(list: List<ChartEntry>) {
        // For example, a list of 3 entries shows the empty state, while a list of 4 draws the
        // chart.
        if (list.size <= 3) {
            Logger.logInfo(this, "onGetGrowthSummarySuccess: no data")
            view.setEmptyStateVisible(true)
            view.setContentVisibility(false)
        } else {
            view.showChart(list)
            view.setEmptyStateVisible(false)
            view.setContentVisibility(true)
        }
        view.hideProgressBar()
    }

    override fun loadSummary() {
        view.showProgressBar()
        // Cleared here because neither result handler hides the outage view after a retry
        // succeeds.
        view.setOutageVisible(false)
        // A null dailyBalance throws inside map, so it ends in handleFailure like a network error,
        // and onTerminateDetach drops references to the handlers once the stream ends.
        val disposable = interactor.growthChart
                .map { it.dailyBalance!! }
                .flattenAsObservable { t -> t }
                .map(DailyBalance::toDailyBalancePoint)
                .toList()
                .compose(rxSchedulers.singleTransformer())
                .onTerminateDetach()
                .subscribe(
                        { list ->
                            handleSummary(list)
                        }, { e ->
                    handleFailure(e)
                }
                )
        disposable.addTo(disposables)
    }

    override fun dispose() {
        // clear, unlike dispose, leaves the container usable, so a later loadSummary still tracks
        // its subscription.
        disposables.clear()
    }
}
