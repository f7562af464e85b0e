/*
 * Lets the user split a transfer amount across the buckets of one account. loadBuckets reads the
 * flow type from the arguments and hands it to the adapter. It then asks the screen's view model
 * to build a display model from the selected transfer held by the activity-scoped view model. The
 * result LiveData drives handleViewState, and a success runs bindBuckets. bindBuckets fills the
 * views and the adapter, then subscribes to the model's amount-comparison state, which sets the
 * status messages and the next button. Each edit in a row calls updateAmountStatus, which feeds
 * that state again. Next copies the validated amounts into the shared transfer and moves on to the
 * next screen.
 */
package app.amount2

import app.transfer.amount.AmountFragment
import app.tracking2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralevan.R
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.design.ui.base.BaseFragment
import app.util3.CurrencyFormatter
import ui.binding.TransferBucketsBinding as FragmentTransferBucketsBinding
import app.di3.getTransfersComponent
import transfers.model.AccountSelection as TransferBucketsFlowType
import app.transfer.mapper.TransferFormatter
import formatting.sortBucketsByBalanceDesc
import app.assets.NavigationHelper
import app.assets.dismissDialog
import app.assets.showToast
import app.result.Resource
import app.result.Success
import app.transfers.viewmodel2.TransferActivityViewModel as TransferViewModel
import java.math.BigDecimal
import javax.inject.Inject

class TransferBucketsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mSiteCatalyst: AnalyticsTracker

    /**
     * Both view models are created lazily from viewModelFactory, so they must not be touched
     * before injection.
     */
    private val activityViewModel: TransferViewModel by activityViewModels { viewModelFactory }
    private val viewModel: TransferBucketsViewModel by viewModels { viewModelFactory }

    private val viewBinding by ViewBindingFactory.viewBinding(this) { FragmentTransferBucketsBinding.inflate(it.layoutInflater) }

    /**
     * Created together with the fragment, the adapter outlives each view. It ignores the amount it
     * receives and only asks the view model to recompute the overall status.
     */
    private var adapter: TransferBucketsAdapter? = TransferBucketsAdapter { refreshBuckets() }

    override val title: CharSequence
        get() = ""

    private fun observeViewModel() {
        viewModel.result.observe(viewLifecycleOwner, Observer { handleViewState(it) })
    }

    private fun handleViewState(state: Resource<TransferBucketsDisplayModel>) {
        when {
            state.isLoading -> {
                showProgressBar()
                // While loading, the data block stays visible and the retry block is hidden.
                setContentVisible(true)
            }
            state.isSuccess -> {
                hideProgressBar()
                bindBuckets((state as Success<*>).data as TransferBucketsDisplayModel)
            }
            state.isFailure -> {
                hideProgressBar()
                setContentVisible(false)
                // newInstance stores the flow type under this same key. A missing argument would
                // make this cast throw.
                val flowType = arguments?.getSerializable("FLOW TYPE") as TransferBucketsFlowType
                showToast(viewModel.getBucketsFlowLabel(flowType))
            }
        }
    }

    private fun setContentVisible(visible: Boolean) {
        viewBinding.dataBlock.visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.retryBlock.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun handleAmountState(state: AmountComparison) {
        hideStatusGroups()
        when (state) {
            // Over and under both show the same error text. Only an exact match shows the success
            // text.
            AmountComparison.AMOUNT_OVER, AmountComparison.AMOUNT_UNDER -> showErrorMessage(viewModel.displayModel.bucketsErrorMessage)
            AmountComparison.AMOUNT_MATCH -> showSuccessMessage(viewModel.displayModel.bucketsSuccessMessage)
            AmountComparison.AMOUNT_NO_MESSAGE -> hideStatusGroups()
        }
        // The button is refreshed after every comparison, because the model's enabled flag follows
        // the amounts.
        updateNextButton(viewModel.displayModel)
    }

    /**
     * Each success replaces the observer on the data state for the view lifecycle, so repeated loads
     * leave a single observer calling handleAmountState.
     */
    private fun bindBuckets(displayModel: TransferBucketsDisplayModel) {
        showToast(displayModel.pageTitle)
        viewBinding.info.text = displayModel.pageInfo

        // The account row is filled only when the model carries an account.
        displayModel.account?.let { account ->
            viewBinding.bucketAccount.setFieldLabel(displayModel.accountLabel)
            viewBinding.bucketAccount.setAccount(account, false)
        }
        viewBinding.amountValue.text = CurrencyFormatter.formatBigDecimal(displayModel.transferAmount)
        setAmountErrorVisible(displayModel.isTransferAmountExceedsAvailableBalance)
        viewBinding.saveButton.text = displayModel.saveButtonName
        viewBinding.transferAccountInfo.text = displayModel.transferAccountInfoMessage
        // The transfer amount's container, label and value all follow the same editable flag.
        viewBinding.amountView.isEnabled = displayModel.isTransferAmountEditable
        viewBinding.amount.isEnabled = displayModel.isTransferAmountEditable
        viewBinding.amountValue.isEnabled = displayModel.isTransferAmountEditable
        displayModel.buckets?.let { buckets ->
            adapter?.let {
                // isEditable is set before the list is assigned, because that assignment rebinds
                // the rows, which read the flag.
                it.isEditable = displayModel.isImmediateTransfer
                // Sorting by balance, highest first, happens only in a from-account flow with
                // editable rows. Otherwise the model's order is kept.
                val shouldSort = TransferFormatter.isFromAccountFlow(viewModel.getBucketsFlowType()) && it.isEditable
                val bucketsList = if (shouldSort) buckets.sortBucketsByBalanceDesc() else buckets
                it.buckets = bucketsList
            }
        }
        // The status is recomputed once the rows hold their amounts, so the message and button
        // match the fresh list.
        viewModel.updateAmountStatus()
        updateNextButton(displayModel)
        displayModel.transferBucketsDataState.removeObservers(viewLifecycleOwner)
        displayModel.transferBucketsDataState.observe(viewLifecycleOwner, Observer { handleAmountState(it) })
        trackPageView(displayModel)
    }


    private fun hideStatusGroups() {
        viewBinding.errorGroup.visibility = View.GONE
        viewBinding.successGroup.visibility = View.GONE
    }

    private fun onAmountClick() {
        // With no selected transfer, the amount screen opens at zero.
        val amount = activityViewModel.selectedTransfer?.amount ?: BigDecimal.ZERO
        val amountFragment = AmountFragment.newInstance(amount, false, resources.getString(R.string.amount))
        NavigationHelper.openFragment(requireActivity(), amountFragment, true)
    }

    private fun onNextClick() {
        // For BOTH_ACCOUNTS, the from-side buckets are saved first. A new instance of this screen
        // is then opened for the to side. Any other flow type does nothing on tap.
        when (viewModel.getBucketsFlowType()) {
            TransferBucketsFlowType.TO_ACCOUNT -> {
                trackNextTap("Transfer to Buckets", viewBinding.saveButton.text.toString())
                // If there is no selected transfer, the allocation is skipped, but navigation
                // still happens.
                activityViewModel.selectedTransfer?.toAccountBuckets = viewModel.copyValidationToAllocation()
                NavigationHelper.openToAccountSelection(requireActivity())
            }
            TransferBucketsFlowType.BOTH_ACCOUNTS -> {
                trackNextTap("Transfer From Buckets", viewBinding.saveButton.text.toString())
                activityViewModel.selectedTransfer?.fromAccountBuckets = viewModel.copyValidationToAllocation()
                NavigationHelper.openFragment(requireActivity(), newInstance(TransferBucketsFlowType.TO_ACCOUNT), true)
            }
            TransferBucketsFlowType.FROM_ACCOUNT -> {
                trackNextTap("Transfer From Buckets", viewBinding.saveButton.text.toString())
                activityViewModel.selectedTransfer?.fromAccountBuckets = viewModel.copyValidationToAllocation()
                NavigationHelper.openFromAccountSelection(requireActivity())
            }
            else -> {}
        }
    }

    private fun onRetryClick() {
        loadBuckets()
    }

    private fun setAmountErrorVisible(visible: Boolean) {
        viewBinding.amountError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showErrorMessage(message: String?) {
        // A null message leaves the error group hidden.
        message?.let {
            viewBinding.errorGroup.visibility = View.VISIBLE
            viewBinding.errorMessage.text = message
        }
    }

    private fun initView() {
        viewBinding.amountView.setOnClickListener { onAmountClick() }
        viewBinding.saveButton.setOnClickListener { onNextClick() }
        val recyclerView = viewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        viewBinding.retryButton.setOnClickListener { onRetryClick() }
    }

    private fun showSuccessMessage(message: String?) {
        message?.let {
            viewBinding.successMessage.text = message
            viewBinding.successGroup.visibility = View.VISIBLE
        }
    }

    private fun updateNextButton(displayModel: TransferBucketsDisplayModel) {
        // The enabled state comes only from the display model, not from the adapter's rows.
        viewBinding.saveButton.isEnabled = displayModel.isSaveButtonEnabled
    }

    private fun loadBuckets() {
        val flowType = arguments?.getSerializable("FLOW TYPE") as TransferBucketsFlowType
        // The adapter gets the flow type before loading, so rows bound from the result already use
        // it.
        adapter?.flowType = flowType
        viewModel.applyTransferRequest(activityViewModel.selectedTransfer, flowType)
    }

    private fun refreshBuckets() {
        // Triggered by every amount change in a row. It recomputes the comparison that
        // handleAmountState observes.
        viewModel.updateAmountStatus()
    }

    private fun trackNextTap(currentPage: String, nextName: String) {
        // The tracked action is "Next" only when the button text equals the localized next string.
        // Any other label counts as "Done".
        val nextPage = if(nextName == getString(R.string.next)) "Next" else "Done"
        mSiteCatalyst.trackActionOnPage(currentPage, "Transfer Funds", "", nextPage)
    }

    private fun trackPageView(displayModel: TransferBucketsDisplayModel) {
        // Only TO_ACCOUNT is tracked as the to-buckets page. Every other flow type, including
        // BOTH_ACCOUNTS, is tracked as from-buckets.
        val pageName = if (displayModel.flowType == TransferBucketsFlowType.TO_ACCOUNT) "Transfer to Buckets" else "Transfer From Buckets"
        mSiteCatalyst.trackState(pageName, "Transfer Funds", "")
    }

    fun reloadFlow() {
        // Re-reads the flow type and re-applies the activity's current selected transfer.
        loadBuckets()
    }

    /**
     * Clears the amounts and recomputes the status first, then hides any message left from before
     * the reset.
     */
    fun resetState() {
        viewModel.resetAmounts()
        viewModel.updateAmountStatus()
        hideStatusGroups()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before loadBuckets, whose first access to the lazy view models needs
        // viewModelFactory.
        getTransfersComponent().inject(this)
        // Loading starts before the result observer is attached. LiveData delivers its latest
        // value once observation begins, so no result is lost.
        loadBuckets()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismissDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onDestroy() {
        // The adapter is dropped only when the fragment itself is destroyed; it survives view
        // recreation.
        adapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching lets the old RecyclerView be released while the adapter is kept. initView
        // attaches it again to the next view.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object Factory {
        /**
         * The flow type is the only argument, stored under the key that loadBuckets and the
         * failure handler read.
         */
        fun newInstance(transfersBucketsFlowType: TransferBucketsFlowType) = TransferBucketsFragment().apply {
            arguments = bundleOf("FLOW TYPE" to transfersBucketsFlowType)
        }
    }
}
