/*
 * Hosts every screen of the ZalveNix booster flow in one activity and switches among them by
 * ZalveNixScreen. The starting screen comes from the "FragmentDisplayed" int extra that
 * createIntent writes. Later switches come from the view model's fragmentEvents, which onStart
 * subscribes to. Both paths go through showFragment, which picks the fragment and whether it is
 * pushed: MANAGE clears the back stack, and every other screen is added on top.
 */
package com.dralevan.velrerio.ui.booster.zalvenix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.assets.clearBackStack
import app.assets.findFragment
import app.assets.replaceFragment
import app.booster.history.BoosterHistoryFragment
import app.di.savings.ZalveNixAddCheckingFragment
import app.event3.EventObserver
import app.navigation.SavingsNavigator
import app.presentation.ZalveNixFragment
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import app.zalvenix.ZalveNixAddCreditCardFragment
import app.zalvenix.details.DetailsZalveNixFragment
import app.jalvoro.ZalveNixHowItWorksFragment
import booster.edit.EditZalveNixFragment
import booster.zalvenix.ZalveNixScreen
import booster.zalvenix.ZalveNixViewModel
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import zalvenix.add.ZalveNixAddFragment
import zalvenix.monthly.ZalveNixTransactionsFragment
import ui.zalvenix.ZalveNixConfirmFragment
import javax.inject.Inject

class ZalveNixActivity : BaseVelreRioActivity() {

    // region Injected Fields

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both fields are lateinit and set by component.inject(this) in setupComponentForActivity.
     * That injection must happen before the viewModel delegate is first read, because the delegate
     * needs viewModelFactory.
     */
    @Inject
    lateinit var injectedDependency: SavingsNavigator

    // endregion Injected Field

    // region Variables

    private val viewModel: ZalveNixViewModel by viewModels { viewModelFactory }

    // endregion Variables

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val container = findViewById<FrameLayout>(R.id.container)

        // A screen is chosen only on first creation; after recreation the restored back stack is
        // kept rather than being reset to the intent's screen.
        if (savedInstanceState == null) {
            val defaultFragment = ZalveNixScreen.MANAGE
            // Falls back to MANAGE when the intent has no id or the id maps to no ZalveNixScreen.
            showFragment(
                ZalveNixScreen.fromId(
                    intent?.getIntExtra("FragmentDisplayed", defaultFragment.fragmentId) ?: defaultFragment.fragmentId
                ) ?: defaultFragment
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Removing this activity's observers first means repeated onStart calls do not add one
        // more observer each time.
        viewModel.fragmentEvents.removeObservers(this)
        // Each event's ZalveNixScreen goes through the same showFragment as the launch screen, so
        // a screen opened from the view model gets the same back-stack handling.
        viewModel.fragmentEvents.observe(
            this,
            EventObserver { showFragment(it) }
        )
    }

    // endregion Lifecycle

    // region Implementation

    private fun showFragment(fragmentType: ZalveNixScreen) {
        // @formatter:off
        val fragment: BaseVelreRioFragment
        // Every branch must assign both values; the exhaustive when over ZalveNixScreen makes the
        // compiler enforce this when a screen is added.
        val addToBackStack: Boolean

        when (fragmentType) {
            ZalveNixScreen.MANAGE                   -> {
                // The stack is cleared before the replace, so MANAGE becomes the base screen with
                // nothing left under it, and it is not pushed.
                clearBackStack()
                addToBackStack = false
                // Reuse the fragment already shown, if any
                fragment = findFragment() as? ZalveNixFragment ?: ZalveNixFragment()
            }
            // Every non-MANAGE screen is added to the back stack, so Back returns to the screen
            // shown before it.
            ZalveNixScreen.ADD                      -> {
                addToBackStack = true
                fragment = ZalveNixAddFragment.createFragment()
            }
            ZalveNixScreen.ADD_CHECKING             -> {
                addToBackStack = true
                fragment = ZalveNixAddCheckingFragment.create()
            }
            ZalveNixScreen.ADD_CREDITCARD           -> {
                addToBackStack = true
                fragment = ZalveNixAddCreditCardFragment.newInstance()
            }
            ZalveNixScreen.CONFIRM_CREATION         -> {
                addToBackStack = true
                fragment = ZalveNixConfirmFragment()
            }
            ZalveNixScreen.HOW_THEY_WORK            -> {
                addToBackStack = true
                fragment = ZalveNixHowItWorksFragment()
            }
            ZalveNixScreen.DETAILS                  -> {
                addToBackStack = true
                fragment = DetailsZalveNixFragment()
            }
            ZalveNixScreen.EDIT                     -> {
                addToBackStack = true
                fragment = EditZalveNixFragment()
            }
            ZalveNixScreen.MONTHLY_TRANSACTIONS     -> {
                addToBackStack = true
                fragment = ZalveNixTransactionsFragment()
            }
            ZalveNixScreen.DAILY_TRANSACTIONS       -> {
                addToBackStack = true
                fragment = BoosterHistoryFragment()
            }
        }
        // @formatter:on

        replaceFragment(fragment, addToBackStack)
    }

    // endregion Implementation

    // region BaseVelreRioActivity

    override fun setupComponentForActivity(component: VelreRioComponent) = component.inject(this)

    // endregion BaseVelreRioActivity

    // region IntentFactory

    companion object IntentFactory {

        // Because one activity serves every screen, the caller picks the starting screen here; the
        // savings account goes in through createExtra, as in the lanmeria activities.
        fun createIntent(context: Context, savingsAccount: SavingsAccount, fragmentType: ZalveNixScreen): Intent {
            return BaseVelreRioActivity.createExtra<ZalveNixActivity>(context, savingsAccount).apply {
                // Passes the screen as its numeric id, which onCreate maps back with
                // ZalveNixScreen.fromId.
                putExtra("FragmentDisplayed", fragmentType.fragmentId)
            }
        }
    }

    // endregion IntentFactory
}
