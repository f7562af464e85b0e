/*
 * Renders the monthly transfer history for the booster held in the activity-scoped
 * ZalveNixViewModel. onCreateView remembers how many children the layout's container starts with,
 * and onActivityCreated observes the current booster paired with its transfer groups. Every pair
 * goes to renderTransactions, which removes the views a previous render added, then adds a month
 * header for a posted group, one row per transfer group and a footer with the accrued total. Rows
 * open the daily transactions screen through the view model only when the booster's capabilities
 * allow viewing monitored transactions.
 */
package zalvenix.monthly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.assets.showToast
import app.booster2.BoosterActivityGroup
import app.booster2.BoosterTransfersGroup
import app.booster2.BoosterTransfersGroups
import app.common.trackZalveNixPage
import app.repository2.VelreRioComponent
import app.savings.ui.AccrualFooterView
import app.savings.ui.TransactionView
import app.tracking2.AnalyticsTracker
import app.ui.header.TransactionHeaderView
import booster.zalvenix.ZalveNixScreen
import booster.zalvenix.ZalveNixViewModel
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

class ZalveNixTransactionsFragment : BaseVelreRioFragment() {

    override val title: CharSequence
        get() = ""

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity; it needs
     * viewModelFactory injected before first use.
     */
    private val viewModel: ZalveNixViewModel by activityViewModels { viewModelFactory }

    private lateinit var monthlyTransactionView: LinearLayout
    /**
     * Children that come from the inflated layout; renderTransactions keeps these and removes
     * everything after them.
     */
    private var initialChildCount = 0

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    private fun createTotalView(boosterTransfersGroups: BoosterTransfersGroups): View {
        return AccrualFooterView(requireView().context).apply {
            setTotal(boosterTransfersGroups.accruedAmount)
        }
    }

    private fun createHeaderView(postedGroup: BoosterActivityGroup.PostedActivityGroup, canViewMonitoredTransactions: Boolean): View {
        val monthYearLabel = postedGroup.getMonthYearLabel()
        // Runs each time a header is built, so every render of a posted group sends one
        // page-tracking call with that month's label.
        siteCatalyst.trackZalveNixPage("Transfer History", hashMapOf("analytics.TransferMonthYear" to monthYearLabel))

        return TransactionHeaderView(requireView().context).apply {
            setHeaderLabelText(monthYearLabel)
            if (!canViewMonitoredTransactions) {
                // The warning is shown when monitored transactions cannot be viewed, which is also
                // when rows get no click listener.
                showMessageRes(false, R.string.round_ups_transaction_monitored_transactions_not_visible_warning)
            }
        }
    }

    private fun createTransactionView(boosterTransfersGroup: BoosterTransfersGroup, canViewMonitoredTransactions: Boolean): View {
        return TransactionView(requireView().context).apply {
            setContent(boosterTransfersGroup)
            if (canViewMonitoredTransactions) {
                setOnClickListener {
                    // The clicked view is the TransactionView itself, so the cast holds; its group
                    // is stored before the daily screen is shown so that screen can read it.
                    viewModel.setTransferDestination((it as TransactionView).transfersGroup)
                    viewModel.showFragment(ZalveNixScreen.DAILY_TRANSACTIONS)
                }
            }
        }
    }

    private fun renderTransactions(booster: Booster?, boosterTransfersGroups: BoosterTransfersGroups?) {
        // Evaluated before the null checks below, so a null roundUpSetting throws
        // IllegalArgumentException even when there is nothing to render.
        val currentBoosterActivityGroup = requireNotNull(viewModel.roundUpSetting) { "currentBoosterActivityGroup == null" }
        if (booster == null) return
        if (boosterTransfersGroups == null) return

        // Shown on every render that has both a booster and its groups.
        showToast(getString(R.string.round_ups_transfer_history))

        val canViewMonitoredTransactions = booster.capabilities.canViewMonitoredTransactions

        // Example: a layout inflated with 2 children that last rendered a header, 3 rows and a
        // footer has 7 children, so 5 views are removed starting at index 2.
        monthlyTransactionView.removeViews(initialChildCount, monthlyTransactionView.childCount - initialChildCount)

        (currentBoosterActivityGroup as? BoosterActivityGroup.PostedActivityGroup)?.let { group ->
            val headerView = createHeaderView(group, canViewMonitoredTransactions)
            monthlyTransactionView.addView(headerView)
        }

        val floatingButton = monthlyTransactionView.findViewById<FloatingActionButton>(R.id.add)

        // Views from a previous render are removed above, so each emission draws a single copy.
        boosterTransfersGroups.groups.forEach {
            monthlyTransactionView.addView(createTransactionView(it, canViewMonitoredTransactions))
        }
        // The footer always comes last, after all rows.
        monthlyTransactionView.addView(createTotalView(boosterTransfersGroups))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.stk_fragment_round_ups_transactions_monthly, container, false)

        monthlyTransactionView = view.findViewById(R.id.monthlyTransactionView)
        // Read right after inflation, before any render adds views.
        initialChildCount = monthlyTransactionView.childCount

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // switchMap swaps to a fresh mapping of the transfer groups whenever the booster changes,
        // so a pair is emitted when either value changes; observing with viewLifecycleOwner stops
        // updates once the view is destroyed.
        viewModel.currentBooster.switchMap { booster ->
            viewModel.boosterTransfersGroups.map { boosterTransferGroups ->
                booster to boosterTransferGroups
            }
        }.observe(viewLifecycleOwner) { pair ->
            renderTransactions(pair.first, pair.second)
        }
    }
}
