/*
 * Shows a holdings detail screen whose web view is driven by an asset-type dropdown shared through
 * the activity-scoped WebviewViewModel. On view creation it observes assetTypeGroupData first and
 * only then requests it. Each emitted ChartDataType rebuilds the dropdown and reloads the web view
 * with that type's index and the navigation account id. Dropdown clicks and pull-to-refresh both
 * go back through setAssetTypeGroupData, so the web view changes only in response to the observed
 * value.
 */
package com.dralevan.wealth.ui.fragment.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.delegates.wealthDelegate
import com.dralevan.wealth.ui.delegates.setActionBarTitleRes
import com.dralevan.wealth.ui.delegates.setOnRefreshListener2
import com.dralevan.wealth.ui.delegates.stopRefreshing
import app.analytics.trackClick
import app.analytics.trackPageView
import toolbar.setBackButtonVisible
import app.binding2.AssetPositionsBinding as FragmentPositionsDetailBinding
import navargs.PositionsDetailArgs
import app.ui.view.setupDropdown
import app.wealth.model.ChartDataType
import app.wealth.model.chartDataTypeLabels
import app.wealth.viewmodel.WebviewViewModel
import javax.inject.Inject

class PositionsDetailFragment @Inject constructor()
    : BaseFragment(R.layout.fragment_positions_detail) {

    private val navArgs: PositionsDetailArgs by navArgs()

    /**
     * Activity-scoped, so the same WebviewViewModel instance is shared with other fragments in
     * this activity.
     */
    private val viewModel: WebviewViewModel by activityViewModels()
    private val viewBinding by viewBinding(FragmentPositionsDetailBinding::bind)

    /**
     * Runs on every assetTypeGroupData emission, so the dropdown is set up again each time before
     * the web view is reloaded.
     */
    private fun bindAssetTypeDropdown(view: View, dataType: ChartDataType) {
        view.setupDropdown(
            textInputLayoutId = R.id.dropDownAssetType,
            selectedIndex = dataType.labelResource,
            items = chartDataTypeLabels(resources),
            onClick = { index ->
                trackClick("Holdings Details", "Asset Type Dropdown")
                viewModel.setAssetTypeGroupData(index)
            }
        )
        // The click handler only forwards the index to the view model; the web view itself is
        // reloaded here, from the observed value.
        selectPosition(dataType.index)
    }

    private fun selectPosition(position: Int) {
        // Stops the refresh indicator before reloading, which also covers passes started by the
        // refresh listener.
        wealthDelegate.stopRefreshing()
        val accountId = navArgs.accountId
        viewBinding.positionsWebView.setParameters(position, false, accountId)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setBackButtonVisible(this, true)
        // Registered before the request below and tied to the view lifecycle, so it detaches when
        // the view is destroyed.
        viewModel.assetTypeGroupData.observe(viewLifecycleOwner, { bindAssetTypeDropdown(view, it) })
        wealthDelegate.apply {
            setActionBarTitleRes(R.string.holdings_details_title)
            setOnRefreshListener2 {
                viewModel.setAssetTypeGroupData()
            }
        }
        viewModel.setAssetTypeGroupData()
        trackPageView("Holdings Details")
    }
}
