/*
 * Shows an investment account overview: header quick tasks, summary figures, a program banner and
 * a list of the top three holdings. The fragment is the view for a HoldingsPresenter, which it
 * builds in onCreate around the same adapter the top-holdings recycler view later displays. The
 * presenter then fills the screen through the many show and set callbacks below, each writing one
 * text or visibility. Loading runs through updateContentState, which is reached when the fragment
 * is unhidden, when an account is chosen from the host's menu, or on pull-to-refresh. The
 * presenter is reset, released and dropped in onDestroy.
 */
package invest.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.faq.CashBuyingPowerHelpActivity
import com.dralevan.MobileBanking.evlaRo.faq.TopHoldingsHelpActivity
import com.dralevan.MobileBanking.evlaRo.holdings.adapter.HoldingsAdapter
import com.dralevan.MobileBanking.evlaRo.holdings.adapter.HoldingsPosition
import app.home.InvestHomeView
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity
import com.dralevan.MobileBanking.evlaRo.sip.SIPActivity
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr
import ui.binding.InvestOverviewBinding as FragmentInvestOverviewBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import app.portfolio.model.Holding
import app.invest.account.InvestmentAccountInfo
import app.invest.common.InvestTab
import app.invest.quotes.AccountView
import app.tracking2.AnalyticsTracker
import app.holdings.presenter.HoldingsPresenter
import app.holdings.presenter.HoldingsView
import app.collect.CollectionSink
import app.quotedetail.Quote2
import app.bank.data.ServiceError
import analytics.Analytics
import java.util.Comparator

/**
 * Acts as HoldingsView for the presenter, as CollectionSink through add(), which opens quote
 * details for a chosen holding, and as the pull-to-refresh listener.
 */
class InvestOverviewFragment : EvlaRoBaseFragment(), HoldingsView, CollectionSink,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate and nulled in onDestroy; every use goes through ?., so calls made after
     * destruction do nothing.
     */
    private var presenter: HoldingsPresenter? = null
    /**
     * Inflated from the fragment's own layoutInflater rather than the inflater passed to
     * onCreateView; onCreateView returns this binding's root, so setUpViews works on the same
     * views.
     */
    private val binding: FragmentInvestOverviewBinding by viewBinding { fragment ->
        FragmentInvestOverviewBinding.inflate(fragment.layoutInflater)
    }
    /**
     * Starts with an empty list and is shared by the presenter and the top-holdings recycler view,
     * so whatever the presenter puts into it is what the list shows.
     */
    private lateinit var mHoldingsAdapter: HoldingsAdapter

    companion object {
        fun createInstance() = InvestOverviewFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The adapter must exist before the presenter, which is handed it on the next line.
        mHoldingsAdapter =
            HoldingsAdapter(requireContext(), ArrayList(), this)
        // Created here, before onCreateView runs, so setupHoldingList in onCreateView already has
        // a presenter.
        presenter = HoldingsPresenter(requireContext(), this, mHoldingsAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * Returns early when the host is not an SDHomeActivity, which leaves every click listener
     * unset and the recycler view without a layout manager or adapter.
     */
    private fun setUpViews() {
        val investHomeActivity = activity as? SDHomeActivity
        if (investHomeActivity == null) return
        AnalyticsTracker.getInstance().trackState("Overview", "Invest", "")
        val analyticsTracker = AnalyticsTracker.getInstance()
        binding.layoutOverviewHeader.quickTasksTransfers.setOnClickListener { v: View? ->
            analyticsTracker.trackActionOnPage("Overview", "Invest", "", "Transfers")
            investHomeActivity.openTransfers()
        }
        binding.layoutOverviewHeader.quickTasksActivity.setOnClickListener { v: View? ->
            analyticsTracker.trackActionOnPage("Overview", "Invest", "", "Activity")
            investHomeActivity.openHistory()
        }
        binding.layoutOverviewHeader.quickTasksWatchlists.setOnClickListener { v: View? ->
            analyticsTracker.trackActionOnPage("Overview", "Invest", "", "Watchlists")
            investHomeActivity.openWatchlists()
        }
        // The banner opens the SIP screen without logging an analytics action, unlike the quick
        // tasks.
        binding.investOverviewProgramBanner.bannerCard.setOnClickListener { v: View? -> startActivity(SIPActivity.createIntent(context)) }
        binding.investOverviewSummaryContainer.learnMoreIcon.setOnClickListener { v: View? ->
            AnalyticsTracker.getInstance().trackActionOnPage(
                "Holdings",
                "Invest",
                "Trade",
                "Cash Buying Power"
            )
            startActivity(CashBuyingPowerHelpActivity.createIntent(requireContext()))
        }
        binding.investOverviewHoldingsContainer.ivTopHoldingsHelpIcon.setOnClickListener { startActivity(TopHoldingsHelpActivity.createIntent(context)) }
        binding.investOverviewSummaryContainer.ordersButton.setOnClickListener { v: View? ->
            analyticsTracker.trackActionOnPage("Overview", "Invest", "", "Orders")
            investHomeActivity.openOrders()
        }
        // Switches the host to the Holdings tab instead of launching a new screen.
        binding.investOverviewHoldingsContainer.topHoldingsViewAllButton.setOnClickListener { v: View? ->
            analyticsTracker.trackActionOnPage("Overview", "Invest", "", "View All Holdings")
            investHomeActivity.setCurrentTab(InvestTab.HOLDINGS.id)
        }
        // Runs after onCreateView, so setupHoldingList has already received this recycler view
        // before its layout manager and adapter were assigned.
        binding.investOverviewHoldingsContainer.topHoldingsRecyclerview.layoutManager =
            InvestLinearLayoutMgr(context, false)
        binding.investOverviewHoldingsContainer.topHoldingsRecyclerview.adapter = mHoldingsAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter?.setupHoldingList(
            resources,
            requireContext(),
            binding.investOverviewHoldingsContainer.topHoldingsRecyclerview
        )
        binding.overviewPullToRefresh.setOnRefreshListener(this)
        return binding.root
    }

    /**
     * Work happens only when the fragment is shown. It sets the title, reloads the content and
     * registers an AccountView. The host activity must implement InvestHomeView for the cast to
     * succeed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            activity?.title = getString(InvestTab.OVERVIEW.titleResource)
            updateContentState()
            (activity as InvestHomeView).setMenuOptions(true, false,
                object : AccountView {
                    // Choosing another account in the host menu reloads the overview; refresh()
                    // below does nothing.
                    override fun showAccountDetails(
                        position: Int,
                        selectedAccount: InvestmentAccountInfo
                    ) {
                        Analytics.logEvent(javaClass.simpleName + "onAcctSelected")
                        updateContentState()
                    }

                    override fun refresh() {}
                })
        }
    }

    /**
     * Shows the spinner and hides the content, then starts three presenter loads. Only
     * hideProgress switches the two views back, so the content stays hidden until the presenter
     * calls it.
     */
    private fun updateContentState() {
        binding.investOverviewProgressbar.visibility = View.VISIBLE
        binding.investOverviewContainer.visibility = View.GONE
        presenter?.loadHoldingsForAccount()
        presenter?.loadPortfolios(false)
        presenter?.refreshBanner()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_invest_chart_compare, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only a RESULT_OK result with request code 17 acts, switching the host to the Trades tab; any
     * other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (activity != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                17 -> {
                    (activity as SDHomeActivity).setCurrentTab(InvestTab.TRADES.id)
                }
            }
        }
    }

    override fun showHoldings(holdings: List<Holding>) {
        super<HoldingsView>.showHoldings(holdings)
    }

    override fun showError(errorMessage: String?) {}

    override fun clear() {}

    override val isEditable: Boolean = false

    /**
     * Logs the event even when holding is null. It opens quote details only when the presenter
     * returns a quote for the holding's symbol, with the holding passed under
     * KEY_SELECTED_HOLDING; otherwise nothing opens.
     */
    override fun add(holding: Holding?) {
        Analytics.logEvent("HelpAndFAQgotoSDHoldingDetails")
        holding?.let {
            val extras: Bundle = Bundle().apply {
                putParcelable(
                    "KEY_SELECTED_HOLDING",
                    it
                )
            }
            val quote: Quote2? = presenter?.getQuote(it.symbol)
            // Inside this block, it is the quote, which shadows the holding.
            quote?.let {
                QuoteDetailsActivity.startFromFragment(
                    it, this,
                    context, extras
                )
            }
        }
    }

    override fun addAll(holdings: List<Holding>) {}

    override fun bindTransaction(selectedHolding: ServiceError) {}

    override fun updateControls(chartEnabled: Boolean, sortEnabled: Boolean) {}

    /**
     * The header and the summary both receive the amount text, but only the summary is always
     * recolored. The header is recolored only while the drawer is open, and neither recoloring
     * happens for a non-SDHomeActivity host.
     */
    override fun showAmount(dollar: String?, color: Int) {
        binding.layoutOverviewHeader.totalGainLoss.text = dollar
        binding.investOverviewSummaryContainer.totalGl.text = dollar
        binding.investOverviewSummaryContainer.totalGl.setTextColor(color)
        val investHomeActivity = activity as? SDHomeActivity ?: return
        if (investHomeActivity.isDrawerOpen()) {
            binding.layoutOverviewHeader.totalGainLoss.setTextColor(color)
        }
    }

    /**
     * The presenter's symbol string lands in the banner title.
     */
    override fun showSymbol(string: String?) {
        binding.investOverviewProgramBanner.bannerTitle.text = string
    }

    /**
     * The title string fills the market value field in the summary.
     */
    override fun showTitle(string: String?) {
        binding.investOverviewSummaryContainer.marketValue.text = string
    }

    override fun showSubtitle(string: String?) {
        binding.layoutOverviewHeader.accountValue.text = string
    }

    override fun showCurrency(string: String?) {
        binding.investOverviewProgramBanner.bannerSubtitle.text = string
    }

    override fun showMessage(string: String?) {
        binding.investOverviewProgramBanner.bannerAmount.text = string
    }

    /**
     * Sets today's gain or loss together with its color.
     */
    override fun showQuantity(string: String?, color: Int) {
        binding.investOverviewSummaryContainer.todayGl.text = string
        binding.investOverviewSummaryContainer.todayGl.setTextColor(color)
    }

    override fun showLabel(string: String?) {
        binding.investOverviewSummaryContainer.marginBuyingPower.text = string
    }

    override fun showNote(string: String?) {
        binding.investOverviewSummaryContainer.dayTradeBuyingPower.text = string
    }

    override fun showWarning(string: String?) {
        binding.investOverviewSummaryContainer.cashMoneyFund.text = string
    }

    fun showContent2() {}

    /**
     * The chart flag controls the program banner card; null counts as false, so the banner is
     * hidden.
     */
    override fun setChartEnabled(chartEnabled: Boolean?) {
        binding.investOverviewProgramBanner.bannerCard.visibility = if (chartEnabled == true) View.VISIBLE else View.GONE
    }

    /**
     * The sort flag controls the day-trade group; null hides it.
     */
    override fun setSortEnabled(sortEnabled: Boolean?) {
        binding.investOverviewSummaryContainer.dayTradeGroup.visibility =
            if (sortEnabled == true) View.VISIBLE else View.GONE
    }

    /**
     * A null flag hides the advanced section, and because null?.not() is null, which is not false,
     * the learn-more icon stays visible.
     */
    override fun setEmptyStateVisible(emptyVisible: Boolean?) {
        binding.investOverviewSummaryContainer.advancedSectionGroup.visibility =
            if (emptyVisible == true) View.VISIBLE else View.GONE
        // The learn-more icon is shown only while the advanced section is hidden
        binding.investOverviewSummaryContainer.learnMoreIcon.visibility =
            if (emptyVisible?.not() != false) View.VISIBLE else View.GONE
    }

    /**
     * Sorts positions in place, largest market value first, and passes at most three on. For
     * example, values 10, 50, 30, 20 and 40 give 50, 40 and 30. A list with fewer than three
     * entries is passed whole, and the sort is skipped for zero or one entry.
     */
    override fun setHoldingsAdapter(holdingsPosition: HoldingsPosition?) {
        val positions = holdingsPosition?.positions
        if (positions?.size ?: 0 > 1) {
            positions?.sortWith(HoldingsComparator())
        }
        positions?.let {
            var topPositions: List<Holding> = it
            if (it.size >= 3) {
                // subList is a view of the sorted list, so the top three are not copied.
                topPositions = it.subList(0, 3)
            }
            presenter?.setHoldings(
                topPositions, true
            )
        }

        // The loader is hidden even when holdingsPosition or its positions are null.
        binding.investOverviewHoldingsContainer.holdingsLoader.visibility = View.GONE
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        super<HoldingsView>.setSwipeEnabled(enabled)
    }

    /**
     * On this signal the host is switched to the Trades tab; nothing in this fragment is hidden.
     */
    override fun hideContent() {
        val mainView = requireActivity() as InvestHomeView
        mainView.setCurrentTab(InvestTab.TRADES.id)
    }

    /**
     * The only shown step that reverses the loading state set by updateContentState.
     */
    override fun hideProgress() {
        binding.investOverviewProgressbar.visibility = View.GONE
        binding.investOverviewContainer.visibility = View.VISIBLE
    }

    override fun showLoading() {}

    /**
     * Ignored; onRefresh clears the swipe indicator itself.
     */
    override fun setRefreshing(refreshing: Boolean?) {}

    /**
     * The swipe spinner is stopped at once and the full-screen progress bar takes over while the
     * overview reloads.
     */
    override fun onRefresh() {
        binding.overviewPullToRefresh.isRefreshing = false
        updateContentState()
    }

    // Orders holdings by market value, largest first
    class HoldingsComparator : Comparator<Holding> {
        /**
         * The arguments are swapped, so larger values sort first: for 100 and 250,
         * compareValues(250, 100) is positive and b comes first.
         */
        override fun compare(a: Holding, b: Holding): Int {
            return compareValues(b.marketValue, a.marketValue)
        }
    }

    /**
     * The presenter is reset and released before being nulled, so any later callback reaching the
     * fragment skips all presenter calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.reset()
        presenter?.release(false)
        presenter = null
    }

    /**
     * The date callback fills the cash buying power field.
     */
    override fun showDate(dateString: String?) {
        binding.investOverviewSummaryContainer.cashBuyingPower.text = dateString
    }

    /**
     * Every menu item, whatever its id, is treated as search. Each tap logs the action, closes the
     * drawer and opens quote search before the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnalyticsTracker.getInstance().trackActionOnPage("Overview", "Invest", "", "Search")
        (activity as SDHomeActivity).closeDrawer()
        (activity as? SDHomeActivity)?.openQuoteSearch()
        return super.onOptionsItemSelected(item)
    }
}
