/*
 * Drives the edit-bucket screen: init loads the cached bucket for bucketId, shows it and keeps a
 * copy as the baseline, and nickname and category edits then change the loaded bucket in place.
 * After each edit the update button is re-evaluated by comparing the bucket with that baseline and
 * checking that a make-your-own bucket has a non-blank nickname. Update and delete send the
 * bucket, or its id, through the interactor, show progress while they run, and either finish the
 * screen or show an error. Every subscription goes into one CompositeDisposable that onDestroy
 * disposes, and handlers that need a bucket do nothing until init has delivered one.
 */
package ui.bucket.edit

import category.BucketCategory as BucketCategoryType
import app.errors.ErrorMapper
import app.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle
import app.account.support.Logger
import account5.BucketCategory
import account5.UIBucket
import model.isGoalsEligible
import app.rx.SchedulerTransformers
import app.navigation.VelreRioService
import app.bucket.transfer.GetCachedBucketForIdUseCase
import app.bucket.transfer.IsBucketGoalsEnabledUseCase

class EditBucketPresenter(
    private val view: EditBucketView,
    private val bucketId: String,
    private val rxSchedulers: SchedulerTransformers,
    private val interactor: VelreRioService,
    private val getCachedBucketForIdUseCase: GetCachedBucketForIdUseCase,
    private val isBucketGoalsEnabledUseCase: IsBucketGoalsEnabledUseCase,
    private val errorFactory: ErrorMapper
) : EditBucketContract {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Snapshot taken when the bucket loads and never reassigned afterwards, so hasUnsavedChanges
     * always compares against the loaded state.
     */
    private var originalBucket: UIBucket? = null
    /**
     * The bucket the user edits, null until the load succeeds; every handler that reads it returns
     * early or skips its work while it is null.
     */
    private var currentBucket: UIBucket? = null

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun init() {
        view.showProgressBar()
        // The button stays disabled until a bucket has loaded and an edit makes it differ from the
        // snapshot.
        view.setUpdateEnabled(false)

        // A missing cached bucket throws here and is delivered to onElmeVioFailed as an
        // error.
        rxSingle { getCachedBucketForIdUseCase(bucketId)!! }
            .observeOn(rxSchedulers.computationScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler)
            .subscribeOn(rxSchedulers.mainThreadScheduler)
            .subscribeBy(
                onSuccess = ::onGetBucketSuccess,
                onError = ::onElmeVioFailed
            )
            .addTo(disposables)
    }

    /**
     * Determine if the bucket can be saved: a make-your-own bucket needs a nickname that is not blank.
     *
     * @return true if the bucket can be saved, otherwise false
     */
    private val isValidForSave: Boolean
        get() {
            // Example: a make-your-own bucket whose nickname was typed as "  " is stored trimmed
            // as "" and gives false, while a bucket in any other category gives true whatever its
            // nickname.
            val category = currentBucket ?: return false
            return category.categoryId != BucketCategoryType.MAKE_YOUR_OWN.value ||
                category.nickname.isNotBlank()
        }

    /**
     * Determine if the bucket has any unsaved changes.
     *
     * @return true if the bucket has unsaved changes, otherwise false
     */
    fun hasUnsavedChanges(): Boolean {
        // Relies on UIBucket equality; originalBucket is a separate copy, so edits to
        // currentBucket make the two differ.
        return originalBucket != currentBucket
    }

    /**
     * Activate the save button if there are changes and the bucket's nickname is valid for creation
     * according to its category
     */
    private fun updateSaveButton() {
        // Example: if the nickname is changed and then typed back to its loaded value, the two
        // buckets compare equal again, so the button turns off again.
        val enabled = hasUnsavedChanges() && isValidForSave
        view.setUpdateEnabled(enabled)
    }

    private fun onGetBucketSuccess(bucket: UIBucket) {
        Logger.debug(this, "onGetBucketSuccess: $bucket")
        view.hideProgressBar()
        currentBucket = bucket
        // currentBucket keeps the loaded instance, which later edits change, and originalBucket
        // gets a copy so the baseline stays separate from those edits.
        originalBucket = bucket.copy()
        view.showCategoryName(bucket.categoryName)
        view.showNickname(bucket.nickname)
        // The link shows only when the goals feature is enabled and this particular bucket is
        // eligible.
        view.setEditGoalLinkVisible(isBucketGoalsEnabledUseCase.isEnabled() && bucket.isGoalsEligible())
    }

    private fun onElmeVioFailed(error: Throwable) {
        Logger.error(this, "onElmeVioFailed", error)
        view.hideProgressBar()
        view.showGenericError()
    }

    // The screen's edit-goal link
    override fun onDiscardClicked() {
        currentBucket?.let {
            view.navigateToGoals(it.nickname, it)
        }
    }

    // The screen's nickname row
    override fun onBackPressed() {
        currentBucket?.let {
            view.onNicknameConfirmed(it.nickname, it)
        }
    }

    override fun onUpdateClicked() {
        val bucket = currentBucket ?: return
        view.showProgressBar()
        // onTerminateDetach drops the references between this chain and the callbacks once the
        // Single ends or is disposed.
        interactor.updateBucket(bucket)
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe(
                { navigateBack() },
                { onUpdateBucketFailed(it) }
            )
            .addTo(disposables)
    }

    private fun onUpdateBucketFailed(error: Throwable) {
        Logger.error(this, "onUpdateBucketFailed", error)
        val errorModel = errorFactory.toErrorModel(error)
        view.hideProgressBar()
        view.showError(errorModel, null, null)
    }

    override fun onDeleteClicked() {
        // Returning before showProgressBar keeps the bar from appearing when no request will be
        // made.
        if (currentBucket == null) return
        view.showProgressBar()
        currentBucket?.let {
            interactor.deleteBucket(it.id)
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .onTerminateDetach()
                .subscribe(
                    { onDeleteBucketSuccess() },
                    { onDeleteBucketFailed(it) }
                )
                .addTo(disposables)
        }
    }

    private fun onDeleteBucketSuccess() {
        // Deletion finishes with the "deleteBucket" action, while a successful update finishes
        // with null, so the two outcomes are distinguished.
        view.finishWithAction("deleteBucket")
    }

    private fun onDeleteBucketFailed(error: Throwable) {
        Logger.error(this, "onDeleteBucketFailed", error)
        view.hideProgressBar()
        view.showGenericError()
    }

    private fun navigateBack() {
        view.finishWithAction(null)
    }

    override fun onNicknameChanged(nickname: String) {
        currentBucket?.let {
            // The text is trimmed before it is stored and shown, so input made only of whitespace
            // becomes empty and fails isValidForSave for a make-your-own bucket.
            it.nickname = nickname.trim()
            view.showNickname(it.nickname)
            updateSaveButton()
        }
    }

    override fun onCategoryChanged(category: BucketCategory) {
        currentBucket?.let {
            // Switching the category changes the validity check, so choosing make-your-own while
            // the nickname is empty disables update.
            it.categoryId = category.id
            it.categoryName = category.name
            view.showCategoryName(category.name)
            updateSaveButton()
        }
    }

    override fun onBucketTypeClicked() {
        currentBucket?.let {
            // Passes the category id that is currently selected, which includes any change not yet
            // saved.
            view.openCategoryPicker(it.categoryId)
        }
    }

    // The screen's delete button
    override fun onGoalsClicked() {
        view.showDeleteConfirmation()
    }
}
