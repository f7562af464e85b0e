/*
 * Loads bucket categories for a selection screen and forwards results and clicks to the view.
 * loadCategories shows a progress bar and fetches through the IO-to-main transformer. On the main
 * thread it then shows either the list or an error, and it hides the progress bar in both cases.
 * dispose drops any pending subscription.
 */
package app.category

import account5.BucketCategory
import account5.toBucketCategory
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import category.BucketCategory as BucketCategoryId

internal class CategoryPresenter(
    private val view: AccountLayoutBinding,
    private val interactor: VelreRioService,
    private val rxSchedulers: SchedulerTransformers,
    private val selectedCategoryId: Int,
) : BoosterPresenter {
    private val disposables: DisposableBag = DisposableBag()

    override fun loadCategories() {
        view.showProgressBar()
        // Each category is streamed singly and core savings is dropped. The rest are converted,
        // the one whose id equals selectedCategoryId is marked checked, and all are gathered back
        // in source order.
        interactor.getBucketCategories()
            .flattenAsObservable { t -> t }
            .filter { t -> t.categoryId != BucketCategoryId.CORE_SAVINGS.value }
            .map { t -> t.toBucketCategory() }
            .map { t ->
                if (t.id == selectedCategoryId) t.isChecked = true
                t
            }
            .toList()
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe({ t -> onGetBucketCategoriesSuccess(t) }, { t -> onGetBucketCategoriesFailed(t) })
            .addTo(disposables)
    }

    override fun onCategoryClicked(category: BucketCategory) {
        view.returnCategory(category)
    }

    override fun dispose() {
        disposables.dispose()
    }

    private fun onGetBucketCategoriesSuccess(items: List<BucketCategory>) {
        view.apply {
            showCategories(items)
            hideProgressBar()
        }
    }

    private fun onGetBucketCategoriesFailed(error: Throwable) {
        Logger.logError(this, "onGetBucketCategoriesFailed", error)
        view.apply {
            hideProgressBar()
            showGenericError()
        }
    }
}
