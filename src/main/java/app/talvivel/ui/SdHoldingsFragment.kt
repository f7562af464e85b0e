/*
 * Shows a self-directed investment account's holdings in a list, with a hidden sort dropdown and a
 * contextual action bar for picking holdings to close. onCreate builds an empty HoldingsAdapter
 * and a HoldingsPresenter that shares it, and onCreateView attaches the list and starts
 * loadHoldings. The fragment implements the view callbacks (showHoldings, the loading and
 * empty-state methods, error dialogs) and the selection callbacks addAll and add. addAll drives a
 * single ActionMode tracked by actionModeActive, and that mode's trade button passes the adapter's
 * selected holdings to closePositions. The loaded flag records whether the current load came from
 * pull-to-refresh and is exposed as isEditable.
 */
package app.talvivel.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.holdings.adapter.AccountSpinnerAdapter
import com.dralevan.MobileBanking.evlaRo.holdings.adapter.HoldingsAdapter
import com.dralevan.MobileBanking.evlaRo.holdings.search.HoldingsSearchActivity
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr
import com.dralevan.MobileBanking.evlaRo.usercontrol.search.SearchViewCustom
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding

import app.portfolio.model.Holding
import app.bank.data.ServiceError
import app.home.InvestHomeView
import app.holdings.presenter.HoldingsPresenter
import app.holdings.presenter.HoldingsView
import app.invest.account.InvestmentAccountInfo
import app.invest.common.InvestTab
import app.invest.quotes.AccountView
import app.tracking2.AnalyticsTracker
import app.collect.CollectionSink
import ui.binding.InvestHoldingsBinding as FragmentInvestSdholdingsBinding
import app.logging6.Analytics

/**
 * Implements the view, selection and listener interfaces, so the presenter, adapter, swipe layout,
 * search box and sort spinner all call back into this one object.
 */
class SdHoldingsFragment : EvlaRoBaseFragment(),
    AccountView, HoldingsView, CollectionSink,
    SwipeRefreshLayout.OnRefreshListener, SearchViewCustom.SearchListener,
    AdapterView.OnItemSelectedListener {
    private val binding by viewBinding { fragment -> FragmentInvestSdholdingsBinding.inflate(fragment.layoutInflater) }
    private val logTag = SdHoldingsFragment::class.java.simpleName
    /**
     * Read from the "isSearch" argument; when true the presenter is paused, no options menu is
     * inflated, and hideContent and onActivityResult finish the hosting HoldingsSearchActivity.
     */
    private var searchMode = false
    private var presenter: HoldingsPresenter? = null
    /**
     * Created empty in onCreate and shared with the presenter; its selectedHoldings map is what
     * the trade button sends to closePositions.
     */
    lateinit var mSDHoldingsAdapter: HoldingsAdapter
    private lateinit var alertDialogSort: Spinner
    /**
     * Position in the sort_holdings_criteria array; updated both by the spinner adapter's callback
     * and by onItemSelected.
     */
    private var sortIndex = 0
    /**
     * Set true by onRefresh just before loading, and reset to false by showHoldings,
     * onRefreshFinished and an account change; passed to loadPortfolios and returned by
     * isEditable.
     */
    private var loaded = false

    //Holds the toolbar menu that shows holding number,close holdingaction mode etc.
    private var actionMode: ActionMode? = null
    /**
     * Stops a second ActionMode from starting while one is open; it is reset only in
     * onDestroyActionMode.
     */
    private var actionModeActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true) // Allows this fragment to load custom menus
        // The adapter must exist before the presenter, which takes it as an argument; creating it
        // here also fills the lateinit before onCreateView uses it.
        mSDHoldingsAdapter = HoldingsAdapter(requireContext(), ArrayList(), this, true)
        presenter = HoldingsPresenter(requireContext(), this, mSDHoldingsAdapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments, or no "isSearch" key, the fragment runs in normal tab mode.
        searchMode = arguments?.getBoolean("isSearch") ?: false



        presenter?.setPaused(searchMode)

        binding.listHoldings.layoutManager = InvestLinearLayoutMgr(context, false)
        binding.listHoldings.adapter = mSDHoldingsAdapter

        binding.swipeRefresh.setOnRefreshListener(this)

        // Loading starts before the spinner and list setup, so the progress bar shows at once.
        loadHoldings()

        setupSortSpinner()



        presenter?.setupHoldingList(resources, requireContext(), binding.listHoldings)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!searchMode && activity != null && !requireActivity().isFinishing) {
            inflater.inflate(R.menu.menu_invest_new_holdings, menu)
            // The compact toggle is hidden right after inflation, leaving sort and search as the
            // visible actions.
            menu.findItem(R.id.action_compact).isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden && activity != null && !requireActivity().isFinishing) {
            requireActivity().title = getString(InvestTab.HOLDINGS.titleResource)
        }

        // When hidden, quote streaming and the timer stop and any open ActionMode is finished, so
        // the selection bar does not stay over another tab.
        if (hidden) {
            presenter?.stopStreamTimer()
            presenter?.cancelTimerTask()
            if(actionModeActive){
                actionMode?.finish()
            }
        } else if(activity != null && !requireActivity().isFinishing){
            requireActivity().title = getString(InvestTab.HOLDINGS.titleResource)
            // Coming back into view refreshes the holdings and registers this fragment's menu
            // options with the host again.
            presenter?.refreshHoldings()
            (activity as InvestHomeView?)!!.setMenuOptions(true,false,this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the presenter reference turns every later presenter?. call from a late callback
        // into a no-op.
        presenter?.stopStreamTimer()
        presenter?.stopStreamTimer()
        presenter = null
    }

    override fun onRefresh() {
        // The swipe spinner is dismissed at once because loadHoldings shows its own progress bar.
        binding.swipeRefresh.isRefreshing = false
        loaded = true
        if(actionModeActive){
            // Any selection bar is closed before the reload so it cannot refer to holdings from
            // the old list.
            actionMode?.finish()
        }

        loadHoldings()
    }

    override fun refresh() {
        // Unlike loadHoldings, this keeps the current selection and shows no progress bar.
        presenter?.refreshHoldings()
    }

    override fun onQueryChange(q: String?) {
        // A null query becomes an empty string, and query change and submit filter the same way.
        presenter?.filterHoldings(q ?: "")
    }

    override fun onQuerySubmit(query: String?) {
        presenter?.filterHoldings(query ?: "")
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.show()
        binding.quoteAttribution.visibility = View.GONE
        // The quote attribution is hidden while the progress bar shows; hideLoading reverses this.
        super.showLoading()
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.progressBar.hide()
        binding.quoteAttribution.visibility = View.VISIBLE
    }

    override fun setEmptyStateVisible(visible:Boolean?) {
        // A null argument is treated as false, so the empty label hides and the attribution shows.
        binding.tvHoldingsNoResults.visibility = if(visible == true) View.VISIBLE else View.GONE
        binding.quoteAttribution.visibility = if(visible == true) View.GONE else View.VISIBLE

    }

    override fun updateControls(enableSort: Boolean, enablePosChart: Boolean) {
        // The list container follows enableSort alone.
        binding.listContainer.visibility = if (enableSort) View.VISIBLE else View.GONE
    }

    override fun bindTransaction(transactionException: ServiceError) {
        val listener = DialogInterface.OnClickListener {_,_ -> this.returnToHome()}
        // Pressing OK on the error dialog returns the user home.
        showDialog(transactionException!!.title, transactionException.message, getString(R.string.ok_button), null, listener, null)

    }

    override fun showContent() {
        binding.swipeRefresh.isRefreshing = false
    }

    fun onRefreshFinished() {
        binding.swipeRefresh.isRefreshing = false
        loaded = false
    }

    /**
     * True only between a pull-to-refresh and the next showHoldings, onRefreshFinished or account
     * change.
     */
    override val isEditable: Boolean get() = loaded

    override fun hideContent() {
        // The casts assume the host is HoldingsSearchActivity in search mode and InvestHomeView
        // otherwise; outside search mode the host moves to the Trades tab.
        if (searchMode) {
            (activity as HoldingsSearchActivity).finishWithResult()
        } else {
            (activity as InvestHomeView?)?.setCurrentTab(InvestTab.TRADES.id)
        }
    }

    private fun setupSortSpinner() {
        val criteria = resources.getStringArray(R.array.sort_holdings_criteria)
        alertDialogSort = binding.spinnerSort.apply {
            adapter = AccountSpinnerAdapter(requireActivity(), criteria.toMutableList(), R.layout.invest_account_picker_list_item,
                2131361980, sortIndex) {
                AnalyticsTracker.getInstance().trackActionOnPage("Holdings", "Invest", "", criteria[it])
                sortIndex = it
                // Criteria are read in pairs: index 3 gives setScrollPosition(1, false) and index
                // 4 gives (2, true), so index/2 picks the pair and even or odd picks its first or
                // second entry.
                presenter?.setScrollPosition(sortIndex / 2, sortIndex % 2 == 0)
                setSortSpinnerVisible(true)
            }
            // The fragment also hears item selection, and onItemSelected repeats the same update.
            onItemSelectedListener = this@SdHoldingsFragment
        }
    }

    private fun loadHoldings() {
        // Order: drop the old selection, show progress, start streaming quotes, then load
        // portfolios only while attached to an activity.
        clearSelection()
        showLoading()
        presenter?.startQuoteStreaming()
        Analytics.log(logTag + "startLoadingPortfoliosData")
        if (activity != null) {
            presenter?.loadPortfolios(loaded)
        }
    }


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        setSortSpinnerVisible(true)
        sortIndex = position
        // Same index-to-scroll mapping as the spinner adapter's callback; the spinner is then
        // shrunk to 0x0.
        presenter?.setScrollPosition(sortIndex / 2, sortIndex % 2 == 0)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Nothing to do here
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_compact -> {
                presenter?.toggleViewMode(item, requireContext())


                true
            }
            R.id.action_sort_holdings -> {
                AnalyticsTracker.getInstance().trackActionOnPage("Holdings", "Invest", "", "Sort")
                // The spinner is given 1x1 size before performClick opens its dropdown from the
                // menu action; a later selection shrinks it back.
                setSortSpinnerVisible(false)
                alertDialogSort.performClick()
                true
            }
            R.id.action_invest_search -> {
                //Open holdings search page
                (activity as SDHomeActivity).openHoldingsSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Sizes the sort spinner 0x0 when hidden and 1x1 otherwise.
    fun setSortSpinnerVisible(isHidden: Boolean) {
        // A true argument gives 0 and false gives 1; Gravity.END keeps the tiny spinner at the end
        // of its row.
        val value = if (isHidden) 0 else 1
        alertDialogSort.layoutParams = LinearLayout.LayoutParams(value, value).apply {
            gravity = Gravity.END
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // In search mode any result finishes the search screen; otherwise only RESULT_OK with
        // request code 17 switches to the Trades tab.
        if (searchMode) {
            (activity as HoldingsSearchActivity).finishWithResult()
        } else if (activity != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 17) {
                (activity as SDHomeActivity).setCurrentTab(InvestTab.TRADES.id)
            }
        }
    }

    override fun addAll(holdings: List<Holding?>?) {
        Analytics.log(logTag + "onCheckBoxClicked")
        // A non-empty selection opens or updates the ActionMode with the count as its title; a
        // null or empty one closes it.
        if (!holdings.isNullOrEmpty()) {
            startActionMode2(holdings.size)
        } else {
            actionMode?.finish()
        }
    }

    override fun add(holding: Holding?) {
        Analytics.log(logTag + "gotoSDHoldingDetails")
        // The holding goes into the bundle under KEY_SELECTED_HOLDING, and details open only if
        // the presenter has a quote for its symbol; otherwise nothing happens.
        if (holding != null) {
            val bundle = Bundle().apply {
                putParcelable("KEY_SELECTED_HOLDING", holding)
            }
            val quote2 = presenter?.getQuote(holding.symbol)
            if (quote2 != null) {
                QuoteDetailsActivity.startFromFragment(quote2, this, context, bundle)
            }
        }
    }

    override fun showAccountDetails(position: Int, account: InvestmentAccountInfo?) {
        Analytics.log(logTag + "onAcctSelected")
        clearSelection()
        //reload page when the user selects another account
        loaded = false
        // INVISIBLE keeps the list's space in the layout until showHoldings makes it visible
        // again.
        binding.listContainer.visibility = View.INVISIBLE
        loadHoldings()
    }

    override fun clear() {
        showErrorDialog(getString(R.string.portfolios_select_one_stock_title), getString(R.string.portfolios_select_one_stock_msg))

    }

    override fun showHoldings(holding: List<Holding>) {
        // The list goes to the presenter with false, then progress and the empty label hide and
        // the list and attribution show.
        presenter?.setHoldings(holding, false)
        binding.progressBar.hide()
        binding.tvHoldingsNoResults.visibility = View.GONE
        binding.listContainer.visibility = View.VISIBLE
        binding.quoteAttribution.visibility = View.VISIBLE
        hideLoadingIndicator()
        loaded = false
    }

    fun hideLoadingIndicator() {
        binding.quoteAttribution.updateAttribution(false, null)
    }

    fun onDataChanged() {}

    //****************Action Mode******************
    private fun startActionMode2(count:Int){
        // Only the first call disables the drawer and starts the mode; later calls just update the
        // title count.
        if (!actionModeActive) {
            (requireActivity() as? InvestHomeView)?.setDrawerEnabled(false)
            actionModeActive = true
            actionMode = requireActivity().startActionMode(createActionModeCallback())
        }
        setActionTitle(count)
    }

    private fun setActionTitle(count:Int){
        actionMode?.title = count.toString()
    }
    private fun clearSelection(){
        mSDHoldingsAdapter.clearSelection()
    }

    private fun createActionModeCallback(): ActionMode.Callback {
        return object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {

                Analytics.log(logTag + "onCreateActionMode")
                // Row swiping is turned off while the selection bar is open and turned back on in
                // onDestroyActionMode.
                mSDHoldingsAdapter.isSwipeEnabled = false
                mSDHoldingsAdapter.setSwipeState(true)
                // The trade entry uses an action view, so its click goes to onTradeClick rather
                // than onActionItemClicked, which returns false.
                actionMode?.menuInflater?.inflate(R.menu.menu_invest_holdings, menu)
                (menu?.findItem(R.id.action_trade_holdings)?.actionView as TextView).setOnClickListener{view -> onTradeClick(this@SdHoldingsFragment, view)
                }
                return true
            }
            override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode?) {
                mSDHoldingsAdapter.isSwipeEnabled = true
                Analytics.log(logTag + "onDestroyActionMode")
                actionModeActive = false
                // Empties the selected-holdings map and the adapter selection, then re-enables the
                // drawer if the host is InvestHomeView.
                mSDHoldingsAdapter.selectedHoldings.clear()
                clearSelection()

                mSDHoldingsAdapter.setSwipeState(false)

                if (requireActivity() is InvestHomeView) {
                    (requireActivity() as InvestHomeView).setDrawerEnabled(true)
                }

            }
        }
    }
    private fun onTradeClick(fragment: SdHoldingsFragment, view: View?) {
        // Acts only when the clicked view is tradeButtonWithText; the selected holdings are copied
        // into a list with toList for closePositions.
        if (view!!.id == R.id.tradeButtonWithText) {
            Analytics.log(fragment.logTag + "onTradeButtonClick")
            fragment.clearSelection()
            fragment.presenter?.closePositions(fragment.mSDHoldingsAdapter.selectedHoldings.values.toList())
        }
    }

}
