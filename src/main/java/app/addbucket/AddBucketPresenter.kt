package app.addbucket

import android.content.res.Resources
import account5.BucketCategory
import account5.makeYourOwnCategory
import account5.toBucketCategory
import account5.toCreateBucketRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.CreateBucketsRequest
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.VelreRioCache
import category.BucketCategory as BucketCategoryId
import app.errors.ErrorMapper
import app.extensions.addTo
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.account.support.Logger
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase
import app.bucket.transfer.IsBucketGoalsEnabledUseCase

/**
 * Implementation of the [AddBucketContract]
 *
 */
internal class AddBucketPresenter(
        private val view: AddBucketView,
        private val rxSchedulers: SchedulerTransformers,
        private val interactor: VelreRioService,
        private val resources: Resources,
        private val velreRioCache: VelreRioCache,
        private val isBucketGoalsEnabled: IsBucketGoalsEnabledUseCase,
        private val isBucketDistributeEnhancementEnabledUseCase: IsBucketDistributeEnhancementsEnabledUseCase,
        private val errrorFactory: ErrorMapper
) : AddBucketContract {

    /**
     * The position where the next manually added bucket is inserted.
     */
    private var nextItemId = 0

    /**
     * The composite disposable.
     */
    private val disposables = CompositeDisposable()

    /**
     * Calculate how many buckets the customer can still add
     *
     * @param count number of selected bucket categories
     * @return amount of buckets remaining to the limit
     */
    private fun getRemainingBuckets(count: Int) = 11 - getBucketCount() - count

    /**
     * Determine if the bucket count is above the limit of buckets
     *
     * @param count total number of buckets
     * @return `true` if the buckets amount is above the limit, `false` otherwise
     */
    fun isWithinLimit(count: Int) = count > 11

    /**
     * Updates the screen by showing the bucket categories.
     *
     * @param categories The bucket categories to display.
     */
    private fun showCategories(categories: List<BucketCategory>) {
        // Custom categories go at the index of the last fetched category, so each new one lands
        // before the final fetched item; with three categories the first custom one is inserted at
        // 2, the next at 3. For an empty list this is -1.
        nextItemId = categories.lastIndex
        view.setContentVisibility(true)
        view.setOutageVisible(false)
        view.showBucketCategories(categories)
        view.hideProgressBar()
    }

    /**
     * Updates the screen by showing the bucket categories fetching error.
     *
     * @param throwable error that was thrown by getting the data.
     */
    private fun showCategoriesError(throwable: Throwable) {
        Logger.error(this, "onGetBucketCategoriesFailed", throwable)
        view.apply {
            setContentVisibility(false)
            setOutageVisible(true)
            hideProgressBar()
        }
    }

    /**
     * Updates the UI showing the proper status.
     */
    private fun updateNextButton(count: Int) {
        val enabled = count > 0
        view.setNextEnabled(enabled)
    }

    /**
     * Updates the hint message.
     *
     * @param count passed to define the max amount of buckets that the user can add.
     */
    private fun updateHint(count: Int) {
        val remainingBuckets = getRemainingBuckets(count)

        val hint = when {
            // A plural resource is chosen by remainingBuckets and the same number is passed as the
            // format argument.
            isBucketGoalsEnabled.isEnabled() && remainingBuckets > 0 -> resources.getQuantityString(R.plurals.add_bucket_hint_positive, remainingBuckets, remainingBuckets)
            !isBucketGoalsEnabled.isEnabled() && remainingBuckets > 0 -> resources.getQuantityString(R.plurals.add_bucket_hint_positive_original, remainingBuckets, remainingBuckets)
            else -> resources.getString(R.string.add_bucket_limit_reached)
        }

        view.showHint(hint)
    }

    /**
     * Navigation logic after the buckets were created.
     *
     * @param count number of created buckets
     */
    private fun navigateAfterCreate(count: Int) {
        view.hideProgressDialog()

        // The bucket count comes from the cache, so these branches depend on whether the cache
        // already reflects the buckets just created.
        if (isBucketGoalsEnabled.isEnabled()) {
            if (getBucketCount() >= 1) {
                view.onBucketChecked(count, isBucketDistributeEnhancementEnabledUseCase.isEnabled())
            } else {
                view.finishScreen()
            }
        } else if (getBucketCount() == 1) {
            view.goToJalbeRo()
            view.finishScreen()
        } else {
            view.finishScreen()
        }
    }

    private fun handleCreateError(error: Throwable) {
        // The error is mapped before logging, and the progress dialog is hidden before the error
        // dialog is shown.
        val errorModel = errrorFactory.toErrorModel(error)
        Logger.error(this, "onCreateBucketFailed", error)
        view.hideProgressDialog()
        view.showError(errorModel, null, null)
    }

    /**
     * Get the number of buckets that the customer has
     *
     * @return number of buckets
     */
    private fun getBucketCount() = velreRioCache.buckets?.size ?: 0

    /**
     * Request saving toolkit categories and add them to the view.
     */
    override fun loadCategories() {
        // The hint is shown for zero selections before the categories arrive, so it reflects only
        // the existing buckets.
        updateHint(0)
        view.showProgressBar()

        interactor
                .getBucketCategories()
                .flattenAsObservable { it }
                .map { it.toBucketCategory() }
                .filter { it.id != BucketCategoryId.CORE_SAVINGS.value }
                .toList()
                .compose(rxSchedulers.singleTransformer())
                .onTerminateDetach()
                .subscribe(
                        { showCategories(it) },
                        { showCategoriesError(it) }
                )
                .addTo(disposables)
    }

    /**
     * Request to create buckets from the categories
     *
     * @param checkedItems list of bucket categories that the customer wants to create.
     */
    override fun createBuckets(checkedItems: List<BucketCategory>) {
        // Existing buckets plus the checked ones are tested together, so 9 existing plus 3 checked
        // totals 12 and is rejected before any request is sent.
        if (isWithinLimit(getBucketCount() + checkedItems.size)) {
            val message = resources.getString(R.string.error_bucket_limit_reached_error)
            view.showDialog(null, message, null, null, false, null, null, null, null)
            return
        }

        view.showProgressDialog()

        Single
                .fromCallable { CreateBucketsRequest(checkedItems.map { it.toCreateBucketRequest() }) }
                .flatMap { interactor.createBuckets2(it) }
                .compose(rxSchedulers.singleTransformer())
                .onTerminateDetach()
                .subscribe(
                        { navigateAfterCreate(checkedItems.size) },
                        { handleCreateError(it) }
                )
                .addTo(disposables)
    }

    /**
     * When the customer press the make your own button, the view will indicate the logic for open the dialog
     */
    override fun onMakeOwnClicked() {
        view.openCategoryNameInput()
    }

    /**
     * Add custom bucket when the customer fill in the dialog and press ok button
     *
     * @param name is the custom bucket name
     */
    override fun addCustomCategory(name: String) {
        name.apply {
            if (!isBlank()) {
                // The name is trimmed only after the blank check, so "  Trip " is inserted as
                // "Trip" while "   " is dropped and does not move the insert position.
                view.insertItem(nextItemId, BucketCategory.makeYourOwnCategory(name.trim()))
                // Advancing keeps later custom categories in the order they were added.
                nextItemId++
            }
        }
    }

    /**
     * Notify when a bucket was added or removed
     *
     * @param count returns the total bucket categories selected
     */
    override fun onCheckedCountChanged(count: Int) {
        updateNextButton(count)
        updateHint(count)
    }
}
