/*
 * Picks the first fragment of the debit card screen from the extras of the launching intent, and
 * its companion builds those intents. onCreate first injects dependencies from DebitCardComponent.
 * Then, on a fresh start only, it asks DebitCardViewModel to choose a DebitCardFlow from three
 * intent values and swaps in the matching fragment. A marker in the saved state stops this routing
 * from running again when the activity is recreated. The shared component is cleared only once the
 * activity is finishing.
 */
package com.dralevan.debitcard.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.intent.SnapshotIntentFactory
import di.CardKey
import di.DebitCardComponent
import di.EventField
import di.ScreenLauncher
import di.PresenterFactory
import javax.inject.Inject
import app.flow.FlowType
import app.di.presenter.TransactionDetailsFragment
import app.assets.replaceFragment
import debitcard.shared.DebitCardFlow
import debitcard.shared.DebitCardViewModel
import debitcard.base.BaseDebitCardActivity
import app.debitcard.carddetails.DebitCardDetailsFragment
import debitcard.cardhub.DebitCardHubFragment
import debitcard.order.ui.OrderDebitCardFragment

class DebitCardActivity : BaseDebitCardActivity() {
    /**
     * Filled by injectDependencies during onCreate and read only when the view model is first
     * created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nothing is built here: ViewModelLazy calls the store provider and the factory lambda only on
     * the first read of value, so viewModelFactory may still be uninitialized at construction.
     */
    private val viewModelLazy = ViewModelLazy(
            DebitCardViewModel::class,
            ViewModelStoreProvider(this),
            { viewModelFactory }
    )
    private val viewModel: DebitCardViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before openInitialFlow, because its first viewModel access reads the
        // lateinit factory and would throw if it were still unset.
        injectDependencies()
        // On first launch the bundle is null and the initial flow opens; on recreation the bundle
        // carries fragment_loaded, the fragment manager restores the earlier fragment, and no
        // second fragment is added.
        if (savedInstanceState?.getBoolean("fragment_loaded") != true) {
            openInitialFlow()
        }
    }

    override fun onBackPressed() {
        // With no fragment back stack left and a notification launch, back opens the snapshot
        // screen and finishes, instead of only closing this activity.
        if (supportFragmentManager.backStackEntryCount == 0 && intent.getBooleanExtra("launched_by_notification", false)) {
            startActivity(SnapshotIntentFactory.snapshotIntent())
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun openInitialFlow() {
        // Only the list flag and the presence of the reference number and account id decide the
        // flow; for example, an intent from intentForOrderCard has the accountId key even when the
        // value is null, because putExtra with a null String still stores the key.
        val flow = viewModel.resolveFlow(
                intent.getBooleanExtra(EXTRA_GET_CARDS_LIST, false),
                intent.hasExtra(EXTRA_REFERENCE_NUMBER),
                intent.hasExtra(EXTRA_ACCOUNT_ID)
        )
        when (flow) {
            DebitCardFlow.CARDS_LIST_FLOW -> {
                replaceFragment(DebitCardHubFragment.newInstance(), false)
            }
            DebitCardFlow.CARDS_DETAILS_FLOW -> {
                val cardId = intent.getStringExtra(EXTRA_CARD_CUST_ID)
                replaceFragment(DebitCardDetailsFragment.newInstance(cardId.orEmpty()), false)
            }
            DebitCardFlow.TRANSACTION_FLOW -> {
                replaceFragment(TransactionDetailsFragment.newInstance(
                        intent.getStringExtra(EXTRA_CARD_CUST_ID),
                        intent.getStringExtra(EXTRA_REFERENCE_NUMBER)
                ), false)
            }
            DebitCardFlow.ORDER_CARD -> {
                val accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID)
                // The cast requires the flow type extra to be present and to be a FlowType;
                // intentForOrderCard always puts it.
                val flowType = intent.getSerializableExtra(EXTRA_FLOW_TYPE) as FlowType

                replaceFragment(
                    OrderDebitCardFragment.FACTORY.newInstance(flowType, accountId), false
                )
            }
            else -> {
            }
        }
    }

    private fun injectDependencies() {
        DebitCardComponent
                .getComponent()
                .inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false during a configuration change, so the component survives rotation
        // and is dropped only when the activity ends for good.
        if (isFinishing) DebitCardComponent.clearComponent()
    }

    /**
     * Marks that a fragment has been placed, which onCreate checks to skip routing on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("fragment_loaded", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the launch intents, and each one sets the extras that openInitialFlow reads back.
     */
    companion object : PresenterFactory, ScreenLauncher<CardKey>, EventField<String> {
        private const val EXTRA_GET_CARDS_LIST = "get_cards_list"
        private const val EXTRA_GET_CARD_DETAILS = "get_card_details"
        private const val EXTRA_CARD_CUST_ID = "card_cust_id"
        private const val EXTRA_REFERENCE_NUMBER = "reference_number"
        private const val EXTRA_ACCOUNT_ID = "accountId"
        private const val EXTRA_FLOW_TYPE = "flow_type"

        override fun getIntent(context: Context): Intent =
                Intent(context, DebitCardActivity::class.java).apply {
                    putExtra(EXTRA_GET_CARDS_LIST, true)
                }

        override fun getIntent(context: Context, key: CardKey): Intent =
                Intent(context, DebitCardActivity::class.java).apply {
                    putExtra(EXTRA_GET_CARD_DETAILS, true)
                    // The cardCustId is later read by the details and transaction fragments.
                    putExtra(EXTRA_CARD_CUST_ID, key.cardCustId)
                }

        override fun intentForOrderCard(
            context: Context,
            flowType: FlowType,
            accountId: String?
        ): Intent = Intent(context, DebitCardActivity::class.java).apply {
            putExtra(EXTRA_ACCOUNT_ID, accountId)
            putExtra(EXTRA_FLOW_TYPE, flowType)
        }
    }

    /**
     * Hands out this activity's own ViewModelStore, so the view model is scoped to the activity
     * and outlives configuration changes.
     */
    class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }
}
