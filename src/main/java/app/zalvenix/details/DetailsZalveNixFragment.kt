/*
 * Shows one booster's details card and its list of activity groups, rendering every emission of
 * the fragment-scoped ZalveNixDetailsViewModel's state. Once the activity exists, it requests the
 * booster using the account number held by the activity-scoped ZalveNixViewModel. A successful
 * booster load starts the transactions request when the booster's capabilities allow it, so the
 * list section depends on the card section. Row clicks and the edit button do not navigate from
 * here; they pass the chosen group or screen to the activity-scoped view model.
 */
package app.zalvenix.details

import app.booster2.BoosterActivityGroup.PendingActivityGroup
import app.booster2.BoosterActivityGroup.PostedActivityGroup
import app.booster2.BoosterActivityGroups
import app.common.trackZalveNixPage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import app.binding3.DetailsZalveNixBinding as StkFragmentDetailsRoundUpsBinding
import app.repository2.VelreRioComponent
import app.assets.dismissDialog
import app.errors.ErrorMapper
import javax.inject.Inject
import app.account.support.Logger
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Success
import booster.zalvenix.ZalveNixScreen
import booster.zalvenix.ZalveNixViewModel
import app.tracking2.AnalyticsTracker
import app.savings.ui.TransactionView

class DetailsZalveNixFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsHelper: ErrorMapper

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    private val viewBinding by ViewBindingFactory.create(this) {
        StkFragmentDetailsRoundUpsBinding.inflate(it.layoutInflater)
    }

    /**
     * Scoped to the host activity, so it is shared beyond this fragment; it supplies the account
     * number and receives the round-up setting and navigation requests.
     */
    private val detailsViewModel: ZalveNixViewModel by activityViewModels { viewModelFactory }

    /**
     * Scoped to this fragment; it owns the booster and transaction load state that this screen
     * renders.
     */
    private val zalveNixViewModel: ZalveNixDetailsViewModel by viewModels { viewModelFactory }

    override val title: CharSequence get() {
        return getString(R.string.your_round_ups)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val accountNumber = detailsViewModel.accountNumber
        // The account number is passed as the booster id argument of fetchBooster.
        zalveNixViewModel.fetchBooster(accountNumber)

        // Observing with the view lifecycle owner stops updates once the view is destroyed, and
        // LiveData delivers the current value on subscribe, so the initial snapshot is rendered at
        // once.
        zalveNixViewModel.state.observe(viewLifecycleOwner, Observer(::onDetailsStateChanged))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
        viewBinding.editButton.setOnClickListener(::onEditClick)
        siteCatalyst.trackZalveNixPage("Details")
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    private fun clearTransactionViews() {
        with(viewBinding.roundUpTransfersList) {
            if (childCount > 0) {
                removeAllViews()
            }
        }
    }

    /**
     * Adds the pending group as the first row; the row reacts to taps only when isClickable is
     * true, which comes from the booster's canViewMonitoredTransactions capability.
     */
    private fun addSummaryTransactionView(transaction: PendingActivityGroup, isClickable: Boolean) {
        val context = requireView().context
        val transferView = TransactionView(context)

        transferView.setContent(transaction)
        if (isClickable) {
            transferView.setOnClickListener(::onSummaryTransactionClick)
        }

        viewBinding.roundUpTransfersList.addView(transferView)
    }

    private fun onSummaryTransactionClick(view: View) {
        // The cast is unchecked because addSummaryTransactionView attaches this listener only to
        // TransactionView instances.
        val transaction = view as TransactionView
        detailsViewModel.setRoundUpSetting(transaction.activityGroup)
        detailsViewModel.showFragment(transaction.getNavigationFromDetails())
    }

    /**
     * Posted rows are always clickable, unlike the pending summary row.
     */
    private fun addTransactionRow(postedActivityGroup: PostedActivityGroup) {
        val context = requireView().context
        val transferView = TransactionView(context)

        transferView.setContent(postedActivityGroup)
        transferView.setOnClickListener(::onTransactionClick)

        with(viewBinding.roundUpTransfersList) {
            addView(transferView)
        }
    }

    private fun onTransactionClick(view: View) {
        if (view is TransactionView) {
            detailsViewModel.setRoundUpSetting(view.activityGroup)
            detailsViewModel.showFragment(view.getNavigationFromDetails())
        }
    }

    /**
     * Renders the two load results independently: the first when drives the card, the second
     * drives the transaction section. It runs again for every copy the view model publishes, so
     * both branches must cope with repeated identical states.
     */
    private fun onDetailsStateChanged(state: DetailsZalveNixDisplayModel) {
        val showSelectDestinationButton = state.hasBucketsOtherThanCoreSavings

        when (val boosterState = state.boosterState) {
            is EmptyState, is Loading -> viewBinding.zalveNixDetailsCardView.visibility = View.GONE
            is Failure -> {
                viewBinding.zalveNixDetailsCardView.visibility = View.GONE
                Logger.showError(this, boosterState.throwable)
            }
            is Success -> {
                viewBinding.zalveNixDetailsCardView.visibility = View.VISIBLE
                val booster = boosterState.data
                viewBinding.zalveNixDetailsCardView.bind(booster, showSelectDestinationButton)
                // This runs on every emission in which the booster is Success, including emissions
                // caused by transaction updates; the view model drops the call while an earlier
                // request is still active.
                if (booster.capabilities.canViewBoosterTransactions) {
                    zalveNixViewModel.fetchBoosterTransactions(booster.id)
                }
            }
        }

        when (val activityGroupState = state.activityGroupsState) {
            is EmptyState -> hideContentViews()
            is Loading -> setLoading(isLoading = true)
            is Success -> {
                setLoading(isLoading = false)
                // Transactions are only shown once the booster itself has loaded
                (state.boosterState as? Success<Booster>)?.run {
                    showTransactions(
                            activityGroupState.data,
                            data.capabilities.canViewMonitoredTransactions
                    )
                } ?: hideContentViews()
            }
            is Failure -> {
                Logger.showError(this, activityGroupState.throwable)
                setLoading(isLoading = false)
                showMessage(R.string.data_unavailable_transactions)
            }
        }
    }

    private fun hideContentViews() {
        with(viewBinding) {
            roundUpTransactionsProgress.visibility = View.GONE
            failureLabel.visibility = View.GONE
            // INVISIBLE keeps the group's layout space, whereas setLoading uses GONE.
            roundUpActivityGroup.visibility = View.INVISIBLE
        }
    }

    private fun onEditClick(view: View) {
        detailsViewModel.showFragment(ZalveNixScreen.EDIT)
    }

    /**
     * For example, no pending group with two posted groups hides the label, clears the list and
     * adds two rows in order, while no pending group with an empty posted list shows the
     * no-transactions message instead.
     */
    private fun showTransactions(activityGroups: BoosterActivityGroups, isClickable: Boolean) {
        when {
            activityGroups.pendingActivityGroup == null
                    && activityGroups.postedActivityGroups.isEmpty() -> {
                showMessage(R.string.round_ups_no_transactions)
            }
            else -> {
                with(viewBinding) {
                    failureLabel.visibility = View.GONE
                    clearTransactionViews()
                    activityGroups.pendingActivityGroup?.let { pendingGroup ->
                        addSummaryTransactionView(pendingGroup, isClickable)
                    }
                    activityGroups.postedActivityGroups.forEach { activityGroup ->
                        addTransactionRow(activityGroup)
                    }
                }
            }
        }
    }

    private fun showMessage(@StringRes messageResId: Int) {
        with(viewBinding) {
            // Rows are cleared first so a message never appears alongside stale transactions.
            clearTransactionViews()
            with(failureLabel) {
                visibility = View.VISIBLE
                text = getString(messageResId)
            }
        }
    }

    /**
     * The progress indicator and the list group are shown mutually exclusively, and loading
     * removes the group from layout entirely.
     */
    private fun setLoading(isLoading: Boolean) {
        with(viewBinding) {
            roundUpTransactionsProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
            roundUpActivityGroup.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }
}
