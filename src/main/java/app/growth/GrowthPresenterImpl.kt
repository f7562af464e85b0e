/*
 * Loads monthly deposit growth data, converts it into chart data sets and tells the GrowthView
 * what to display. load runs a single Rx chain from the service to either a success or a failure
 * handler. Each handler sets content, empty-state and outage visibility and then hides the
 * progress bar. The data sets are stored in GrowthModel so that selectSummary can show any month
 * by chip index afterwards. dispose clears pending subscriptions and leaves the presenter ready to
 * use again.
 */
package app.growth

import android.content.res.Resources
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import account5.ChartDataSet
import account5.toMonthlyDepositSummaryItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class GrowthPresenterImpl constructor(
    private val view: GrowthView,
    private val rxSchedulers: SchedulerTransformers,
    private val resources: Resources,
    private val interactor: VelreRioService,
    private val model: GrowthModel) : GrowthPresenter {

    private val disposables = CompositeDisposable()

    override fun load() {
        view.showProgressBar()
        // The outage is hidden at the start, so a retry after a failure shows only the progress
        // bar.
        view.showOutage(false)

        // If monthlyDepositSummary is null, the !! in the map step throws, and the chain ends in
        // onGetGrowthSummaryFailed, which shows the outage.
        interactor.growthChart
            .flatMap {
                // Too few daily balances to draw a growth chart
                if (it.dailyBalance?.size ?: 0 <= 3) {
                    Single.error(NotEnoughDataException())
                } else {
                    Single.just(it)
                }
            }
            .map { it.monthlyDepositSummary!! }
            .flattenAsObservable { t -> t }
            .map { it.toMonthlyDepositSummaryItem(resources) }
            .toList()
            .map {
                // Becomes an empty list when every set has no entries, for example three months
                // that are all empty. The success handler then shows the empty state.
                when (it.isNotEmpty() && it.any { item -> item.entries.isNotEmpty() }) {
                    true -> it
                    false -> listOf()
                }
            }
            .compose(rxSchedulers.singleTransformer())
            .onTerminateDetach()
            .subscribe(
                { onGetGrowthSummarySuccess(it) },
                { onGetGrowthSummaryFailed(it) }
                      )
            .addTo(disposables)
    }

    private fun onGetGrowthSummarySuccess(list: List<ChartDataSet>) {
        if (list.isEmpty()) {
            Logger.log(this, "onGetGrowthSummarySuccess: no data")
            view.setContentVisibility(show = false)
            view.showEmptyState(show = true)
            view.showOutage(show = false)
        } else {
            model.setSummaries(list)
            // Shows the last set first, matching the last chip that showChips checks.
            showSummary(model.getSummary(model.getSummaries().lastIndex))
            view.showChips(model.getSummaries().map {
                Pair(it.formattedDateShort, it.formattedDateLong)
            })
            view.setContentVisibility(show = true)
            view.showEmptyState(show = false)
            view.showOutage(show = false)
        }

        view.hideProgressBar()
    }

    private fun onGetGrowthSummaryFailed(error: Throwable) {
        Logger.logError(this, "onGetGrowthSummaryFailed", error)

        // Too little data is treated as empty, not as an outage; every other error shows the
        // outage view.
        if (error is NotEnoughDataException) {
            view.setContentVisibility(show = false)
            view.showEmptyState(show = true)
            view.showOutage(show = false)
        } else {
            view.setContentVisibility(show = false)
            view.showEmptyState(show = false)
            view.showOutage(show = true)
        }

        view.hideProgressBar()
    }

    override fun selectSummary(index: Int) {
        // The index comes from chip order, which is the model's list order. An out-of-range index
        // gives null, and showSummary then does nothing.
        showSummary(model.getSummary(index))
    }

    private fun showSummary(summary: ChartDataSet?) {
        summary?.let {
            // A month with no entries hides the chart and fills the list with the zero rows from
            // buildDefaultDeposits. The total is shown in both cases.
            if (it.entries.isEmpty()) {
                view.showChart(show = false)
                view.showEmptyData(show = true)
                view.setAdapterItems(model.buildDefaultDeposits(resources))
            } else {
                view.showChart(show = true)
                view.showEmptyData(show = false)
                view.showChartEntries(it.entries)
                view.setAdapterItems(it.entries)
            }

            view.showTotal(it.formattedTotal)
        }
    }

    override fun dispose() {
        // Unlike dispose, clear leaves the CompositeDisposable usable, so a later load can
        // subscribe again.
        disposables.clear()
    }

}
