/*
 * Shows an account's activity screen: a total gain/loss title from a fragment-scoped
 * OverviewViewModel built for the navigation account id, and a transactions web view filtered by
 * period and type dropdowns backed by the activity-shared WebviewViewModel. onViewCreated installs
 * the observers first, then reloadData fetches overview data and calls setGainLossType. Values
 * delivered through observeData rebuild both dropdowns and reload the web view, while
 * detailViewModel.data states either set the title or go to failure handling. Pull-to-refresh
 * reruns reloadData with refresh set to true, and the refresh indicator is stopped on success or
 * on a failure that is not retried.
 */
package com.dralevan.wealth.ui.fragment.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.delegates.wealthDelegate
import com.dralevan.wealth.ui.delegates.setActionBarTitleRes
import com.dralevan.wealth.ui.delegates.setOnRefreshListener2
import com.dralevan.wealth.ui.delegates.stopRefreshing
import app.wealth.ui.observeData
import app.wealth.ui.showGenericErrorDialog
import app.analytics.trackClick
import app.analytics.trackPageView
import toolbar.setBackButtonVisible
import app.binding2.TransactionsFilterBinding as FragmentTransactionsDetailBinding
import navargs.TransactionsDetailArgs
import app.wealth.model.labels
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.ui.view.setupDropdown
import app.viewmodel.factory.OverviewViewModelFactory
import app.viewmodel.factory.createAssistedFactory
import app.wealth.model.transactionsRangeLabels
import app.wealth.state.OverviewHolder
import app.wealth.viewmodel.OverviewViewModel
import app.wealth.viewmodel.WebviewViewModel
import javax.inject.Inject

class TransactionsDetailFragment @Inject constructor(
    overviewViewModelFactory: OverviewViewModelFactory
)
    : BaseFragment(R.layout.fragment_transactions_detail) {

    private val navArgs: TransactionsDetailArgs by navArgs()

    /**
     * Scoped to this fragment, with the account id passed into the assisted factory. Because the
     * factory lambda runs lazily, navArgs is read only on first access, after the arguments are
     * available.
     */
    private val detailViewModel: OverviewViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            createAssistedFactory(overviewViewModelFactory, navArgs.accountId)
        }
    )

    private val viewModel: WebviewViewModel by activityViewModels()

    private val viewBinding by viewBinding(FragmentTransactionsDetailBinding::bind)

    /**
     * The refresh flag is passed straight to fetchData: it is false on first load and true from
     * pull-to-refresh.
     */
    private fun reloadData(refresh: Boolean) {
        detailViewModel.fetchData(refresh)
        viewModel.setGainLossType()
    }

    private fun observeViewModel() {
        viewModel.gainLossSummary
            .observeData(viewLifecycleOwner, detailViewModel.data) {
                requireView().setupDropdown(
                    textInputLayoutId = R.id.dropDownTransactionPeriod,
                    selectedIndex = it.period.labelResource,
                    items = transactionsRangeLabels(resources),
                    onClick = { index ->
                        trackClick("Activity Details", "Time Frame Dropdown")
                        viewModel.setPerformanceTimeframe(index)
                    }
                )
                requireView().setupDropdown(
                    textInputLayoutId = R.id.dropDownTransactionType,
                    selectedIndex = it.type.labelResource,
                    items = resources.labels(),
                    onClick = { index ->
                        trackClick("Activity Details", "Transactions Dropdown")
                        viewModel.setGainLossType(index)
                    }
                )
                // Every delivery rebuilds both dropdowns and reloads the web view with the
                // selected type and period values.
                loadPage(it.type.value, it.period.value)
            }
        // Loading and any other state leave the refresh indicator running until a Success or
        // Failure arrives.
        detailViewModel.data.observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Success -> showTitle(resource.data)
                is Failure -> handleLoadFailure(resource)
                is Loading -> { /* Do nothing */ }
                else -> Unit
            }
        })
    }

    private fun handleLoadFailure(failure: Failure<OverviewHolder>) {
        // On a retryable failure the fetch is repeated with refresh set to true, and the indicator
        // stays on until that new result arrives.
        when (failure.shouldRetry) {
            true -> detailViewModel.fetchData(true)
            false -> {
                wealthDelegate.stopRefreshing()
                // When the fragment is detached, activity is null and no dialog is shown.
                activity?.run { showGenericErrorDialog() }
            }
        }
    }

    private fun showTitle(holder: OverviewHolder) {
        wealthDelegate.stopRefreshing()
        // If either accountHolder or its formatted value is null, the method returns early and the
        // previous text stays, although the indicator has already been stopped.
        val title = holder.accountHolder?.totalGainLossFormatted
            ?: return
        viewBinding.run {
            totalGainLossValue.text = title
        }
    }

    private fun loadPage(type: Int, period: Int) {
        val accountId = navArgs.accountId
        // Unlike the positions screen, the account id is the fifth argument here, after type,
        // period, 20 and false.
        viewBinding.transactionsWebView.setParameters(type, period, 20, false, accountId)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setBackButtonVisible(this, true)
        wealthDelegate.apply {
            setActionBarTitleRes(R.string.activity_details)
            setOnRefreshListener2 {
                reloadData(true)
            }
        }
        // Observers are registered before reloadData so that they receive the first results.
        observeViewModel()
        reloadData(false)
        trackPageView("Activity Details")
    }
}
