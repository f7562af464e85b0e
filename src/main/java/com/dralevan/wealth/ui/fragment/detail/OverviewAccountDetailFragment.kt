/*
 * Shows an account detail screen with three lists: wealth accounts, member names and proposals. On
 * view creation it sets the action bar title, wires the adapters and observers, then asks the
 * account view model for data. Account results fill the advised-since date, members and accounts.
 * Proposal results either fill the proposal list or navigate straight to one proposal. A failure
 * either triggers a forced refetch or hides its section and shows an error, and pull-to-refresh
 * repeats the account fetch with forceNetwork set to true.
 */
package com.dralevan.wealth.ui.fragment.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.trackPageView
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import app.binding2.AdvisorSummaryBinding as FragmentOverviewAccountDetailBinding
import com.dralevan.wealth.ui.delegates.setActionBarTitleRes
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.stopRefreshing
import com.dralevan.wealth.ui.delegates.wealthDelegate
import app.di2.ViewModelFactory
import app.wealth.ui.showErrorState
import app.wealth.ui.showGenericErrorDialog
import app.extensions.addDivider
import app.viewmodel.factory.OverviewViewModelFactory
import app.viewmodel.factory.createAssistedFactory
import app.detail.inject.createLinearLayoutManager
import app.networth3.WealthNavigationViewModel
import app.assets.hideProgressBar as hideProgress
import app.assets.showProgressBarAsync as showProgress
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.wealth.state.OverviewHolder
import app.wealth.state.ProposalHolder
import app.wealth.viewmodel.AccountSelector
import app.wealth.viewmodel.OverviewViewModel
import app.wealth.viewmodel.ProposalsViewModel
import norterix.MemberNameAdapter
import norterix.ProposalAdapter
import norterix.WealthAccountAdapter
import javax.inject.Inject

class OverviewAccountDetailFragment @Inject constructor(
    overviewViewModelFactory: OverviewViewModelFactory,
    viewModelFactory: ViewModelFactory,
) : BaseFragment(R.layout.fragment_overview_account_detail) {
    /**
     * Both view models are scoped to this fragment, but planViewModel is shared with the activity,
     * so its openAccountOverview and openProposal calls reach a model outside this fragment.
     */
    private val accountViewModel: OverviewViewModel by viewModels { createAssistedFactory(overviewViewModelFactory) }
    private val proposalViewModel: ProposalsViewModel by viewModels { viewModelFactory }
    private val planViewModel: WealthNavigationViewModel by activityViewModels()

    /**
     * Adapters are created in setUpViews, and every later call uses ?. so an update that arrives
     * before setup is dropped instead of throwing.
     */
    private var accountDetailsAdapter: WealthAccountAdapter? = null
    private var membersAdapter: MemberNameAdapter? = null
    private var proposalsAdapter: ProposalAdapter? = null

    /**
     * Bound lazily from the fragment's view, so it is usable only between onViewCreated and the
     * view's destruction.
     */
    private val viewBinding by viewBinding(FragmentOverviewAccountDetailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews(viewBinding)
        trackPageView(ANALYTICS_PAGE_NAME)
    }

    private fun setUpViews(viewBinding: FragmentOverviewAccountDetailBinding) {
        with(wealthDelegate) {
            setActionBarTitleRes(R.string.wealth_account_details)
            // Refreshing only refetches accounts with forceNetwork true; the proposals view model
            // is not asked for new data here.
            setOnRefreshListener { setLoading(true) }
        }

        // A tap on an account passes that item to planViewModel.openAccountOverview, and the
        // adapter also receives the same page name used for the page view.
        accountDetailsAdapter = WealthAccountAdapter(
            { planViewModel.openAccountOverview(it) },
            ANALYTICS_PAGE_NAME
        )

        viewBinding.recyclerViewWealthAccounts.addDivider(R.drawable.list_divider_light_grey)
        viewBinding.recyclerViewWealthAccounts.adapter = accountDetailsAdapter
        viewBinding.recyclerViewWealthAccounts.layoutManager =
            viewBinding.recyclerViewWealthAccounts.context.createLinearLayoutManager()

        membersAdapter = MemberNameAdapter()
        viewBinding.recyclerViewMembers.adapter = membersAdapter
        viewBinding.recyclerViewMembers.layoutManager =
            viewBinding.recyclerViewMembers.context.createLinearLayoutManager()

        proposalsAdapter = ProposalAdapter(
            onProposalClick = { proposal -> proposalViewModel.selectProposal(proposal) },
        )

        viewBinding.recyclerViewProposals.addDivider(R.drawable.list_divider_light_grey)
        viewBinding.recyclerViewProposals.adapter = proposalsAdapter
        viewBinding.recyclerViewProposals.layoutManager =
            viewBinding.recyclerViewProposals.context.createLinearLayoutManager()

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again when it is recreated.
        observeViewModels()

        // The first load passes forceNetwork false; only the refresh gesture passes true.
        setLoading(false)
    }

    private fun observeViewModels() {
        accountViewModel.data.observe(viewLifecycleOwner) { onAccountsChanged(it) }
        proposalViewModel.data.observe(viewLifecycleOwner) { onProposalsChanged(it) }
    }

    private fun onAccountsChanged(data: Resource<OverviewHolder>) {
        with(viewBinding) {
            // Loading and any other state are ignored for accounts, so the screen keeps its
            // previous content.
            when (data) {
                is Success -> showAccounts(data)
                is Failure -> handleAccountsFailure(data)
                else -> Unit
            }
        }
    }

    private fun onProposalsChanged(data: Resource<ProposalHolder>) {
        with(viewBinding) {
            // Unlike accounts, proposals react to Loading, through handleProposalsEmpty.
            when (data) {
                is Success -> showProposals(data)
                is Failure -> handleProposalsFailure(data)
                is Loading -> handleProposalsEmpty()
                else -> Unit
            }
        }
    }

    private fun FragmentOverviewAccountDetailBinding.handleProposalsEmpty() {
        // The progress bar appears only while the filter is AccountSelector.ById; with any other
        // filter, loading leaves the screen unchanged.
        if (proposalViewModel.filter is AccountSelector.ById) {
            activity.showProgress()
        }
    }

    private fun FragmentOverviewAccountDetailBinding.showProposals(success: Success<ProposalHolder>) {
        activity.hideProgress()
        recyclerViewProposals.isVisible = true
        financialPlanProposalTitle.isVisible = true
        with(success.data) {
            // For example, a holder whose proposalType is Unselected fills the list, while any
            // other proposalType skips the list and opens proposalPath through planViewModel.
            if (proposalType == AccountSelector.Unselected) {
                proposalsAdapter?.setProposals(proposals)
            } else {
                planViewModel.openProposal(proposalPath)
            }
        }
    }

    private fun FragmentOverviewAccountDetailBinding.handleProposalsFailure(data: Failure<ProposalHolder>) {
        // A retry-flagged failure starts another forced fetch, and its result comes back through
        // the same observer.
        if (data.shouldRetry) {
            proposalViewModel.fetchData(forceRefresh = true)
        } else {
            activity.hideProgress()
            financialPlanProposalTitle.isVisible = false
            recyclerViewProposals.isVisible = false
            // The error state and the end of refreshing apply only under the ById filter;
            // otherwise the proposal section is just hidden.
            if (proposalViewModel.filter is AccountSelector.ById) {
                wealthDelegate.stopRefreshing()
                activity?.showErrorState(data)
            }
        }
    }

    private fun FragmentOverviewAccountDetailBinding.showAccounts(success: Success<OverviewHolder>) {
        // Ends the refresh indicator before the lists are filled, so it also stops after a refresh
        // that returns unchanged data.
        wealthDelegate.stopRefreshing()
        recyclerViewWealthAccounts.isVisible = true
        recyclerViewMembers.isVisible = true
        val overview = success.data.overviewModel
        advisedSinceDateValue.text = overview.advisedDate
        membersAdapter?.setMemberNames(overview.memberNames)
        accountDetailsAdapter?.setItems(overview.wealthAccounts)
    }

    /**
     * Retry-flagged failures refetch silently. Other failures hide both lists and show a generic
     * dialog, but the advised-since text keeps its last value.
     */
    private fun FragmentOverviewAccountDetailBinding.handleAccountsFailure(data: Failure<OverviewHolder>) {
        if (data.shouldRetry) {
            accountViewModel.fetchData(forceRefresh = true)
        } else {
            wealthDelegate.stopRefreshing()
            recyclerViewWealthAccounts.isVisible = false
            recyclerViewMembers.isVisible = false
            activity?.showGenericErrorDialog()
        }
    }

    /**
     * The flag is passed as fetchData's only argument; true comes from the refresh gesture and
     * false from the first setup.
     */
    private fun setLoading(forceNetwork: Boolean) {
        accountViewModel.fetchData(forceNetwork)
    }

    companion object {
        /**
         * The same name is sent with the page view in onViewCreated and given to the account
         * adapter.
         */
        private const val ANALYTICS_PAGE_NAME = "Wealth Account Details"
    }
}
