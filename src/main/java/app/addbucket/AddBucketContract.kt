/*
 * Declares the calls the add-buckets fragment makes on its presenter. It also holds a factory that
 * keeps the presenter's injected dependencies, so the fragment only has to supply itself as the
 * view.
 */
package app.addbucket

import account5.BucketCategory
import android.content.res.Resources
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase
import app.bucket.transfer.IsBucketGoalsEnabledUseCase
import app.errors.ErrorMapper
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.network.VelreRioCache
import javax.inject.Inject

/**
 * The add-buckets screen's presenter, as AddBucketFragment drives it (written from its callers).
 */
interface AddBucketContract {
    fun loadCategories()
    fun createBuckets(checkedItems: List<BucketCategory>)
    fun onMakeOwnClicked()
    fun addCustomCategory(name: String)
    fun onCheckedCountChanged(count: Int)

    /**
     * Injected into the fragment, which builds its presenter with itself as the view on first use.
     */
    class PresenterFactory @Inject constructor(
        private val rxSchedulers: SchedulerTransformers,
        private val interactor: VelreRioService,
        private val resources: Resources,
        private val velreRioCache: VelreRioCache,
        private val isBucketGoalsEnabled: IsBucketGoalsEnabledUseCase,
        private val isBucketDistributeEnhancementEnabled: IsBucketDistributeEnhancementsEnabledUseCase,
        private val errorMapper: ErrorMapper
    ) {
        // Each call builds a new AddBucketPresenter, passing the view first and then every
        // injected dependency in the order the constructor lists them. The factory keeps no
        // presenter of its own.
        fun create(view: AddBucketView): AddBucketContract = AddBucketPresenter(
            view, rxSchedulers, interactor, resources, velreRioCache,
            isBucketGoalsEnabled, isBucketDistributeEnhancementEnabled, errorMapper
        )
    }
}
