/*
 * Shows a portfolio's allocation details. A fragment-scoped view model loads the allocation data,
 * and an activity-scoped one holds the user's dropdown choices and produces the summary shown as a
 * header note and in a web view. onViewCreated resets the scope, attaches the observers and starts
 * a load with false. Pull-to-refresh and retryable failures reload with true. Every success
 * rebuilds both dropdowns and fills the risk approach field, while a final failure stops the
 * refresh indicator and shows an error dialog.
 */
package com.dralevan.wealth.ui.fragment.detail

import app.analytics.trackClick
import app.analytics.trackPageView
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.assets.dismissDialog
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import app.binding2.AssetAllocationBinding as FragmentAllocationDetailBinding
import com.dralevan.wealth.ui.delegates.getWealthDelegate
import com.dralevan.wealth.ui.delegates.setActionBarTitleRes
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.stopRefreshing
import app.wealth.model.AllocationNotes
import app.wealth.model.AllocationType
import app.wealth.model.labelsFor
import app.resources.ResourceProvider
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.wealth.state.AllocationHolder
import app.wealth.ui.observeData
import app.wealth.ui.showGenericErrorDialog
import app.wealth.viewmodel.AllocationDataViewModel
import app.wealth.viewmodel.WebviewViewModel
import javax.inject.Inject

class AllocationDetailFragment @Inject constructor(
    viewModelFactory: ViewModelProvider.Factory,
) : BaseFragment(R.layout.fragment_allocation_detail) {

    /**
     * Built lazily through the injected factory and scoped to this fragment; its data stream
     * drives handleViewState.
     */
    private val summaryViewModel: AllocationDataViewModel
            by viewModels { viewModelFactory }

    /**
     * Shared with the host activity, so the chosen asset type and scope belong to the activity
     * rather than to this fragment instance.
     */
    private val selectionViewModel: WebviewViewModel by activityViewModels()

    private val viewBinding: FragmentAllocationDetailBinding by viewBinding(FragmentAllocationDetailBinding::bind)

    /**
     * The flag goes straight to fetchData: the first load passes false, while the refresh listener
     * and retryable failures pass true.
     */
    private fun setLoading(isLoading: Boolean) {
        summaryViewModel.fetchData(isLoading)
    }

    private fun getColorResolver(): ResourceProvider {
        return ResourceProvider.create(requireContext())
    }

    /**
     * Runs on every Success, so each reload resets both fields to their defaults, replaces their
     * adapters and resends the default asset type to selectionViewModel.
     */
    private fun setupDropdowns(prospectNoAccounts: Boolean) {
        (viewBinding.allocationTypeLayout.editText as? AutoCompleteTextView)?.apply {
            val strings = AllocationNotes.allocationTypeLabels(resources)
            // The same index picks the visible label and is sent to the view model, so the text
            // and the stored selection match from the start.
            setText(strings[AllocationType.ASSET_TYPE_DATA.index])
            selectionViewModel.setAssetTypeData(AllocationType.ASSET_TYPE_DATA.index)
            setAdapter(
                ArrayAdapter(this.context, R.layout.dropdown_list_item, strings)
            )
            onItemClickListener = AdapterView.OnItemClickListener(::onAssetTypeSelected)
        }

        (viewBinding.assetCollectionLayout.editText as? AutoCompleteTextView)?.apply {
            val strings = labelsFor(resources, prospectNoAccounts)
            // The default shown is the last label of a list whose contents depend on
            // prospectNoAccounts.
            setText(strings.last())
            setAdapter(ArrayAdapter(this.context, R.layout.dropdown_list_item, strings))
            // Prospects without accounts get a fixed, non-selectable asset collection
            if (prospectNoAccounts) {
                viewBinding.assetCollectionLayout.isEnabled = false
                setTextColor(getColorResolver().getColor(R.color.text_disabled))
            } else {
                setTextColor(getColorResolver().getColor(R.color.slate_5))
                viewBinding.assetCollectionLayout.isEnabled = true
                onItemClickListener =
                    AdapterView.OnItemClickListener(::onAllocationSelected)
            }
        }
    }

    /**
     * The adapter position is used as the asset type index, so the label order from
     * allocationTypeLabels must match the indexes that setAssetTypeData expects.
     */
    private fun onAssetTypeSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        l: Long,
    ) {
        trackClick("Allocation Details", "Asset Type Dropdown")
        selectionViewModel.setAssetTypeData(position)
    }

    /**
     * The position in the labelsFor list becomes the assets scope, so that list's order defines
     * the scope values.
     */
    private fun onAllocationSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        l: Long,
    ) {
        trackClick("Allocation Details", "Asset Allocation Dropdown")
        selectionViewModel.setAssetsScope(position)
    }

    private fun observeViewModel() {
        summaryViewModel.data.observe(viewLifecycleOwner) {
            handleViewState(it)
        }

        // Each summary result is split into bindSummary's arguments: note to the header,
        // assetCollectionType to the rich-text flag, allocationType to the dialog title.
        selectionViewModel.assetTypeSummary.observeData(
            viewLifecycleOwner,
            summaryViewModel.data
        ) { res ->
            bindSummary(
                noteText = res.note,
                isRichTextNote = res.assetCollectionType,
                overrideDialogTitle = res.allocationType
            )
        }
    }

    /**
     * Loading and unknown states change nothing, so the refresh indicator keeps spinning until a
     * success or a final failure.
     */
    private fun handleViewState(state: Resource<AllocationHolder>) {
        when (state) {
            is Success -> handleSuccess(state)
            is Failure -> handleError(state)
            is Loading -> {}
            else -> Unit
        }
    }

    private fun handleError(failure: Failure<AllocationHolder>) {
        // A retryable failure starts another fetch with true, so failures keep reloading for as
        // long as shouldRetry stays true.
        if (failure.shouldRetry) {
            summaryViewModel.fetchData(true)
        } else {
            getWealthDelegate().stopRefreshing()
            activity?.showGenericErrorDialog()
        }
    }

    private fun handleSuccess(success: Success<AllocationHolder>) {
        setupDropdowns(success.data.isProspectNoAccounts)
        getWealthDelegate().stopRefreshing()

        // riskApproach carries a string resource id, which is resolved here into display text.
        viewBinding.riskApproachValue.setText(getString(success.data.allocationDto.riskApproach.resourceId))
    }

    private fun setHeaderText(text: String) {
        viewBinding.allocationNote.text = text
        // An empty note hides the view instead of leaving a blank gap; any non-empty text shows
        // it.
        viewBinding.allocationNote.isVisible = text.isNotEmpty()
    }

    private fun bindSummary(
        noteText: String,
        isRichTextNote: Boolean,
        overrideDialogTitle: Int,
    ) {
        setHeaderText(noteText)
        viewBinding.allocationWebview.updateDisplay(isRichTextNote, overrideDialogTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
        val delegate = getWealthDelegate()
        delegate.setActionBarTitleRes(R.string.allocation_details)
        delegate.setOnRefreshListener { setLoading(true) }
        // The scope is cleared on each view creation, before the observers attach and before the
        // first load.
        selectionViewModel.resetAssetsScope()
        observeViewModel()
        setLoading(false)
        trackPageView("Allocation Details")
    }
}
