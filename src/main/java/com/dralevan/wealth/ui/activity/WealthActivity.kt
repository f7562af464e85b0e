/*
 * Hosts the wealth screens in a navigation host fragment and picks where that graph starts from
 * the launching intent's extras. onCreate builds the wealth component and injects fields before
 * super.onCreate, so the injected fragment factory is in place when saved fragments are recreated.
 * The view models are used only after that, because their factories are injected fields. Back
 * presses pop the host's stack, and once it is empty they ask the navigation view model to open
 * the investing home instead of running the default back handling. Destroying the activity clears
 * the webview token held by the session view model.
 */
package com.dralevan.wealth.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.wealth.cache.WealthCache
import com.dralevan.design.ui.base.BaseActivity
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.delegates.setDrawerLocked
import com.dralevan.wealth.ui.delegates.toolbar
import wealth.WealthComponent
import wealth.navigation.InvestmentDetailFactory
import account.di.AppInfo
import app.auth3.AppSession
import app.di2.ActivityModule
import app.injection2.UserInfoStore
import app.wealth.model.RelationshipChecks
import ui.document.DocumentReviewWebViewFragmentArgs
import app.viewmodel.factory.OverviewViewModelFactory
import app.viewmodel.factory.createAssistedFactory
import vy.ActivityHost
import app.di2.FragmentInjectionFactory
import javax.inject.Inject
import app.wealth.injection.NavHostFragmentLookup.getNavHostFragment
import app.networth3.WealthNavigationBinder
import app.networth3.WealthNavigationViewModel
import navargs.AccountOverviewArgs
import app.wealth.viewmodel.OverviewViewModel
import app.wealth.viewmodel.WebviewViewModel

class WealthActivity : BaseActivity(),
    ActivityHost {

    override fun getActivity() = this

    override fun onBackPressed() {
        if (getNavHostFragment(this).childFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            finishFlow()
        }
    }

    @Inject
    lateinit var fragmentInjectionFactory: FragmentInjectionFactory
    @Inject
    lateinit var wealthDependencies: WealthCache

    @Inject
    lateinit var overviewViewModelFactory: OverviewViewModelFactory
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Each delegate is lazy and reads its injected factory on first access, so none of these may
     * be touched before inject runs in onCreate.
     */
    private val wealthViewModel by viewModels<WealthNavigationViewModel> { viewModelFactory }
    private val sessionViewModel by viewModels<OverviewViewModel> {
        createAssistedFactory(overviewViewModelFactory)
    }
    private val navigationViewModel by viewModels<WebviewViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The wealth graph is built for the signed-in customer as the screen starts: a wealth client's
        // (funded or not) investment id, as the sign-in gave it.
        InvestmentDetailFactory.create(
            RelationshipChecks.isFundedOrUnfunded(AppSession.getInstance().authManager?.sessionResponse?.relationship),
            UserInfoStore.getUserInfo().investmentId.orEmpty(),
            ActivityModule.provideAppComponent(this),
            AppInfo.provideAccountsComponent(this)
        )
        // Depends on the graph built just above. If getComponent returns null, nothing is
        // injected, and the first read of any lateinit field throws.
        WealthComponent.getComponent()?.inject(this)
        supportFragmentManager.fragmentFactory = fragmentInjectionFactory

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wealth)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setDrawerLocked(true)
        WealthNavigationBinder(wealthViewModel, this).observe2(this)
        navigationViewModel.fetchToken()
        // Every extra is optional, and an absent one leaves the matching value in the session view
        // model unchanged.
        intent?.let { intentData ->
            intentData.getStringExtra("com.dralevan.wealth.extra.relationshipsStatus")?.let {
                sessionViewModel.updateRelationshipStatus(it)
            }
            intentData.getStringExtra("com.dralevan.wealth.extra.jwtToken")?.let {
                sessionViewModel.setJwtToken(it)
            }
            intentData.getStringExtra("com.dralevan.wealth.extra.documentReviewURL")?.let {
                sessionViewModel.setWebviewUrl(it)
            }
        }
        val accountNumber = intent?.getStringExtra("com.dralevan.wealth.extra.accountNum")
        val prospectURL = intent?.getStringExtra("com.dralevan.wealth.extra.prospectURL")
        // These are read outside the block above, so a null intent gives null for both and the
        // graph keeps its own default start with no arguments.
        navigateToDestination(accountNumber, prospectURL)
    }

    // A prospect URL opens the document review; otherwise the account overview or the graph's default start
    private fun navigateToDestination(
        accountNumber: String?,
        prospectURL: String?
    ) {
        val host = getNavHostFragment(this)
        val navigationController = host.navController
        val navInflater = navigationController.navInflater
        val navGraph = navInflater.inflate(R.navigation.wealth_navigation_graph)
        // An empty URL counts as absent, and a URL wins even when an account number is also
        // present. For example, accountNumber "12345" with prospectURL "" starts at the account
        // overview with "12345" as its argument.
        if (prospectURL.isNullOrEmpty()) {
            // Only null is checked here, so an empty account number still selects the account
            // overview.
            accountNumber?.let {
                navGraph.setStartDestination(R.id.wealthAccountOverviewFragment)
                navigationController.setGraph(
                    navGraph,
                    AccountOverviewArgs(accountNumber).toBundle()
                )
            } ?: navigationController.setGraph(navGraph, null)
        } else {
            navGraph.setStartDestination(R.id.documentReviewWebViewFragment)
            navigationController.setGraph(
                navGraph,
                DocumentReviewWebViewFragmentArgs(prospectURL).toBundle()
            )
        }
    }

    /**
     * Reached from a back press on an empty stack; it does not call finish itself.
     */
    fun finishFlow() {
        wealthViewModel.openInvestHome()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy on every destroy, including configuration changes, because no
        // isFinishing check guards it.
        sessionViewModel.resetOrionWebviewToken()
    }
}
