/*
 * Shows one wealth account's overview, with its balance, gain/loss, performance web views,
 * holdings and recent activity. onViewCreated registers observers and calls loadData, which asks
 * OverviewViewModel for the account and resets the activity-scoped WebviewViewModel's asset
 * selections. Each Resource from viewModel.data goes to showSuccess, handleError or
 * showEmptyState. These toggle the content sections and drive the host activity's delegate:
 * refresh spinner, progress, account adapter and title. Dropdown choices stored in the shared view
 * model are paired with the latest overview to reconfigure the performance and activity web views.
 * The header is built lazily into the activity's header container.
 */
package com.dralevan.wealth.ui.fragment.overview

import app.wealth.cache.WealthAccountModel
import app.analytics.trackPageView
import app.analytics.trackClick as trackWealthClick
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import app.binding2.TransactionsActivityBinding as ActivitySectionBinding
import app.binding2.PortfolioDetailsBinding as FragmentAccountOverviewBinding
import app.binding2.AccountOverviewHeaderBinding as IncludeAccountOverviewHeaderBinding
import app.binding2.PerformanceSectionBinding
import app.binding2.PortfolioPerformanceBinding
import com.dralevan.wealth.ui.delegates.bindAccounts
import com.dralevan.wealth.ui.delegates.headerContainer
import com.dralevan.wealth.ui.delegates.hideProgress
import com.dralevan.wealth.ui.delegates.lockDrawer
import com.dralevan.wealth.ui.delegates.resetAdapter
import com.dralevan.wealth.ui.delegates.setActionBarTitle
import com.dralevan.wealth.ui.delegates.setAdapterEnabled
import com.dralevan.wealth.ui.delegates.setAdapterLoading
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.setupNavigationDrawer
import com.dralevan.wealth.ui.delegates.showProgress
import com.dralevan.wealth.ui.delegates.stopRefreshing
import com.dralevan.wealth.ui.delegates.wealthActivityDelegate
import com.dralevan.wealth.utils.ScrollStateHandlerImpl
import app.ui.view.setupDropdown
import app.wealth.ui.observePair
import app.wealth.ui.showErrorState
import app.viewmodel.factory.OverviewViewModelFactory
import app.viewmodel.factory.createAssistedFactory
import app.format.PriceTextStyler
import app.ui.viewbinding.headerViewBinding
import javax.inject.Inject
import app.wealth.model.AllocationType
import app.wealth.model.PerformanceBenchmark
import app.wealth.model.TransactionsRange
import app.wealth.model.performancePeriodLabels
import app.wealth.model.labels
import navargs.AccountOverviewArgs
import app.networth3.WealthNavigationViewModel
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.SUCCESS
import app.wealth.state.OverviewHolder
import handlers.ResourceBearer
import app.invest.transfer.TransferDirection
import app.invest.transfer.TransferDirectionSheet
import app.invest.transfer.TransferDirectionListener
import app.wealth.viewmodel.OverviewViewModel
import app.wealth.viewmodel.WebviewViewModel

/**
 * The injected factory is used only to build OverviewViewModel for this fragment's account number.
 */
class WealthAccountOverviewFragment @Inject constructor(
    overviewViewModelFactory: OverviewViewModelFactory
)
    : BaseFragment(R.layout.fragment_account_overview), TransferDirectionListener {

    /**
     * Lazy, so the handler is created on first use, which is the scroll restore scheduled at the
     * end of showSuccess.
     */
    private val scrollStateHandler by lazy {
        ScrollStateHandlerImpl(this)
    }

    private val args: AccountOverviewArgs by navArgs()

    /**
     * Scoped to the activity, so the timeframe, gain/loss type and refresh flag it holds outlive
     * this fragment's view.
     */
    private val holdingsViewModel: WebviewViewModel by activityViewModels()

    private val navigationViewModel: WealthNavigationViewModel by activityViewModels()

    /**
     * The assisted factory receives args.accountNumber, so this view model serves a single account
     * for the fragment's lifetime.
     */
    private val viewModel: OverviewViewModel by viewModels {
        createAssistedFactory(overviewViewModelFactory, args.accountNumber)
    }

    private val viewBinding by viewBinding<FragmentAccountOverviewBinding>(FragmentAccountOverviewBinding::bind)

    /**
     * Built by setupHeader, which inflates the header and attaches it to the activity's header
     * container.
     */
    private val headerBinding by headerViewBinding { setupHeader() }

    override fun onStart() {
        super.onStart()
        with(wealthActivityDelegate) {
            setupNavigationDrawer { navigationViewModel.handleMenuItem(it, args.accountNumber) }
            // Passes whatever value is cached right now, which may be null or not yet successful
            // before the first load; setupAccountSelector then binds no accounts.
            setupAccountSelector(viewModel.data.value)
        }
    }

    override fun onStop() {
        super.onStop()
        // The drawer is locked whenever the fragment stops, and onStart sets it up again.
        wealthActivityDelegate.lockDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(wealthActivityDelegate) {
            // Starts blank; showSuccess replaces it with the account name.
            setActionBarTitle("")
            // Pull-to-refresh forces a fetch, while the initial load at the end of this method
            // does not.
            setOnRefreshListener { loadData(true) }
        }
        val bind = viewBinding
        observeData(bind)
        loadData(false)
        trackPageView("Wealth Overview Details")
    }

    override fun onDirectionChanged(direction: TransferDirection) {
        navigationViewModel.openTransfer(direction)
    }

    /**
     * forceRefresh reaches only fetchData; the two holdings view model calls run on every load,
     * whether or not the fetch is forced.
     */
    private fun loadData(forceRefresh: Boolean) {
        viewModel.fetchData(forceRefresh)
        holdingsViewModel.setAssetTypeGroupData()
        holdingsViewModel.setAssetTypeData(null)
    }

    private fun observeData(bind: FragmentAccountOverviewBinding) {
        with(viewModel) {
            // Only SUCCESS, Failure and Loading are handled; any other Resource value leaves the
            // screen unchanged.
            data.observe(viewLifecycleOwner) { resultPair ->
                when {
                    resultPair is SUCCESS -> showSuccess(resultPair)
                    resultPair is Failure -> handleError(resultPair)
                    resultPair is Loading -> showEmptyState()
                }
            }

            holdingsViewModel.timeframeTypeData.observePair(viewLifecycleOwner, data) { performance, overviewHolder ->
                val accountId = overviewHolder.accountHolder?.accountId ?: return@observePair

                val perfLayout = bind.performanceSection
                // Runs on every timeframe emission, so the dropdown and the detail click listener
                // are reinstalled each time the selection changes.
                perfLayout.setupPerformanceDropdown(performance.labelResource, args.accountNumber)

                perfLayout.webviewPerformanceSummary.setPeriod(performance.value, accountId)

                // The benchmark is always NONE here, whatever timeframe is chosen.
                perfLayout.webviewPerformance.setParameters(
                    performance.value,
                    PerformanceBenchmark.NONE.value,
                    true,
                    accountId
                )
            }

            holdingsViewModel.gainLossTypeData.observePair(viewLifecycleOwner, data) { transactionType, overviewHolder ->
                val accountId = overviewHolder.accountHolder?.accountId ?: return@observePair
                val activityLayout = bind.activitySection

                // Re-run on each gain/loss type change, followed by a reload of the activity web
                // view for that type.
                activityLayout.setupTransactionsDropdown(transactionType.labelResource, accountId)

                loadActivityWebView(transactionType.value, accountId)
            }

            // Also writes webviewPerformanceSummary visibility, as setContentVisibility does, so
            // whichever of the two runs last decides it.
            holdingsViewModel.refreshFlag.observe(viewLifecycleOwner) { isVisible ->
                val visibility = if (isVisible) View.VISIBLE else View.GONE
                bind.performanceSection.performanceSummaryTitle.visibility = visibility
                bind.performanceSection.webviewPerformanceSummary.visibility = visibility
            }
        }
    }

    private fun setupAccountSelector(data: Resource<OverviewHolder>?) {
        with(wealthActivityDelegate) {
            // A null resource passes false.
            setAdapterLoading(data?.isSuccess ?: false)

            // Accounts are bound only from a successful result; picking one routes using the full
            // investAccounts list together with the chosen number.
            if (data is SUCCESS<OverviewHolder>) {
                val allAccounts = data.data.investAccounts
                bindAccounts(allAccounts, args.accountNumber) { accountNumber ->
                    navigationViewModel.routeAccount(allAccounts, accountNumber)
                }
            }
        }
    }

    private fun handleError(data: Failure<OverviewHolder>) {
        // A retryable failure only triggers a forced refetch; the current UI is left as it is
        // until the next result arrives.
        if (data.shouldRetry) {
            viewModel.fetchData(true)
        } else {
            viewBinding.setContentVisibility(false)
            wealthActivityDelegate.apply {
                stopRefreshing()
                setAdapterLoading(false)
                hideProgress(false)
            }
            // Uses a safe call, so no error state is shown when the fragment is detached from its
            // activity.
            activity?.showErrorState(data)
        }
    }

    /**
     * Used for Loading: content is hidden and the delegate's progress indicator is shown.
     */
    private fun showEmptyState() {
        viewBinding.setContentVisibility(false)
        wealthActivityDelegate.apply {
            setAdapterLoading(false)
            showProgress()
        }
    }

    private fun showSuccess(data: SUCCESS<OverviewHolder>) {
        val overview = data.data
        // The account id is read when the button is clicked; if it is null, nothing is tracked or
        // opened.
        viewBinding.holdingsSection.viewAllHoldings.setOnClickListener {
            overview.accountHolder?.accountId
                ?.also {
                    trackWealthClick("Wealth Overview Details", "View All Holdings")
                    navigationViewModel.openPositions(it)
                }
        }

        with(wealthActivityDelegate) {
            // Refresh and progress are cleared and the adapter is reset before
            // setupAccountSelector binds the accounts again.
            stopRefreshing()
            hideProgress()
            resetAdapter()
            setupAccountSelector(data)
            // If accountHolder is null, the title and values keep their old contents, but the
            // content is still made visible below.
            overview.accountHolder?.also { accountModel ->
                setActionBarTitle(accountModel.name)
                setupHoldingsWebView(accountModel.accountId)
                viewBinding.overviewSection.bindOverviewValues(accountModel)
                viewBinding.activitySection.gainLossValue.text = accountModel.totalGainLossFormatted
                viewBinding.performanceSection.accountValue.text = accountModel.balanceFormatted

                accountModel.setHeaderValues(overview.overviewModel.asOfLabel)
            }
        }


        viewBinding.setContentVisibility(true)
        // Scheduled only after the content becomes visible again, so there is something to scroll.
        scrollStateHandler.scheduleScrollRestore()
    }

    /**
     * The text is set first, then PriceTextStyler styles the views from the raw gainLoss and
     * netReturn numbers.
     */
    private fun PortfolioPerformanceBinding.bindOverviewValues(account: WealthAccountModel) {
        totalGainLossValue.text = account.totalGainLossFormatted
        netReturnValue.text = account.netReturnFormatted
        yieldValue.text = account.netYield
        with(PriceTextStyler) {
            totalGainLossValue.setFormattedPrice(
                account.totalGainLoss,
                account.totalGainLossFormatted,
                requireContext()
            )
            netReturnValue.applyChangeStyle(
                account.netReturn,
                requireContext()
            )
        }
    }


    /**
     * Hiding the account details button also disables the delegate's account adapter, and showing
     * it enables the adapter.
     */
    private fun IncludeAccountOverviewHeaderBinding.setAccountDetailVisibility(visible: Boolean) {
        gotoAccountDetails.visibility = if (visible) View.VISIBLE else View.GONE
        wealthActivityDelegate.setAdapterEnabled(visible)
    }

    /**
     * Link buttons go INVISIBLE and keep their layout space, while the four web views go GONE and
     * collapse.
     */
    private fun FragmentAccountOverviewBinding.setContentVisibility(visible: Boolean) {
        if (visible) {
            performanceSection.viewPerformanceDetail.visibility = View.VISIBLE
            holdingsSection.viewAllHoldings.visibility = View.VISIBLE
            activitySection.viewAllActivity.visibility = View.VISIBLE
        } else {
            performanceSection.viewPerformanceDetail.visibility = View.INVISIBLE
            holdingsSection.viewAllHoldings.visibility = View.INVISIBLE
            activitySection.viewAllActivity.visibility = View.INVISIBLE
        }
        holdingsSection.positionsWebView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        activitySection.transactionsWebView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        performanceSection.webviewPerformance.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        performanceSection.webviewPerformanceSummary.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The writes are posted to ResourceBearer's handler rather than run inline, and each call also
     * hides account details.
     */
    private fun WealthAccountModel.setHeaderValues(asOfDate: String)  {
        ResourceBearer.handler().post {
            with(headerBinding) {
                accountValue.text = balanceFormatted
                dateText.text = asOfDate
                setAccountDetailVisibility(false)
            }
        }
    }

    /**
     * Choosing a period stores it with setTimeframeType; that new timeframe emission runs the
     * observer that calls this method again.
     */
    private fun PerformanceSectionBinding.setupPerformanceDropdown(
        selectedIndex: Int,
        accountNumber: String
    ) {
        requireView().setupDropdown(
            textInputLayoutId = R.id.dropDownPerformancePeriod,
            selectedIndex = selectedIndex,
            items = performancePeriodLabels(resources),
            onClick = {
                trackWealthClick("Wealth Overview Details", "Performance Timeframe Dropdown")
                holdingsViewModel.setTimeframeType(it)
            }
        )

        viewPerformanceDetail.setOnClickListener {
            trackWealthClick("Wealth Overview Details", "Performance View details")
            navigationViewModel.openPerformance(accountNumber)
        }
    }

    /**
     * Choosing a type calls setGainLossType, whose emission reconfigures the dropdown and reloads
     * the transactions web view.
     */
    private fun ActivitySectionBinding.setupTransactionsDropdown(
        selectedIndex: Int,
        accountId: String
    ) {
        requireView().setupDropdown(
            textInputLayoutId = R.id.dropDownTransactionType,
            selectedIndex = selectedIndex,
            items = resources.labels(),
            onClick = {
                trackWealthClick("Wealth Overview Details", "Transactions Dropdown")
                holdingsViewModel.setGainLossType(it)
            }
        )

        viewAllActivity.setOnClickListener {
            trackWealthClick("Wealth Overview Details", "View all activity")
            navigationViewModel.openTransactions(accountId)
        }

    }

    /**
     * Always requests asset-type allocation; accountId is nullable and passed through unchanged.
     */
    private fun setupHoldingsWebView(accountId: String?) {
        viewBinding.holdingsSection.positionsWebView.setParameters(AllocationType.ASSET_TYPE_DATA.index, true, accountId)
    }

    // The page argument is left to its default.
    private fun loadActivityWebView(transactionType: Int, accountId: String) {
        // The range is fixed to SINCE_FUNDING, and the account id is passed as the filter.
        viewBinding.activitySection.transactionsWebView.setParameters(
            transactionType = transactionType,
            period = TransactionsRange.SINCE_FUNDING.value,
            showDetails = true,
            filter = accountId
        )
    }

    /**
     * The header is inflated with attachToRoot true into the delegate's header container, and its
     * task buttons are wired. If viewModel already holds SUCCESS data with an accountHolder, its
     * values are applied. Otherwise, when there is no success yet or no holder, the account
     * details button is hidden.
     */
    private fun setupHeader(): IncludeAccountOverviewHeaderBinding {
        return IncludeAccountOverviewHeaderBinding.inflate(
            LayoutInflater.from(activity),
            wealthActivityDelegate.headerContainer,
            true
        )
            .apply {
                overviewTask.setOnClickListener {
                    trackWealthClick("Wealth Overview Details", "Overview")
                    navigationViewModel.openWealthOverview()
                }

                serviceTask.setOnClickListener {
                    trackWealthClick("Wealth Overview Details", "Service")
                    navigationViewModel.callAdvisor()
                }

                gotoAccountDetails.setOnClickListener {
                    trackWealthClick("Wealth Overview Details", "Account Details")
                    navigationViewModel.openAccountDetail(args.accountNumber)
                }

                transfersTask.setOnClickListener {
                    trackWealthClick("Wealth Overview Details", "Transfers")
                    // This fragment is passed as the TransferDirectionListener, so the sheet's
                    // choice comes back through onDirectionChanged.
                    TransferDirectionSheet.newInstance(this@WealthAccountOverviewFragment).show(childFragmentManager, null)
                }

                (viewModel.data.value as? SUCCESS<OverviewHolder>)?.data
                    ?.let { it.accountHolder?.setHeaderValues(it.overviewModel.asOfLabel) }
                    ?: setAccountDetailVisibility(false)
            }
    }
}
