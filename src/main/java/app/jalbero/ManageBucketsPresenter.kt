package app.jalbero

import account5.toBucketItem
import account5.toSettingsRows
import android.content.res.Resources
import app.account.support.Logger
import app.bucket.BucketRowItem
import app.bucket.transfer.IsBucketGoalsEnabledUseCase
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import io.reactivex.disposables.CompositeDisposable

/**
 * The manage-buckets screen's presenter: its two parts (tabs) are the account's buckets and the bucket settings
 * (withdrawal, deposit, interest and, with goals on, the goals row); each is loaded from the savings service.
 */
internal class ManageBucketsPresenter(
    private val rxSchedulers: SchedulerTransformers,
    private val view: JalbeRoView,
    private val resources: Resources,
    private val interactor: VelreRioService,
    private val isBucketGoalsEnabledUseCase: IsBucketGoalsEnabledUseCase
) : JalbeRoPresenter {

    private val disposables = CompositeDisposable()

    /** Loads both parts again. */
    override fun retry() {
        disposables.clear()
        showSelectedTab(BUCKETS_TAB)
        showSelectedTab(SETTINGS_TAB)
    }

    /** Loads the part of the screen the tab index names: [BUCKETS_TAB] or [SETTINGS_TAB]. */
    override fun showSelectedTab(index: Int) {
        if (index == BUCKETS_TAB) loadBuckets() else loadSettings()
    }

    override fun showLoading() {
        view.setLoading(true)
    }

    override fun hideLoading() {
        view.setLoading(false)
    }

    override fun showEmptyState() {
        view.clearBuckets()
        view.showNoBuckets()
    }

    private fun loadBuckets() {
        showLoading()
        interactor.getBuckets(false)
            .map { buckets -> buckets.map { BucketRowItem(it.toBucketItem()) } }
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe({ items ->
                hideLoading()
                if (items.isEmpty()) showEmptyState() else view.setBuckets(items)
            }, {
                Logger.logError(this, it)
                hideLoading()
                view.clearBuckets()
                view.showEmpty()
            })
            .addTo(disposables)
    }

    private fun loadSettings() {
        interactor.getBucketSettings()
            .map { it.toSettingsRows(resources, isBucketGoalsEnabledUseCase.isEnabled()) }
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe({ view.showAccounts(it) }, { Logger.logError(this, it) })
            .addTo(disposables)
    }

    companion object {
        const val BUCKETS_TAB = 0
        const val SETTINGS_TAB = 1
    }
}
