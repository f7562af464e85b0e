/*
 * Shows a pie chart and a list of balances grouped by account type, and lets the user switch the
 * header between overall totals and one group's details. onViewCreated sets up the list and
 * footer, starts observing the view model's state, then asks it to load; each posted state goes
 * through handleState, which draws the chart and fills the header through showTotalView. Chart
 * selections arrive in onValueSelected and are resolved to a group through the view model by
 * position. Deselecting, or pressing the go-back control, returns the header to the totals.
 */
package account.breakdown

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.dismissDialog
import app.balance.BalanceHelpBottomSheet
import app.tracking2.AnalyticsTracker
import app.ui.view.DividerItemDecoration2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.dashboard.ui.disclosures.DisclosureActivity
import com.dralevan.MobileBanking.dashboard.ui.disclosures.SnapshotFooterDisclosureView
import ui.binding.BalanceBreakdownBinding as FragmentBalanceBreakdownBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import com.github.mikephil.charting.animation.Easing
import app.account.display.AccountType3
import di.app.ApplicationScopeProvider
import di.app.DashboardComponent
import app.util3.CurrencyFormatter
import javax.inject.Inject

class BalanceBreakdownFragment : BaseFragment(), com.github.mikephil.charting.listener.OnChartValueSelectedListener, AccountBreakdownAdapter.ClickListener,
    SnapshotFooterDisclosureView.Listener {

    /**
     * Inflated from the fragment's own layoutInflater, so onCreateView ignores its inflater and
     * container and just returns this root.
     */
    private val binding by viewBinding { fragment -> FragmentBalanceBreakdownBinding.inflate(fragment.layoutInflater) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate first reads viewModelFactory when viewModel is first used, so injection in
     * onCreate must happen before onViewCreated touches it.
     */
    private val viewModel: BreakdownViewModel by viewModels { viewModelFactory }

    /**
     * Created for each view in onViewCreated and cleared in onDestroyView; handleState reaches it
     * with a null check, so state delivered without a view skips the list update.
     */
    private var adapter: AccountBreakdownAdapter? = null

    override val title: CharSequence
        get() = getString(R.string.title_break_down)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first here because the lazy viewModel delegate depends on the injected
        // factory.
        ApplicationScopeProvider.get((context as Activity).application).injectHelper(this)
        dismissDialog()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Emptied on every prepare, so this screen shows no options items even when the host or
        // other fragments add some.
        menu.clear()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first display, using the shared screen name.
        AnalyticsTracker.getInstance().trackState(STATE_TITLE, "Accounts", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AccountBreakdownAdapter(this)

        binding.breakdownHelp.setOnClickListener(::onHelpClick)

        with(binding.breakdownAccountsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration2(context, intArrayOf(AccountType3.ACCOUNT_SUB_HEADER.value))
            )
            // Qualified because inside this with block a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@BalanceBreakdownFragment.adapter
        }

        binding.breakdownDisclosureFooterView.visibility = View.VISIBLE
        binding.breakdownDisclosureFooterView.listener = this

        // Observation is registered before loading, so the state posted by loadBreakdown reaches
        // handleState.
        observeViewModel()

        // The view's context is passed because the view model resolves the chart's entry labels
        // from string resources through it.
        viewModel.loadBreakdown(view.context)
    }

    private fun onHelpClick(view: View) {
        BalanceHelpBottomSheet().show(requireActivity().supportFragmentManager, BalanceHelpBottomSheet.getTag())
        AnalyticsTracker.getInstance().trackActionOnPage(STATE_TITLE, "Accounts", null, "Help")
    }

    private fun observeViewModel() {
        viewModel.getState().observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * A non-empty item list shows the card and refreshes the list; an empty list only hides the
     * card and leaves the adapter's previous items in place. A null pieData leaves the chart and
     * header text as they were.
     */
    private fun handleState(state: BalanceBreakdownDataModel) {
        if (state.breakdownAccounts.isNotEmpty()) {
            binding.breakdownBalanceCard.visibility = View.VISIBLE
            binding.outageDescription.visibility = if (state.isOutage) View.VISIBLE else View.GONE
            state.pieData?.let {
                setupPieChart(it)
                showTotalView()
            }
            adapter?.setItems(state.breakdownAccounts)
        } else {
            binding.breakdownBalanceCard.visibility = View.GONE
        }
    }

    private fun setupPieChart(pieData: com.github.mikephil.charting.data.PieData) {
        with(binding.breakdownBalanceChart) {
            data = pieData
            holeRadius = 80f
            setHoleColor(android.graphics.Color.WHITE)
            description.g(false)
            setDrawEntryLabels(false)
            legend.g(false)
            rotationAngle = 270f
            isRotationEnabled = false
            h(1400, Easing.EaseInOutQuad)
            setOnChartValueSelectedListener(this@BalanceBreakdownFragment)
        }
    }

    /**
     * Puts the header into its totals mode by hiding the group-only views. The disclaimer shows
     * whenever any investment group is present, because totals.third is true then.
     */
    private fun showTotalView() {
        binding.breakdownBalanceGoback.visibility = View.GONE
        binding.breakdownBalanceAccountType.visibility = View.GONE

        val totals = viewModel.getTotals()
        binding.breakdownBalanceDisclaimer.visibility = if (totals.third) View.VISIBLE else View.GONE

        binding.breakdownBalanceGoback.setOnClickListener(::onGoBackClick)
        binding.breakdownBalanceTotal.text = CurrencyFormatter.formatBigDecimal(totals.second)
        // The account count serves both to choose the plural form and to fill the number into it;
        // with groups of 2 and 3 accounts it receives 5.
        binding.breakdownBalanceNumberofaccounts.text = resources.getQuantityString(
            R.plurals.for_x_accounts,
            totals.first,
            totals.first
        )
    }

    private fun onGoBackClick(view: View) {
        resetChart()
    }

    /**
     * Restores the header's value label and totals after the chart has been passed null.
     */
    private fun resetChart() {
        binding.breakdownBalanceValue.text = getString(R.string.dashPieTotal)
        binding.breakdownBalanceChart.t(null)
        showTotalView()
    }

    override fun onBankDisclosureClick() {
        startActivity(DisclosureActivity.bankDisclosuresIntent(requireContext()))
    }

    override fun onInvestDisclosureClick() {
        startActivity(DisclosureActivity.investDisclosuresIntent(requireContext()))
    }

    override fun onValueSelected(e: com.github.mikephil.charting.data.Entry, h: com.github.mikephil.charting.highlight.Highlight) {
        // The highlight value is truncated to Int and matched against
        // BreakdownAccountItem.position, so it only finds a group when the chart index equals that
        // stored position.
        showAccountGroupDetails(h.h().toInt())
    }

    /**
     * An unknown index makes findGroupById return null, and the header then stays as it was.
     * Investment groups get the dashPieValue label and every other group gets dashPieTotal.
     */
    private fun showAccountGroupDetails(index: Int) {
        val accountGroup = viewModel.findGroupById(index)
        accountGroup?.let {
            binding.breakdownBalanceGoback.visibility = View.VISIBLE
            binding.breakdownBalanceAccountType.visibility = View.VISIBLE

            binding.breakdownBalanceValue.text = if (viewModel.isInvestGroup(it)) {
                getString(R.string.dashPieValue)
            } else {
                getString(R.string.dashPieTotal)
            }

            binding.breakdownBalanceAccountType.text = getString(accountGroup.accountType.titleResource)
            binding.breakdownBalanceNumberofaccounts.text = resources.getQuantityString(
                R.plurals.for_x_accounts,
                accountGroup.numberOfAccounts,
                accountGroup.numberOfAccounts
            )
            binding.breakdownBalanceTotal.text = CurrencyFormatter.formatBigDecimal(accountGroup.totalBalance)
        }
    }

    // Nothing selected on the chart: show the totals again
    override fun onNothingSelected() {
        binding.breakdownBalanceValue.text = getString(R.string.dashPieTotal)
        showTotalView()
    }

    override fun onGroupClick(position: Int) {
        binding.breakdownBalanceChart.q(position, 0)
    }

    companion object {
        /**
         * Used as the page name in both the resume and the help-click analytics calls.
         */
        private const val STATE_TITLE = "Balance Breakdown"
    }
}
