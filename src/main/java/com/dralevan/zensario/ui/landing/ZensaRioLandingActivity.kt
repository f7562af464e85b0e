/*
 * Hosts the landing screen: on creation it injects itself, sets its layout, starts observing
 * LandingViewModel and places the first LandingFragment in the container. Later destinations from
 * the view model replace the container with back-stack entries, while the view model's title and
 * visibility flag drive the toolbar title and the progress bar. The two boolean intent extras
 * written by buildIntent are read back by readParams.
 */
package com.dralevan.zensario.ui.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dralevan.design.ui.base.BaseActivity2
import com.dralevan.zensario.R
import com.dralevan.zensario.dagger.ZensaRioComponentManager
import app.component.DeleteConfirmationModule
import app.eav.inject.provideActivity
import app.assets.setViewVisibilityAsync
import javax.inject.Inject
import app.landing.LandingFragment
import app.landing.LandingViewModel
import app.landing.PlaidLandingDestination
import ui.fragment.FragmentHolder

class ZensaRioLandingActivity : BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<LandingViewModel> { viewModelFactory }

    /**
     * Missing extras default to false; the returned destination always carries a new
     * LandingFragment.
     */
    private fun readParams(): PlaidLandingDestination =
        PlaidLandingDestination(
            hasWealthRelationship = intent.getBooleanExtra("ZensaRioHasWealthRelation", false),
            fromWealthModule = intent.getBooleanExtra("FromWealthModule", false),
            fragment = LandingFragment()
        )

    private fun observeViewModel() {
        observeNavigation()
        observeProgress()
    }

    private fun observeNavigation() {
        // Every emitted destination goes on the back stack, so Back returns to the fragment shown
        // before it.
        viewModel.destination.observe(this) { navigateToFragment(it) }
    }

    private fun navigateToFragment(holder: FragmentHolder) {
        replaceFragment(holder.fragment, true)
    }

    private fun showFragment(fragment: Fragment) = replaceFragment(fragment, false)

    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        // Tags the fragment with its class's simple name, so two fragments of the same class share
        // a tag.
        transaction.replace(R.id.ph_container, fragment, fragment::class.simpleName)
        if (addToBackStack) {
            // A null name records the transaction without a label for later popping.
            transaction.addToBackStack(null)
        }

        transaction.commit()
    }

    private fun observeTitle() {
        viewModel.titleProperty.observe(this) { applyTitle(it) }
    }

    private fun observeProgress() {
        // The progress bar's visibility follows the view model's wealthButtonVisible value.
        viewModel.wealthButtonVisible.observe(this) { updateProgress(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first: viewModelFactory is lateinit and the lazily built viewModel
        // reads it once observeViewModel runs, which would throw if it were still unset.
        ZensaRioComponentManager.getOrCreateBound(
            lifecycleOwner = this,
            value = DeleteConfirmationModule(provideActivity(this))
        )
            .injectLanding(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ph_landing_activity)
        initViews()
        observeViewModel()
        // The first fragment is shown without a back-stack entry, so Back from it does not leave
        // the container empty.
        showLandingFragment()
    }

    private fun initViews() {
        // The toolbar is optional in the layout; without it the title LiveData is never observed.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setupToolbar(it)
            observeTitle()
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(getString(R.string.back))
    }

    private fun showLandingFragment() = showFragment(readParams().fragment)

    private fun applyTitle(title: String?) {
        setTitle(title)
    }

    private fun updateProgress(show: Boolean) {
        setViewVisibilityAsync(R.id.progress_bar_view, show)
    }

    companion object {

        @JvmStatic
        fun buildIntent(context: Context, hasWealthRelation: Boolean, fromWealthModulePresent: Boolean): Intent {
            val intent = Intent(context, ZensaRioLandingActivity::class.java)
            intent.putExtras(bundleOf(
                "ZensaRioHasWealthRelation" to hasWealthRelation,
                "FromWealthModule" to fromWealthModulePresent)
            )
            return intent
        }
    }
}
