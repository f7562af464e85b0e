package com.dralevan.wealth.ui.view

import app.analytics.trackClick
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AccountItemBinding
import app.wealth.cache.WealthAccountModel
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.activity.WealthActivity
import com.google.android.material.card.MaterialCardView
import app.extensions.addDivider
import app.networth3.WealthNavigationViewModel
import norterix.WealthAccountAdapter

class WealthAccountsView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    private val binding = AccountItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The cast assumes this view is only inflated with a WealthActivity context; any other context
     * throws ClassCastException at construction.
     */
    private val activity = getContext() as WealthActivity
    /**
     * Scoping to the activity's store shares one WealthNavigationViewModel with the activity and
     * its other views, so navigation requests reach the same instance.
     */
    private val navigationViewModelLazy = ViewModelLazy(
        WealthNavigationViewModel::class,
        { activity.viewModelStore },
        { activity.defaultViewModelProviderFactory }
    )
    private val navigationViewModel: WealthNavigationViewModel by navigationViewModelLazy

    private lateinit var accountAdapter: WealthAccountAdapter
    private var analyticsPageName: String = ""

    /**
     * Updates the adapter list with the given accounts.
     */
    fun setAccounts(accounts: List<WealthAccountModel>) {
        // Calling this before the view is attached fails, because accountAdapter is only created
        // in onAttachedToWindow.
        accountAdapter.setItems(accounts)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set up on the first attach only, so a reattached view keeps its adapter and accounts.
        if (::accountAdapter.isInitialized) return

        // The page name is read once here, so setAnalyticsPageName must run before the first
        // attach to reach the adapter; later changes only affect the details click.
        accountAdapter = WealthAccountAdapter(
            { navigationViewModel.openAccountOverview(it) },
            analyticsPageName
        )

        with(binding.accountsRecyclerView) {
            addDivider(R.drawable.list_divider_light_grey)
            adapter = accountAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        binding.gotoAccountDetailsText.setOnClickListener(::onDetailsClicked)
    }

    private fun onDetailsClicked(view: View) {
        trackClick(analyticsPageName, "Wealth Management Details")
        navigationViewModel.openAccountSummary()
    }

    fun setAnalyticsPageName(pageName: String) {
        analyticsPageName = pageName
    }
}
