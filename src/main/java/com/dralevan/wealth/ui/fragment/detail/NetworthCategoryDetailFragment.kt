/*
 * Shows the accounts of one net worth group, chosen by the navigation argument, as a list with a
 * total and an optional footer. onViewCreated runs setUpView, which sets the title and tracking,
 * wires pull to refresh, starts observing the view model, sets up the adapter and add-account
 * button, then starts the first fetch. Each Resource the view model emits goes through handleState
 * to showContent or showError. Loading changes nothing on screen.
 */
package com.dralevan.wealth.ui.fragment.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.trackClick
import app.analytics.trackPageView
import app.detail.inject.NetworthCategoryDetailFragmentArgs
import app.detail.inject.createLinearLayoutManager
import app.extensions.addDivider
import app.linkaccounts.LinkAccountFragment
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.viewmodel.factory.NetworthCategoryViewModelFactory
import app.viewmodel.factory.createNetWorthFactory
import app.wealth.state.NetworthCategoryHolder
import app.wealth.ui.showErrorState
import app.wealth.viewmodel.NetworthCategoryViewModel
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import app.binding2.NetWorthAccountsFooterBinding as FragmentNetworthCategoryDetailBinding
import com.dralevan.wealth.ui.delegates.setActionBarTitle
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.stopRefreshing
import com.dralevan.wealth.ui.delegates.wealthDelegate
import norterix.SummaryAdapter
import javax.inject.Inject

class NetworthCategoryDetailFragment @Inject constructor(
    networthCategoryViewModelFactory: NetworthCategoryViewModelFactory,
    viewModelFactory: ViewModelProvider.Factory
) : LinkAccountFragment(R.layout.fragment_networth_category_detail, viewModelFactory) {

    private val viewBinding by viewBinding { FragmentNetworthCategoryDetailBinding.bind(it) }
    private val args by navArgs<NetworthCategoryDetailFragmentArgs>()
    /**
     * The factory reads args.networthTypeGroup, so the view model is only built once navigation
     * arguments are present.
     */
    private val networthViewModel by viewModels<NetworthCategoryViewModel> {
        createNetWorthFactory(networthCategoryViewModelFactory, args.networthTypeGroup)
    }
    /**
     * Created in setUpView; showContent reaches it through a safe call.
     */
    private var adapter: SummaryAdapter? = null

    private fun setUpView(binding: FragmentNetworthCategoryDetailBinding) {

        val title = getString(R.string.net_worth_details_title, getString(args.networthTypeGroup.title))
        trackPageView(title)
        wealthDelegate.setActionBarTitle(title)
        // Pull to refresh, a retried failure and newly linked accounts all call fetchData with
        // true. The first load calls it without arguments.
        wealthDelegate.setOnRefreshListener { networthViewModel.fetchData(true) }
        // Observation is registered before the first fetch below, so that fetch's result reaches
        // handleState.
        observeNetworthAccounts()

        adapter = SummaryAdapter()
        with(binding.recyclerViewNetworthAccounts) {
            addDivider(R.drawable.list_divider_light_grey)
            setAdapter(this@NetworthCategoryDetailFragment.adapter)
            layoutManager = context.createLinearLayoutManager()
        }

        // Asset groups get the generic add-account label; other groups get the liability label.
        binding.tvAddAccount.text = getString(
            if (args.networthTypeGroup.isAsset)
                R.string.add_an_account
            else
                R.string.add_liability_account
        )
        binding.tvAddAccount.setOnClickListener {
            trackClick(title, "Add an Account")
            showAddAccountInterstitial()
        }

        // Runs last, after the adapter and button are ready to show results.
        networthViewModel.fetchData()
    }

    private fun observeNetworthAccounts() {
        networthViewModel.data.observe(viewLifecycleOwner, { viewBinding.handleState(it) })
    }

    private fun FragmentNetworthCategoryDetailBinding.handleState(it: Resource<NetworthCategoryHolder>) {
        when (it) {
            is Success -> showContent(it.data)
            is Failure -> showError(it)
            is Loading -> {
                // Do Nothing
            }
            else -> Unit
        }
    }

    private fun FragmentNetworthCategoryDetailBinding.showError(data: Failure<NetworthCategoryHolder>) {
        // When shouldRetry is set, the fragment fetches again and no error is shown. Only the
        // other branch stops the refresh indicator.
        if (data.shouldRetry) {
            // Fetch data again
            networthViewModel.fetchData(true)
        } else {
            wealthDelegate.stopRefreshing()
            recyclerViewNetworthAccounts.visibility = View.GONE
            totalValue.visibility = View.GONE
            // If the fragment has no activity, the error state is skipped, but the list and total
            // stay hidden.
            activity?.showErrorState(data, false)
        }
    }

    private fun FragmentNetworthCategoryDetailBinding.showContent(data: NetworthCategoryHolder) {
        wealthDelegate.stopRefreshing()
        recyclerViewNetworthAccounts.visibility = View.VISIBLE
        totalValue.visibility = View.VISIBLE
        totalValue.text = data.totalAmount
        adapter?.setItems(data.accounts)
        // Scroll restore is scheduled after the new items are handed to the adapter.
        scrollStateHandler.scheduleScrollRestore()
        // The footer depends only on the first account. Savings and investments as the first group
        // shows it, and an empty list yields null, which hides it.
        val isSavingsAndInvestment =
            data.accounts.firstOrNull()?.groupType == NetWorthGroupType.SAVINGS_AND_INVESTMENTS

        footerDisclaimer.isVisible = isSavingsAndInvestment
        footerDivider.isVisible = isSavingsAndInvestment
    }

    /**
     * Newly linked accounts trigger a refetch so the list and total include them.
     */
    override fun onAccountsLinked() = networthViewModel.fetchData(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView(viewBinding)
    }
}
