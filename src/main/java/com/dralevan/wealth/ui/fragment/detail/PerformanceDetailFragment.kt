/*
 * Shows performance details either for a single account, when the navigation arguments carry an
 * account number, or for combined assets under care when they do not. When the view is created,
 * the fragment sets the action bar title and the pull-to-refresh listener, starts its observers,
 * and then requests data without forcing it. The per-account OverviewViewModel supplies the header
 * content. The activity-scoped WebviewViewModel holds the selected time frame and benchmark, and
 * observePair pairs its summary with the per-account data to drive the dropdowns and the charts. A
 * failure either forces a new fetch or stops refreshing and shows an error dialog.
 */
package com.dralevan.wealth.ui.fragment.detail

import app.analytics.trackClick
import app.analytics.trackPageView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.assets.dismissDialog
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import app.binding2.PerformanceDetailBinding as FragmentPerformanceDetailBinding
import com.dralevan.wealth.ui.delegates.getWealthDelegate
import com.dralevan.wealth.ui.delegates.setActionBarTitle
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.stopRefreshing
import app.detail.inject.PerformanceDetailFragmentArgs
import app.viewmodel.factory.OverviewViewModelFactory
import app.viewmodel.factory.createAssistedFactory
import javax.inject.Inject
import app.wealth.model.PerformanceNotes
import app.wealth.model.performancePeriodLabels
import app.networth3.WealthNavigationViewModel
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.wealth.state.OverviewHolder
import app.wealth.state.PerformanceBenchmarkHolder
import app.wealth.ui.observePair
import app.wealth.ui.showGenericErrorDialog
import app.ui.view.setupDropdown
import app.wealth.viewmodel.OverviewViewModel
import app.wealth.viewmodel.WebviewViewModel

/**
 * The factory is only captured by the viewModels lambda, so it is first used when
 * performanceViewModel is accessed.
 */
class PerformanceDetailFragment @Inject constructor(
    overviewViewModelFactory: OverviewViewModelFactory
) :
    BaseFragment(R.layout.fragment_performance_detail) {

    /**
     * Navigation arguments, not a view model: a null accountNumber selects combined
     * assets-under-care mode.
     */
    private val argsViewModel: PerformanceDetailFragmentArgs by navArgs()

    private val viewBinding by viewBinding(FragmentPerformanceDetailBinding::bind)

    /**
     * Scoped to this fragment and built with the account number from the arguments, which can be
     * null. Each fragment instance therefore gets its own model.
     */
    private val performanceViewModel: OverviewViewModel by viewModels(
        factoryProducer = { createAssistedFactory(overviewViewModelFactory, argsViewModel.accountNumber)
        }
    )

    /**
     * Activity-scoped, so the chosen time frame and benchmark outlive this fragment; that is why
     * onDestroy resets the time frame.
     */
    private val overviewViewModel: WebviewViewModel by activityViewModels()

    private val navigationViewModel: WealthNavigationViewModel by activityViewModels()

    /**
     * Every title, analytics name and header branch in this fragment keys off this flag.
     */
    private val isAccountSpecific get() = argsViewModel.accountNumber != null

    /**
     * Used as the analytics page name for the page view, all click events and the accounts list.
     */
    private val pageName: String
        get() = if (isAccountSpecific) {
            "Performance Details"
        } else {
            "Assets Under Care Details"
        }

    private val titleText
        get() = getString(
            if (isAccountSpecific) {
                R.string.performance_details_title
            } else {
                R.string.assets_under_care_details
            }
        )

    /**
     * Pull-to-refresh passes true; the first load in onViewCreated passes false.
     */
    private fun refreshData(forceUpdate: Boolean) {
        performanceViewModel.fetchData(forceUpdate)
        overviewViewModel.setTimeframeType()
    }

    private fun bindDropdowns(view: View, data: PerformanceBenchmarkHolder) {
        // Each click logs an analytics event, then passes the chosen position in the label list to
        // the activity-scoped model.
        view.setupDropdown(
            textInputLayoutId = R.id.dropDownPerformancePeriod,
            selectedIndex = data.performancePeriod.labelResource,
            items = performancePeriodLabels(view.resources),
            onClick = { position ->
                trackClick(pageName, "Time Frame Dropdown")
                overviewViewModel.setTimeframeType(position)
            }
        )

        view.setupDropdown(
            textInputLayoutId = R.id.dropDownComparisonIndex,
            selectedIndex = data.benchmarkHolder.labelResource,
            items = PerformanceNotes.benchmarkLabels(view.resources),
            onClick = { position ->
                trackClick(pageName, "Comparison Index Dropdown")
                overviewViewModel.setAllocationGroup(position)
            }
        )
    }

    private fun observeData(binding: FragmentPerformanceDetailBinding) {
        // Runs on each paired emission and rebinds the dropdowns. requireView is usable here
        // because the observer is tied to viewLifecycleOwner. In combined mode accountHolder can
        // be null, so the chart gets a null account id.
        overviewViewModel.investmentSummary.observePair(viewLifecycleOwner, performanceViewModel.data) { benchmarkHolder, overviewHolder ->
            bindDropdowns(requireView(), benchmarkHolder)
            binding.bindBenchmarkChart(benchmarkHolder, overviewHolder.accountHolder?.accountId)
            val notes = benchmarkHolder.benchmarkHolder.note
            binding.setBenchmarkNote(notes)
        }

        // Loading and other states are ignored, so the refresh indicator keeps spinning until a
        // Success or a non-retrying Failure stops it.
        performanceViewModel.data.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Success<OverviewHolder> -> binding.bindContent(data)
                is Failure<OverviewHolder> -> handleError(data)
                is Loading<*> -> Unit
                else -> Unit
            }
        }

        // The summary title and its web view are shown or hidden together
        overviewViewModel.refreshFlag.observe(viewLifecycleOwner) { showWebView ->
            binding.perfSummaryTitle.isVisible = showWebView
            // Uses isGone on the negated flag so the web view always matches the title's
            // visibility.
            binding.performanceSummaryWebView.isGone = showWebView.not()
        }
    }

    private fun handleError(data: Failure<OverviewHolder>) {
        // Retrying depends only on shouldRetry; this code keeps no retry count.
        if (data.shouldRetry) {
            performanceViewModel.fetchData(true)
        } else {
            getWealthDelegate().stopRefreshing()
            activity?.showGenericErrorDialog()
        }
    }

    private fun FragmentPerformanceDetailBinding.bindContent(data: Success<OverviewHolder>) {
        getWealthDelegate().stopRefreshing()

        // Account mode hides the accounts list and shows a footer that leads to the wealth
        // overview; combined mode does the reverse.
        if (isAccountSpecific) {
            wealthAccountsView.isGone = true
            footer.isVisible = true
            accountValueLabel.text = getString(R.string.account_overview_account_value)
            // If accountHolder is null, the text is set to null.
            accountValue.text = data.data.accountHolder?.balanceFormatted
            goWealthOverview.setOnClickListener {
                trackClick(
                    pageName = pageName,
                    clickName = "Go to Wealth Overview"
                )
                navigationViewModel.openWealthOverview()
            }
        } else {
            val overviewModel = data.data.overviewModel
            wealthAccountsView.isVisible = true
            footer.isGone = true
            accountValueLabel.text = getString(R.string.combined_account_value)
            accountValue.text = overviewModel.assetsUnderCareFormatted
            wealthAccountsView.setAccounts(overviewModel.wealthAccounts)
        }
    }

    private fun FragmentPerformanceDetailBinding.setBenchmarkNote(text: String) {
        benchmarkNote.text = text
        // An empty note hides the view, so "" leaves no blank gap.
        benchmarkNote.isVisible = text.isNotEmpty()
    }

    private fun FragmentPerformanceDetailBinding.bindBenchmarkChart(
        data: PerformanceBenchmarkHolder,
        accountNumber: String?
    ) {
        val time = data.performancePeriod.value
        val benchmark = data.benchmarkHolder.type
        // Both web views receive the same period and account, so the chart and the summary stay in
        // step.
        performanceWebView.setParameters(time, benchmark, false, accountNumber)
        performanceSummaryWebView.setPeriod(time, accountNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates its own binding so the analytics page name is set on the accounts view before
        // the view is returned.
        return FragmentPerformanceDetailBinding.inflate(inflater, container, false).apply {
            wealthAccountsView.setAnalyticsPageName(pageName)
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, so the time frame survives view recreation
        // and is cleared only when the fragment itself is destroyed.
        overviewViewModel.resetTimeframe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
        getWealthDelegate().apply {
            setActionBarTitle(titleText)
            setOnRefreshListener { refreshData(true) }
        }
        // Observers are registered first, then the non-forced initial load is requested.
        viewBinding.apply {
            observeData(this)
            refreshData(false)
        }
        trackPageView(pageName)
    }
}
