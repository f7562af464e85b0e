/*
 * Loads insight teasers from InsightsSource and delivers them to the view through the I/O-to-main
 * transformer. The progress bar is shown before the request and hidden after either outcome, and
 * the empty state is set by the result. Subscriptions collect in a CompositeDisposable that
 * dispose clears.
 */
package insights.ui

import app.account.support.Logger
import app.extensions.addTo
import app.insights.teaser.TeaserModel
import app.insights2.InsightsSource
import app.rx.SchedulerTransformers
import io.reactivex.disposables.CompositeDisposable

class InsightsPresenter
internal constructor(
    private val view: InsightsView,
    private val rxSchedulers: SchedulerTransformers,
    private val interactor: InsightsSource
) : EarlyWithdrawalView {

    private val disposables = CompositeDisposable()

    override fun loadInsights() {

        view.showProgressBar()

        interactor.getInsights(false)
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribe(
                { onGetInsightsSuccess(it) },
                { onGetInsightsFailed(it) }
            )
            .addTo(disposables)
    }

    override fun dispose() {
        // clear rather than dispose keeps the container usable, so loadInsights can run again
        // later.
        disposables.clear()
    }

    private fun onGetInsightsFailed(error: Throwable) {
        Logger.logError(this, "onGetInsightsFailed", error)
        // A failure shows the empty state, the same as an empty result.
        view.setEmptyVisible(true)
        view.hideProgressBar()
    }

    private fun onGetInsightsSuccess(list: List<TeaserModel>) {
        view.showInsights(list)
        view.setEmptyVisible(list.isEmpty())
        view.hideProgressBar()
    }
}
