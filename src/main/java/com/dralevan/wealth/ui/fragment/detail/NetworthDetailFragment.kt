/*
 * Runs the net worth detail screen. On view creation it sets up the category list, the assets and
 * liabilities toggle, the add-account link and the popup menu, then observes the view model's
 * Resource stream and requests a fetch. handleState routes each emitted state to the progress
 * indicator, the error path or showContent. showContent fills the header, picks asset or liability
 * categories according to the held tab, and draws the performance chart. Toggle clicks,
 * pull-to-refresh and newly linked accounts all go back to the view model, whose next emission
 * redraws the screen, so the fragment keeps no tab state of its own.
 */
package com.dralevan.wealth.ui.fragment.detail

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.trackClick
import app.analytics.trackPageView
import app.util3.HtmlUtils
import app.binding2.NetWorthDetailHeaderBinding
import app.binding2.NetWorthSummaryBinding as FragmentNetworthDetailBinding
import app.detail.inject.createLinearLayoutManager
import app.detail.inject.render
import app.linkaccounts.LinkAccountFragment
import app.networth2.NetWorthModel
import app.networth2.NetWorthPerformanceModel
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.ui.viewbinding.headerViewBinding
import app.wealth.state.NetWorthHolder
import app.wealth.ui.showErrorState
import app.wealth.viewmodel.NetworthViewModel
import com.dralevan.MobileBanking.common.view.MultiButtonToggle
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.delegates.headerContainer
import com.dralevan.wealth.ui.delegates.hideProgress
import com.dralevan.wealth.ui.delegates.setActionBarTitle
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.showProgress
import com.dralevan.wealth.ui.delegates.stopRefreshing
import com.dralevan.wealth.ui.delegates.wealthDelegate
import navigation.showAlertDialog
import norterix.NetWorthGroupAdapter
import javax.inject.Inject

/**
 * Net worth details: the header shows net worth, total assets and total liabilities; below, a
 * toggle switches the category list and total between assets and liabilities, and a category opens
 * its own detail screen.
 */
class NetworthDetailFragment @Inject constructor(
    viewModelFactory: ViewModelProvider.Factory
) : LinkAccountFragment(R.layout.fragment_networth_detail, viewModelFactory) {

    /**
     * The single page name passed to every trackPageView and trackClick call on this screen.
     */
    private val pageName = "Net Worth Details"

    /**
     * Owned by this fragment and built by the injected factory, so it lives as long as the
     * fragment rather than the activity.
     */
    private val networthViewModel: NetworthViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding(FragmentNetworthDetailBinding::bind)

    /**
     * Inflated into the activity's header container on first access.
     */
    private val headerBinding by headerViewBinding(::setupHeader)

    /**
     * Created with the fragment rather than its view, so the same adapter is reattached in
     * setUpView when the view is recreated. A category tap records the click and passes the group
     * type to navigation.
     */
    private val adapter = NetWorthGroupAdapter { groupType ->
        trackClick(pageName, "Net Worth Category")
        navigationViewModel.openNetWorthCategory(groupType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackPageView(pageName)
        with(wealthDelegate) {
            setActionBarTitle(R.string.networth_details)
            // Pull-to-refresh passes true, forcing a fetch; the initial fetchData call below uses
            // the default argument instead.
            setOnRefreshListener { networthViewModel.fetchData(true) }
        }
        viewBinding.setUpView()
        // Observing with viewLifecycleOwner ties the observer to this view, so it stops when the
        // view is destroyed, even though the fragment may live on.
        networthViewModel.data.observe(viewLifecycleOwner) { viewBinding.handleState(it) }
        networthViewModel.fetchData()
    }

    /**
     * Newly linked accounts change the totals, so force a refresh.
     */
    override fun onAccountsLinked() = networthViewModel.fetchData(true)

    /**
     * Inflates with attachToParent true, so the header is added straight into the activity's
     * header container. This runs when showContent first writes header values through
     * setHeaderValues.
     */
    private fun setupHeader(): NetWorthDetailHeaderBinding =
        NetWorthDetailHeaderBinding.inflate(
            LayoutInflater.from(context),
            wealthDelegate.headerContainer,
            true
        ).also {
            it.netWorthHelpButton.setOnClickListener {
                trackClick(pageName, "Net Worth Dejarg")
                activity?.showAlertDialog(
                    getString(R.string.net_worth),
                    getString(R.string.net_worth_help_message),
                    getString(R.string.okay)
                )
            }
        }

    private fun FragmentNetworthDetailBinding.setUpView() {
        with(recyclerViewNetWorthDetails) {
            adapter = this@NetworthDetailFragment.adapter
            layoutManager = context.createLinearLayoutManager()
        }

        with(networthTypeToggle) {
            buttonLayoutResource = R.layout.layout_multitoggle_radio_button
            buttonNames = networthViewModel.getAccountTypeLabels()
            // the buttons' words, as the managed performance's toggles show them: white on the picked one
            textColor = HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorPrimary)
            checkedTextColor = Color.WHITE
            // Divides the dimension in pixels by density to get dp, truncated to an Int. For
            // example, 42px at density 3 gives 14.
            textSize = (resources.getDimension(R.dimen.ai_small_text_size) / resources.displayMetrics.density).toInt()
            createButtons()
            // Marks the first button as selected once the buttons exist; later selections come
            // only from clicks.
            setCheckButton(0)
            clickListener = object : MultiButtonToggle.ClickListener {
                override fun onSelected(index: Int) {
                    trackClick(pageName, "Assets Liabilities Toggle")
                    // The click only informs the view model; the list and total change when
                    // showContent next receives data.
                    networthViewModel.setSelectedTab(index)
                }
            }
        }

        tvAddAccount.setOnClickListener {
            trackClick(pageName, "Add an Account")
            showAddAccountInterstitial()
        }

        setupPopupMenu(
            includeNetworthChart.allyTextLinkPopUpMenuView,
            R.menu.wealth_popup_managed_linked_accounts,
            Gravity.START,
            pageName
        )
    }

    private fun FragmentNetworthDetailBinding.handleState(state: Resource<NetWorthHolder>) {
        // Any other Resource subtype is ignored, leaving the screen as it was.
        when (state) {
            is Success -> showContent(state.data)
            is Failure -> showError(state)
            is Loading -> wealthDelegate.showProgress()
            else -> Unit
        }
    }

    private fun FragmentNetworthDetailBinding.showError(failure: Failure<NetWorthHolder>) {
        // A retryable failure fires a forced refresh instead of showing an error.
        if (failure.shouldRetry) {
            networthViewModel.fetchData(true)
        } else {
            // The header stays hidden, and the list and total are hidden too, leaving the error
            // state from showErrorState on screen.
            with(wealthDelegate) {
                stopRefreshing()
                hideProgress(showHeader = false)
            }
            recyclerViewNetWorthDetails.isVisible = false
            totalValue.isVisible = false
            activity?.showErrorState(failure, false)
        }
    }

    private fun FragmentNetworthDetailBinding.showContent(data: NetWorthHolder) {
        with(wealthDelegate) {
            stopRefreshing()
            hideProgress()
        }
        val model = data.netWorthModel
        // Header values are written whatever the selected tab is.
        model.setHeaderValues()

        // The list and total follow the selected tab; the liabilities tab without liabilities
        // shows its note instead of the list.
        val showList = data.isAssets || model.hasLiabilities
        // For example, the liabilities tab (isAssets false) with hasLiabilities false gives
        // showList false, so only noLiabilitiesText shows. On the assets tab, the list shows even
        // when there are no liabilities.
        recyclerViewNetWorthDetails.isVisible = showList
        totalValue.isVisible = showList
        noLiabilitiesText.isVisible = !showList
        totalValue.text = if (data.isAssets) model.totalAssetsFormatted else model.totalLiabilitiesFormatted
        adapter.setItems(if (data.isAssets) model.assetCategories else model.liabilityCategories)

        includeNetworthChart.textDateAsOf.text = model.lastUpdatedDate
        // The error text appears whenever a performance error message exists, independently of
        // whether showChart below still draws data.
        includeNetworthChart.chartEmptyError.isVisible = data.performanceErrorMessage != null
        includeNetworthChart.chartEmptyError.text = data.performanceErrorMessage
        showChart(data.performanceModel)

        // Scheduled only after the adapter has its new items.
        scrollStateHandler.scheduleScrollRestore()
    }

    /** The months' assets and liabilities as bars, their net worth as a line, through the chart's renderer. */
    private fun FragmentNetworthDetailBinding.showChart(performance: List<NetWorthPerformanceModel>) {
        includeNetworthChart.barLineChart.isVisible = performance.isNotEmpty()
        if (performance.isEmpty()) return
        // Bar and line x values are month indexes, so the three data sets line up by position.
        // Liabilities are negated so their bars hang below zero: assets of 500 and liabilities of
        // 200 give bars of 500 and -200.
        val assets = BarDataSet(performance.mapIndexed { i, month -> BarEntry(i.toFloat(), month.assets) }, "")
        val liabilities = BarDataSet(performance.mapIndexed { i, month -> BarEntry(i.toFloat(), -month.liabilities) }, "")
        val netWorth = LineDataSet(performance.mapIndexed { i, month -> Entry(i.toFloat(), month.netWorth) }, "")
        render(includeNetworthChart.barLineChart, performance, BarData(assets, liabilities), netWorth)
    }

    /**
     * Writes formatted text only; whether the header is visible stays under hideProgress.
     */
    private fun NetWorthModel.setHeaderValues() {
        with(headerBinding) {
            tvNetworthValue.text = netWorthFormatted
            tvAssetsValue.text = totalAssetsFormatted
            tvLiabilitiesValue.text = totalLiabilitiesFormatted
            tvNetworthUpdatedAccounts.text = netWorthUpdatedAccounts
        }
    }
}
