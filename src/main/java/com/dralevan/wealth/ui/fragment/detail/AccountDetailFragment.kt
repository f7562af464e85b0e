/*
 * Shows the model and management style of one account. The view model is built through an assisted
 * factory keyed by the accountNumber navigation argument. On each new view it observes the data,
 * starts a fetch and records a page view, and only Success results change the text.
 */
package com.dralevan.wealth.ui.fragment.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.analytics.trackPageView
import navargs.AccountOverviewArgs
import app.binding2.PortfolioDescriptionBinding
import app.result.Success
import app.viewmodel.factory.OverviewViewModelFactory
import app.viewmodel.factory.createAssistedFactory
import app.wealth.viewmodel.OverviewViewModel
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.delegates.bindRefreshToLifecycle
import com.dralevan.wealth.ui.delegates.setActionBarTitleRes
import com.dralevan.wealth.ui.delegates.wealthDelegate
import javax.inject.Inject

class AccountDetailFragment @Inject constructor(
    overviewViewModelFactory: OverviewViewModelFactory
) : BaseFragment(R.layout.fragment_account_detail) {

    /**
     * The factory lambda runs lazily on first access in onViewCreated, when the navigation
     * arguments can already be read.
     */
    private val viewModel: OverviewViewModel by viewModels(
        factoryProducer = {
            createAssistedFactory(
                overviewViewModelFactory,
                args.accountNumber
            )
        }
    )

    private val viewBinding: PortfolioDescriptionBinding by viewBinding(PortfolioDescriptionBinding::bind)

    private val args by navArgs<AccountOverviewArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wealthDelegate.apply {
            setActionBarTitleRes(R.string.account_details)
            bindRefreshToLifecycle(viewLifecycleOwner)
        }
        viewModel.data.observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    // A null holder sets the model text to null. The management style is written
                    // only when non-null, so otherwise the layout keeps its existing text.
                    val holder = it.data.accountHolder
                    viewBinding.model.text = holder?.model
                    val managementStyle = holder?.managementStyle
                    if (managementStyle != null) {
                        viewBinding.managementStyle.text = managementStyle
                    }
                }
                else -> Unit
            }
        }
        // Runs on every view creation, including a return from the back stack, so the data is
        // fetched again each time.
        viewModel.fetchData()
        trackPageView("Account Details")
    }
}
