/*
 * Shows the bucket allocations of the transfer selected elsewhere in the activity, for review
 * before it is sent. `onViewCreated` sets up the list's layout manager and divider. The later
 * `onActivityCreated` injects dependencies, starts observing the confirmation view model's items,
 * hands it the selected transfer and records an analytics page state. Each emitted list replaces
 * the `RecyclerView` adapter with a fresh `TransferBucketAdapter`.
 */
package app.transfers.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.di3.getTransfersComponent
import app.tracking2.AnalyticsTracker
import app.transfers.viewmodel2.TransferActivityViewModel as TransferViewModel
import app.ui.view.DividerItemDecoration2
import com.dralevan.MobileBanking.R
import ui.binding.BucketConfirmationDetailsBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import javax.inject.Inject

/**
 * Transfer bucket confirmation page
 */
internal class BucketConfirmationFragment : BaseFragment() {

    /**
     * Filled only by `inject` in `onActivityCreated`; both lazy view models read it on first use,
     * so neither may be touched before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mSiteCatalyst: AnalyticsTracker

    /**
     * Scoped to the activity's store, so it is the same instance other screens of the activity
     * use, and `selectedTransfer` carries their choice here.
     */
    private val bucketsViewModel: TransferViewModel by createViewModelLazy(TransferViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Scoped to this fragment, so its items live and die with this screen rather than the
     * activity.
     */
    private val confirmViewModel: BucketsConfirmationViewModel by createViewModelLazy(
        BucketsConfirmationViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Inflated without a parent; the root is returned from `onCreateView`, and the host attaches
     * it.
     */
    private val viewBinding: BucketConfirmationDetailsBinding by viewBinding { fragment ->
        BucketConfirmationDetailsBinding.inflate(fragment.layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run first: the view model delegates and the tracker below all need the injected
        // fields.
        getTransfersComponent().inject(this)
        observeItems()
        // The observer is registered before the items are computed from the shared transfer.
        confirmViewModel.updateItems(bucketsViewModel.selectedTransfer)
        mSiteCatalyst.trackState("Review Bucket Amounts", "Transfer Funds", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override val title: CharSequence get() {
        return getString(R.string.transfer_bucket_confirmation_title)
    }

    private fun observeItems() {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // cannot write to a stale binding.
        confirmViewModel.items.observe(viewLifecycleOwner, Observer { itemsList ->
            viewBinding.list.adapter = TransferBucketAdapter().also {
                it.setItems(itemsList)
            }
        })
    }

    private fun setupRecyclerView() {
        viewBinding.list.layoutManager = LinearLayoutManager(viewBinding.list.context)
        // Only the bucket-item view type is passed to the divider decoration.
        viewBinding.list.addItemDecoration(DividerItemDecoration2(view?.context, intArrayOf(BucketsConfirmationItem.ViewType.BUCKET_ITEM.type)))
    }

    companion object {

        fun create(): BucketConfirmationFragment {
            return BucketConfirmationFragment()
        }
    }
}
