/*
 * Drives the wealth overview screen by fetching overview and goal data through view models and
 * redrawing layout sections from the LiveData results they publish. onViewCreated registers the
 * back handler, the click listeners and the observers. It then applies a layout for the stored
 * account type and starts a non-forced fetch. Each observer routes SUCCESS, Failure and Loading to
 * its own handler. The separately inflated header binding is filled from the latest overview
 * SUCCESS value, and any failure flagged shouldRetry triggers a forced refetch of the same source.
 */
package com.dralevan.wealth.ui.fragment.overview

import app.analytics.trackPageView
import app.analytics.trackClick as trackWealthClick
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.wealth.cache.GoalModel
import app.wealth.cache.OverviewModel
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import app.binding2.OverviewFragmentBinding as FragmentOverviewBinding
import app.binding2.GoalItemBinding
import app.binding2.OverviewHeaderBinding as IncludeOverviewHeaderBinding
import com.dralevan.wealth.ui.delegates.expandHeader
import com.dralevan.wealth.ui.delegates.headerContainer
import com.dralevan.wealth.ui.delegates.hideProgress
import com.dralevan.wealth.ui.delegates.setActionBarTitleRes
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.setupHeaderAnimation
import com.dralevan.wealth.ui.delegates.showProgress
import com.dralevan.wealth.ui.delegates.stopRefreshing
import com.dralevan.wealth.ui.delegates.wealthActivityDelegate
import app.wealth.ui.observeData
import app.wealth.ui.showErrorState
import app.viewmodel.factory.OverviewViewModelFactory
import app.viewmodel.factory.createAssistedFactory
import app.format.PriceTextStyler
import app.linkaccounts.LinkAccountFragment
import app.wealth.model.AllocationType
import app.wealth.model.fromValue
import app.wealth.model.PerformanceBenchmark
import app.wealth.model.PerformancePeriod
import app.wealth.model.RelationshipStatus
import app.result.Failure
import app.result.Loading
import app.result.SUCCESS
import app.wealth.state.OverviewHolder
import app.wealth.state.ProposalHolder
import app.assets.clearFocus
import handlers.ResourceBearer
import app.assets.hideProgressBar as hideLoading
import navigation.showAlertDialog
import app.assets.showProgressBarAsync
import app.ui.viewbinding.headerViewBinding
import app.wealth.viewmodel.AccountSelector
import app.wealth.viewmodel.GoalsViewModel
import app.wealth.viewmodel.OverviewViewModel
import app.wealth.viewmodel.ProposalsViewModel
import app.wealth.viewmodel.WebviewViewModel
import javax.inject.Inject

/**
 * Both factories are injected; the overview view model is built through an assisted factory, while
 * the shared factory also builds the proposal and goals view models and is passed to
 * LinkAccountFragment.
 */
class WealthOverviewFragment
@Inject
constructor(
    overviewViewModelFactory: OverviewViewModelFactory,
    viewModelFactory: ViewModelProvider.Factory
) :
    LinkAccountFragment(
        R.layout.fragment_overview,
        viewModelFactory
    ) {

    // Fragment-scoped; its data LiveData feeds showOverview, and setupHeader also reads its
    // current value directly when filling the header.
    private val overviewViewModel: OverviewViewModel by viewModels { createAssistedFactory(overviewViewModelFactory) }
    private val proposalViewModel: ProposalsViewModel by viewModels { viewModelFactory }
    private val accountsViewModel: GoalsViewModel by viewModels { viewModelFactory }
    // activityViewModels returns the instance owned by the host activity, so its firstLoadFlag and
    // refreshFlag are shared with whatever else in that activity uses it.
    private val webViewsViewModel: WebviewViewModel by activityViewModels()
    private val viewBindingOverview by viewBinding(FragmentOverviewBinding::bind)
    // The header binding is produced by setupHeader, which inflates it into the activity
    // delegate's header container rather than this fragment's layout.
    private val headerBinding by headerViewBinding(::setupHeader)

    // After accounts are linked, the header is expanded and both the overview and goals fetches
    // are forced.
    override fun onAccountsLinked() {
        wealthActivityDelegate.expandHeader()
        refreshData(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentOverviewBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            wealthAccountsView.setAnalyticsPageName("Wealth Overview")
        }.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the first fetch, and the layout is first chosen from
        // overviewViewModel.getAccountType(); showOverview later reapplies the status carried in
        // the loaded data.
        registerBackHandler()
        clearFocus()
        val delegate = wealthActivityDelegate
        delegate.setActionBarTitleRes(R.string.title_wealth_overview)
        delegate.setOnRefreshListener {
            // Pull-to-refresh forces both fetches, unlike the initial refreshData(false) call
            // below.
            refreshData(true)
        }
        viewBindingOverview.run {
            bindClickListeners()
            observeState()
            applyWealthStatus(overviewViewModel.getAccountType())
            refreshData(false)
        }
        trackPageView("Wealth Overview")
    }

    // Inflates the header with attachToRoot true into the delegate's container, wires the two help
    // buttons to alert dialogs and the net worth link to navigation, and then posts the value fill
    // to the handler.
    private fun setupHeader(): IncludeOverviewHeaderBinding =
        IncludeOverviewHeaderBinding.inflate(
            LayoutInflater.from(context),
            wealthActivityDelegate.headerContainer,
            true
        ).also {
            it.netWorthHelpButton.setOnClickListener {

                trackWealthClick("Wealth Overview", "Net Worth Dejarg")

                activity?.showAlertDialog(
                    getString(R.string.net_worth),
                    getString(R.string.net_worth_help_message),
                    getString(R.string.okay)
                )
            }

            it.assetsUnderCareHelpButton.setOnClickListener {

                trackWealthClick("Wealth Overview", "Assets Under Care Dejarg")

                activity?.showAlertDialog(
                    getString(R.string.assets_under_care),
                    getString(R.string.assets_under_care_help_message),
                    getString(R.string.okay)
                )
            }

            it.tvGotoNetworth.setOnClickListener {

                trackWealthClick("Wealth Overview", "Go to Net Worth Details")

                navigationViewModel.openNetWorthDetail()
            }

            wealthActivityDelegate.setupHeaderAnimation()

            // Header values are filled once the binding is attached; without loaded data the assets row stays hidden
            ResourceBearer.handler().post {
                // The safe cast yields null for Loading, Failure or no value yet, and in that case
                // the assets-under-care row is hidden.
                val holder = (overviewViewModel.data.value as? SUCCESS<OverviewHolder>)?.data
                if (holder != null) {
                    holder.overviewModel.setHeaderValues()
                    setHeaderAssetsUnderCareVisibility(holder.wealthStatus.isClientFundedOrUnfunded())
                } else {
                    setHeaderAssetsUnderCareVisibility(false)
                }
            }
        }

    // Writes the three header texts from this model; it is called from the posted block in
    // setupHeader and again on every overview success in updateOverview.
    private fun OverviewModel.setHeaderValues() {
        val header = headerBinding
        header.accountsUpdatedValue.text = accountsUpdatedText
        header.tvAssetsUnderCareValue.text = assetsUnderCareFormatted
        header.netWorthValue.text = netWorthFormatted
    }

    // The callback is bound to viewLifecycleOwner, so it is removed with the view; while it is
    // active, back always opens invest home instead of performing the default back action.
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigationViewModel.openInvestHome()
                }
            })
    }

    // Only overview and goals are fetched here; proposal data is observed in observeState but
    // never requested by this method.
    private fun refreshData(forceRefresh: Boolean) {
        overviewViewModel.fetchData(forceRefresh)
        accountsViewModel.fetchData(forceRefresh)
    }

    // In the shown code, the call and email advisor icons only record a click; the two detail
    // links also navigate.
    private fun FragmentOverviewBinding.bindClickListeners() {
        includeAdvisorCard.callAdvisorIcon.setOnClickListener {
            trackWealthClick("Wealth Overview", "Contact Advisor")
        }

        includeAdvisorCard.emailAdvisorIcon.setOnClickListener {
            trackWealthClick("Wealth Overview", "Email Advisor")
        }

        includeAssetAllocation.viewAllocationDetail.setOnClickListener {
            trackWealthClick("Wealth Overview", "Allocation View details")
            navigationViewModel.openAllocationDetail()
        }

        includeAssetsUnderCare.viewPerformanceDetail.setOnClickListener {
            trackWealthClick("Wealth Overview", "Assets Under Care View details")
            navigationViewModel.openPerformance()
        }
    }

    private fun FragmentOverviewBinding.observeState() {
        // On overview Loading the performance views are hidden and progress is shown until a
        // SUCCESS or Failure arrives.
        overviewViewModel.data.observe(viewLifecycleOwner) {
            when (it) {
                is SUCCESS -> showOverview(it)
                is Failure -> handleOverviewError(it)
                is Loading -> showOverviewEmpty()
                else -> Unit
            }
        }

        // Goals Loading is ignored, so the goals container keeps its previous rows until the next
        // result replaces them.
        accountsViewModel.data.observe(viewLifecycleOwner) {
            when (it) {
                is SUCCESS -> handleGoalsSuccess(it)
                is Failure -> handleGoalsError(it)
                is Loading -> Unit
                else -> Unit
            }
        }

        proposalViewModel.data.observe(viewLifecycleOwner) {
            when (it) {
                is SUCCESS -> showProposalReady(it)
                is Failure -> handleProposalError(it)
                is Loading -> showProposalEmpty()
                else -> Unit
            }
        }

        observeWebViewsVisibility()
    }

    private fun FragmentOverviewBinding.observeWebViewsVisibility() {
        // The goal roadmap title and divider are shown when the flag is true and gone when it is
        // false.
        webViewsViewModel.firstLoadFlag.observeData(viewLifecycleOwner, overviewViewModel.data) {
            if (it) {
                includeGoalRoadmap.goalRoadmapTitle.visibility = View.VISIBLE
                includeGoalRoadmap.goalRoadmapDivider.visibility = View.VISIBLE
            } else {
                includeGoalRoadmap.goalRoadmapTitle.visibility = View.GONE
                includeGoalRoadmap.goalRoadmapDivider.visibility = View.GONE
            }
        }
        // The summary webview's visibility follows refreshFlag, so this can differ from what
        // setPerformanceVisible last set.
        webViewsViewModel.refreshFlag.observe(viewLifecycleOwner) { flag ->
            includeAssetsUnderCare.performanceSummaryWebview.isVisible = flag
        }
    }

    // A failure with shouldRetry issues another forced fetch, and no retry count is kept here.
    // Otherwise refreshing stops, progress is hidden with the header hidden, the performance views
    // are hidden and the activity shows the error state.
    private fun FragmentOverviewBinding.handleOverviewError(failure: Failure<OverviewHolder>) {
        if (failure.shouldRetry) {
            overviewViewModel.fetchData(true)
        } else {
            val delegate = wealthActivityDelegate
            delegate.stopRefreshing()
            delegate.hideProgress(showHeader = false)
            setPerformanceVisible(false)
            activity?.showErrorState(failure)
        }
    }

    // A goals failure shows no error state; it stops refreshing and passes false to
    // updateFinancialPictureVisibility.
    private fun FragmentOverviewBinding.handleGoalsError(failure: Failure<List<GoalModel>>) {
        if (failure.shouldRetry) {
            accountsViewModel.fetchData(true)
        } else {
            wealthActivityDelegate.stopRefreshing()
            updateFinancialPictureVisibility(false)
        }
    }

    private fun FragmentOverviewBinding.handleGoalsSuccess(state: SUCCESS<List<GoalModel>>) {
        wealthActivityDelegate.stopRefreshing()
        showGoals(state.data)
    }

    // The container is cleared first so repeated successes do not stack rows. For example, three
    // goals inflate three rows and the count string is formatted with 3. A null or empty list
    // leaves the container empty and returns early, without changing the roadmap root's
    // visibility.
    private fun FragmentOverviewBinding.showGoals(goals: List<GoalModel>?) {
        val goalRoadmap = includeGoalRoadmap
        goalRoadmap.goalsContainer.removeAllViews()
        if (goals.isNullOrEmpty()) {
            updateFinancialPictureVisibility(false)
            return
        }
        goals.forEach { goal ->
            GoalItemBinding.inflate(layoutInflater, goalRoadmap.goalsContainer, true).apply {
                goalName.text = goal.goalName
                goalValue.text = goal.goalAmount
                targetYear.text = goal.targetYear
                onTrack.text = goal.goalStatus
                // The status text is colored according to goal.isOnTrack.
                PriceTextStyler.applyStatusColor(goal.isOnTrack, requireContext(), onTrack)
                // fromValue maps the goal's type value to an entry whose drawable resource is
                // loaded as the goal image.
                val drawable = fromValue(goal.goalType).drawable
                goalImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawable))
            }
        }
        goalRoadmap.goalCount.text = String.format(getString(R.string.goal_size), goals.size)
        goalRoadmap.root.visibility = View.VISIBLE
        updateFinancialPictureVisibility(true)
    }

    // The card's visibility is whatever overviewViewModel.isProspectAccount returns for the given
    // flag, not the flag itself.
    private fun FragmentOverviewBinding.updateFinancialPictureVisibility(isVisible: Boolean) {
        includeSeeFinancialPicture.root.isVisible =
            overviewViewModel.isProspectAccount(isVisible)
    }

    private fun FragmentOverviewBinding.showOverviewEmpty() {
        setPerformanceVisible(false)
        wealthActivityDelegate.showProgress()
    }

    // Progress is hidden and the performance views are shown first, then the webviews are set up
    // and told whether any invest accounts exist. Next the status layout, the link-accounts menu
    // and the values are applied, and the scroll restore is scheduled last, after the content is
    // in place.
    private fun FragmentOverviewBinding.showOverview(state: SUCCESS<OverviewHolder>) {
        val data = state.data
        wealthActivityDelegate.hideProgress()
        setPerformanceVisible(true)
        setPerformanceData(data.investAccounts.isNotEmpty())
        applyWealthStatus(data.wealthStatus)
        setupLinkAccountsMenu()
        updateOverview(data)
        scrollStateHandler.scheduleScrollRestore()
    }

    // The positive action opens document review with the view model's token, or with an empty
    // string when the token is null.
    private fun showOpenAccountDialog() {
        activity?.showAlertDialog(
            getString(R.string.open_your_account_title),
            getString(R.string.open_your_account_message),
            getString(R.string.continue_),
            getString(R.string.close),
            positiveAction = {
                navigationViewModel.openDocumentReview(overviewViewModel.getOrionToken().orEmpty())
            }
        )
    }

    // A proposal failure without retry falls back to the default info text and hides the proposal
    // link; refreshing stops and the error state is shown only when the filter is
    // AccountSelector.Selected.
    private fun FragmentOverviewBinding.handleProposalError(failure: Failure<ProposalHolder>) {
        if (failure.shouldRetry) {
            proposalViewModel.fetchData(true)
        } else {
            activity.hideLoading()
            includeWhatComesNext.whatComesNextLinkInfo.text =
                getString(R.string.prospect_what_comes_next_info_1)
            includeWhatComesNext.proposalLink.isVisible = false
            if (proposalViewModel.filter == AccountSelector.Selected) {
                wealthActivityDelegate.stopRefreshing()
                activity?.showErrorState(failure)
            }
        }
    }

    // Progress is shown only for the Selected filter; any other filter loads without a visible
    // indicator.
    private fun showProposalEmpty() {
        if (proposalViewModel.filter == AccountSelector.Selected) {
            activity.showProgressBarAsync()
        }
    }

    // The proposal link re-arms its click to select the latest proposal, and when the loaded
    // proposal type is Selected the screen navigates straight to its path.
    private fun FragmentOverviewBinding.showProposalReady(state: SUCCESS<ProposalHolder>) {
        activity.hideLoading()
        val data = state.data
        includeWhatComesNext.whatComesNextLinkInfo.text =
            getString(R.string.prospect_what_comes_next_proposal_ready)
        includeWhatComesNext.proposalLink.apply {
            isVisible = true
            setOnClickListener {
                proposalViewModel.selectLatestProposal()
            }
        }
        if (data.proposalType == AccountSelector.Selected) {
            navigationViewModel.openProposal(data.proposalPath)
        }
    }

    // The pending-account dialog appears only when both flags are true, and fetching is disabled
    // before the dialog is shown.
    private fun FragmentOverviewBinding.updateOverview(state: OverviewHolder) {
        val data = state.overviewModel
        wealthAccountsView.setAccounts(data.wealthAccounts)
        // setFetchEnabled(false) is called here and not re-enabled anywhere in this class.
        if (state.canShowPendingAccountPopup && state.hasPendingAccount) {
            overviewViewModel.setFetchEnabled(false)
            showOpenAccountDialog()
        }
        data.setHeaderValues()
        includeAssetsUnderCare.tvCombinedAccountValue.text = data.assetsUnderCareFormatted
    }

    // PROSPECT shows the prospect layout and fills the four financial picture sections with
    // titles, texts, images and content descriptions. The two client statuses switch layouts, and
    // any other status leaves the views as they are.
    private fun FragmentOverviewBinding.applyWealthStatus(status: RelationshipStatus) {
        when (status) {
            RelationshipStatus.PROSPECT -> {
                showProspectLayout()
                includeSeeFinancialPicture.apply {
                    networthSection.pictureInfo.text = getString(R.string.networth_description)
                    assetsUnderCareSection.pictureInfo.text =
                        getString(R.string.assets_under_care_description)
                    allocationSection.pictureInfo.text = getString(R.string.allocation_description)
                    goalTrackingSection.pictureInfo.text = getString(R.string.goal_description)
                    networthSection.title.text = getString(R.string.net_worth)
                    assetsUnderCareSection.title.text = getString(R.string.assets_under_care)
                    allocationSection.title.text = getString(R.string.wealth_allocation)
                    goalTrackingSection.title.text = getString(R.string.goal_tracking)

                    networthSection.picture.setImageResource(R.drawable.ic_net_worth_diagram)
                    assetsUnderCareSection.picture.setImageResource(R.drawable.ic_assets_under_care)
                    allocationSection.picture.setImageResource(R.drawable.ic_allocation)
                    goalTrackingSection.picture.setImageResource(R.drawable.ic_goal_tracking)

                    networthSection.picture.contentDescription = getString(R.string.net_worth)
                    assetsUnderCareSection.picture.contentDescription =
                        getString(R.string.assets_under_care)
                    allocationSection.picture.contentDescription = getString(R.string.wealth_allocation)
                    goalTrackingSection.picture.contentDescription = getString(R.string.goal_tracking)

                    // The allocation section's current start and top padding are reused, while the
                    // end and bottom padding of the allocation and goal sections are set to zero.
                    val paddingTop = allocationSection.content.paddingTop
                    val paddingStart = allocationSection.content.paddingStart
                    allocationSection.content.setPadding(paddingStart, paddingTop, 0, 0)
                    goalTrackingSection.content.setPadding(paddingStart, paddingTop, 0, 0)
                }
            }

            RelationshipStatus.CLIENT_UNFUNDED -> showClientUnfundedLayout()
            RelationshipStatus.CLIENT_FUNDED -> showClientFundedLayout()
            else -> Unit
        }
    }

    // Funded and unfunded layouts differ only in the what-comes-next card, which is hidden here
    // and shown for unfunded clients.
    private fun FragmentOverviewBinding.showClientFundedLayout() {
        includeAdvisorCard.root.isVisible = true
        includeAssetsUnderCare.root.isVisible = true
        wealthAccountsView.isVisible = true
        includeWhatComesNext.root.isVisible = false
        includeLinkAccounts.root.isVisible = false
        includeSeeFinancialPicture.root.isVisible = false
        setHeaderAssetsUnderCareVisibility(true)
    }

    private fun FragmentOverviewBinding.showClientUnfundedLayout() {
        includeAdvisorCard.root.isVisible = true
        includeAssetsUnderCare.root.isVisible = true
        wealthAccountsView.isVisible = true
        includeSeeFinancialPicture.root.isVisible = false
        includeWhatComesNext.root.isVisible = true
        includeLinkAccounts.root.isVisible = false
        setHeaderAssetsUnderCareVisibility(true)
    }

    // Unlike the client layouts, this leaves the link-accounts and financial picture cards
    // untouched; updateFinancialPictureVisibility controls the latter.
    private fun FragmentOverviewBinding.showProspectLayout() {
        includeAdvisorCard.root.isVisible = false
        includeAssetsUnderCare.root.isVisible = false
        wealthAccountsView.isVisible = false
        includeWhatComesNext.root.isVisible = true
        setHeaderAssetsUnderCareVisibility(false)
    }

    // Both performance webviews use the since-funding period, and the main one uses no benchmark;
    // the allocation webview gets the hasAccounts flag and the asset-type index.
    private fun FragmentOverviewBinding.setPerformanceData(hasAccounts: Boolean) {
        includeAssetsUnderCare.run {
            performanceWebview.setParameters(
                PerformancePeriod.SINCE_FUNDING.value,
                PerformanceBenchmark.NONE.value,
                false
            )
            performanceSummaryWebview.setPeriod(PerformancePeriod.SINCE_FUNDING.value)
        }
        includeAssetAllocation.run {
            assetAllocationWebview.updateDisplay(hasAccounts, AllocationType.ASSET_TYPE_DATA.index)
        }
    }

    // The label, value and help button are always toggled together, so the header never shows a
    // partial row.
    private fun setHeaderAssetsUnderCareVisibility(show: Boolean) {
        headerBinding.tvAssetsUnderCare.isVisible = show
        headerBinding.tvAssetsUnderCareValue.isVisible = show
        headerBinding.assetsUnderCareHelpButton.isVisible = show
    }

    // Shows or hides the detail links together with their webviews for both the assets-under-care
    // and allocation sections.
    private fun FragmentOverviewBinding.setPerformanceVisible(show: Boolean) {
        includeAssetsUnderCare.run {
            viewPerformanceDetail.isVisible = show
            performanceWebview.isVisible = show
            performanceSummaryWebview.isVisible = show
        }
        includeAssetAllocation.run {
            viewAllocationDetail.isVisible = show
            assetAllocationWebview.isVisible = show
        }
    }

    // Attaches the managed-linked-accounts popup menu to the link-accounts view with start gravity
    // and the page name string.
    private fun FragmentOverviewBinding.setupLinkAccountsMenu() {
        setupPopupMenu(
                includeLinkAccounts.allyTextLinkPopUpMenuView,
                R.menu.wealth_popup_managed_linked_accounts,
                Gravity.START,
                "Wealth Overview"
            )
    }
}
