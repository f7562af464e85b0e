/*
 * Hosts the self-directed investing home. A bottom navigation bar switches among four fragments
 * that are added once, hidden, and then shown or hidden by tag, while the side drawer and menu
 * actions go to InvestNavigationPresenter. Trade fragments ask for picker screens through the
 * TradesFragmentListener callbacks. Each callback stores the asking fragment in requestFragment
 * and launches TradeStockValuesSelectorActivity. The matching launcher then converts the picked
 * position or value through the presenter and hands it back to that fragment. onCreate must
 * register the launchers before it processes the launch intent, because that step can already open
 * orders or watchlists.
 */
package com.dralevan.MobileBanking.evlaRo.selfdirectedhome

import app.invest.quotes.AccountView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradeFragment
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradeStockValuesSelectorActivity
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradesFragmentListener
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradesOptionsFragment
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradesStocksFragment
import com.dralevan.MobileBanking.evlaRo.history.InvestHistoryActivity
import com.dralevan.MobileBanking.evlaRo.holdings.search.HoldingsSearchActivity
import com.dralevan.MobileBanking.evlaRo.orders.view.OrdersActivity
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity
import com.dralevan.MobileBanking.evlaRo.research.search.QuoteSearchActivity
import com.dralevan.MobileBanking.evlaRo.research.search.SearchSource
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity
import com.dralevan.MobileBanking.evlaRo.watchlist.WatchlistActivity
import com.dralevan.MobileBanking.settings.SettingsActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.invest.common.InvestTab
import ui.binding.InvestSdHomeBinding
import app.faq.category.FaqType
import app.talvivel.ui.SdHoldingsFragment
import app.home.InvestHomeView
import app.home.InvestNavigationPresenter
import app.invest.InvestState
import java.util.Objects
import invest.overview.InvestOverviewFragment
import app.quotedetail.Quote2
import research.ResearchFragment
import app.support.ViewStyler
import app.tracking2.AnalyticsTracker
import app.trading.OptionStrategy
import app.trading.TransactionType
import app.trading.OrderPriceType
import app.trading.PriceType
import app.trading.Duration
import app.invest.transfer.TransferDirection
import app.invest.transfer.TransferDirectionListener
import app.invest.transfer.TransferDirectionSheet

/**
 * Acts as the presenter's view and as the listener for bottom navigation, trade fragment picker
 * requests and transfer direction choices, so one instance receives callbacks from all of them.
 */
class SDHomeActivity : EvlaRoBaseActivity(), InvestHomeView,
    BottomNavigationView.OnNavigationItemSelectedListener,
    TradesFragmentListener, TransferDirectionListener {
    /**
     * Inflated lazily by ActivityBindingFactory on first access, which is setContentView in
     * onCreate; every view lookup in this class goes through it.
     */
    private val binding: InvestSdHomeBinding by viewBinding(ActivityBindingFactory())
    /**
     * Created in onCreate with this activity passed for all three arguments; onDestroy,
     * setMenuOptions and the drawer setup all need onCreate to have run first.
     */
    private lateinit var presenter: InvestNavigationPresenter

    /**
     * There is one launcher per picker kind or destination screen. All of them are lateinit and
     * are assigned only in registerLaunchers, so any open or picker method called before onCreate
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var transactionTypeLauncher: ActivityResultLauncher<Intent>
    private lateinit var orderTypeLauncher: ActivityResultLauncher<Intent>
    private lateinit var durationTypeLauncher: ActivityResultLauncher<Intent>
    private lateinit var strategyTypeLauncher: ActivityResultLauncher<Intent>
    private lateinit var basedOnTypeLauncher: ActivityResultLauncher<Intent>
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var searchLauncher: ActivityResultLauncher<Intent>
    private lateinit var historyLauncher: ActivityResultLauncher<Intent>
    private lateinit var ordersLauncher: ActivityResultLauncher<Intent>
    private lateinit var watchlistLauncher: ActivityResultLauncher<Intent>
    private lateinit var holdingsSearchLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds the fragment that last asked for a picker; the picker launchers deliver their result
     * to it. It is a single slot, so a newer request replaces an older one whose result has not
     * come back yet.
     */
    private var requestFragment: Fragment? = null
    /**
     * Tag of the visible tab fragment. It stays empty until the first tab is shown, and
     * navigateToTab checks that to decide whether overview must be shown first.
     */
    private var currentFragmentTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        presenter = InvestNavigationPresenter(this, this, this)
        binding.investSdBottomNavView.setOnNavigationItemSelectedListener(this)

        // Launchers are registered here, before the activity starts, as the Activity Result API
        // requires. This also happens before processLaunchIntent because navigateToTab may launch
        // orders or watchlists right away.
        registerLaunchers()
        processLaunchIntent()
        // Wires the side navigation to the presenter, which builds the drawer toggle from the
        // action bar, drawer layout, toolbar and side view.
        setUpNavDrawer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 17 with RESULT_OK is handled here, and it switches to the trades tab;
        // results for the registered launchers arrive in their own callbacks instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            setCurrentTab(InvestTab.TRADES.id)
        }
    }

    override fun onBackPressed() {
        // Tab switches in this class never add back stack entries, because showFragmentByTag is
        // always called with false. Back with an empty stack therefore shows the close
        // confirmation instead of finishing directly.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            showCloseConfirmation()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's menu listeners and the stored picker fragment reference when
        // the activity is destroyed.
        presenter.clearMenuListeners()
        requestFragment = null
    }

    /**
     * Adds all four tab fragments hidden in one transaction. The index in the list must match
     * InvestTab.fromId so each fragment gets the tag its tab later looks up.
     */
    private fun setUpFragments() {
        val fragments = listOf<EvlaRoBaseFragment>(
            InvestOverviewFragment.createInstance(),
            SdHoldingsFragment(),
            TradeFragment(),
            ResearchFragment()
        )
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            ft.add(
                R.id.invest_sd_fragment_container, fragment, InvestTab.fromId(
                    i
                ).fragmentTag
            )
            ft.hide(fragment)
        }
        // commitNow runs the transaction synchronously, so the tagged fragments already exist when
        // navigateToTab looks them up right afterwards; a plain commit could leave
        // findFragmentByTag returning null there.
        ft.commitNow()
    }

    private fun showFragmentByTag(fragmentTag: String, addToBackStack: Boolean) {
        // Selecting the tab that is already visible does nothing, so the same fragment is not
        // hidden and shown in one transaction.
        if (fragmentTag == this.currentFragmentTag) {
            return
        }
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val newFragment: Fragment? = supportFragmentManager.findFragmentByTag(fragmentTag)
        // If no fragment is found for either tag, that side of the transaction is skipped.
        // currentFragmentTag is still updated, so a tag with no fragment becomes the current one.
        val oldFragment: Fragment? = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        if (newFragment != null) {
            ft.show(newFragment)
            if (addToBackStack) {
                // Pushes only when the new fragment exists. Popping the entry reverses the whole
                // transaction, both the show and the hide.
                ft.addToBackStack(null)
            }
        }
        if (oldFragment != null) {
            ft.hide(oldFragment)
        }
        ft.commit()
        this.currentFragmentTag = fragmentTag
    }

    public override fun openWatchlists() {
        val intent = Intent(this, WatchlistActivity::class.java)
        watchlistLauncher.launch(intent)
    }

    public override fun openHistory() {
        val intent = Intent(this, InvestHistoryActivity::class.java)
        historyLauncher.launch(intent)
    }

    public override fun openOrders() {
        val intent = Intent(this, OrdersActivity::class.java)
        ordersLauncher.launch(intent)
    }

    public override fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        // SHOW_FRAGMENT tells SettingsActivity which page to open; a RESULT_OK from it restarts
        // this activity through settingsLauncher.
        intent.putExtra("SHOW_FRAGMENT", "INVEST_SETTINGS")
        settingsLauncher.launch(intent)
    }

    public override fun showAccountName(name: String) {
        // Sets the activity title, which resetToolbar later copies back onto the toolbar.
        title = name
    }

    // The toolbar goes back to the activity's title (the account name) after modify mode or search.
    override fun resetToolbar() {
        mToolbar.title = title
    }

    override fun isDrawerOpen(): Boolean {
        return darkTheme
    }

    fun setUpNavDrawer() {
        binding.investSdSideNavView.setNavigationItemSelectedListener(presenter)
        presenter.setupDrawerToggle(
            this,
            supportActionBar,
            binding.investSdDrawerLayout,
            mToolbar,
            binding.investSdSideNavView
        )
    }

    fun closeDrawer() {
        binding.investSdDrawerLayout.closeDrawers()
    }

    public override fun setDrawerEnabled(enabled: Boolean) {
        val nav: BottomNavigationView = binding.investSdBottomNavView
        // Toggles the bottom navigation bar; GONE also removes the bar's layout space, so the
        // content can use it.
        nav.setVisibility(if (enabled) View.VISIBLE else View.GONE)
    }

    public override fun openTransfers() {
        // The sheet is built with this activity, which implements TransferDirectionListener,
        // together with the custom theme flag from ViewStyler.
        val sheet = TransferDirectionSheet.newInstance(
            this,
            ViewStyler.isCustomThemeEnabled()
        )
        sheet.show(supportFragmentManager, sheet.getTag())
    }

    public override fun getCurrentTab(): Int {
        val item: Int
        // Maps the selected bottom item back to its InvestTab id; any other item id gives 0.
        when (binding.investSdBottomNavView.getSelectedItemId()) {
            R.id.invest_sd_overview_bottom_nav_tab -> item =
                InvestTab.OVERVIEW.id

            R.id.invest_sd_holdings_bottom_nav_tab -> item =
                InvestTab.HOLDINGS.id

            R.id.invest_sd_trades_bottom_nav_tab -> item =
                InvestTab.TRADES.id

            R.id.invest_sd_research_bottom_nav_tab -> item =
                InvestTab.RESEARCH.id

            else -> item = 0
        }
        return item
    }

    public override fun setCurrentTab(tab: Int) {
        val nav: BottomNavigationView = binding.investSdBottomNavView
        // The tab id is used as a menu index, so the bottom menu order must match the InvestTab
        // ids. Selecting the item fires onNavigationItemSelected, which shows the matching
        // fragment by tag.
        nav.setSelectedItemId(nav.getMenu().getItem(tab).itemId)
    }

    private fun navigateToTab(tab: Int) {
        val overview: Int = InvestTab.OVERVIEW.id
        val lastBottomTab: Int = InvestTab.RESEARCH.id
        // Ids from OVERVIEW to RESEARCH are the four bottom tabs. Any other id is a screen or
        // dialog opened on top of the home.
        if (tab in overview..lastBottomTab) {
            setCurrentTab(tab)
        } else {
            if (currentFragmentTag.isEmpty()) {
                // No tab shown yet: ensure overview is showing before navigating elsewhere
                showFragmentByTag(InvestTab.OVERVIEW.fragmentTag, false)
            }
            // Example: a launch with TAB_TO_LOAD set to InvestTab.ORDERS.id first shows the
            // overview fragment by tag, then opens OrdersActivity, and that screen's RESULT_OK
            // later selects the trades tab.
            if (tab == InvestTab.TRANSFERS.id) {
                presenter.showAccountDialog()
            } else if (tab == InvestTab.TRANSFERS_IN.id) {
                presenter.onDirectionChanged(TransferDirection.IN)
            } else if (tab == InvestTab.TRANSFERS_OUT.id) {
                presenter.onDirectionChanged(TransferDirection.OUT)
            } else if (tab == InvestTab.ORDERS.id) {
                openOrders()
            } else if (tab == InvestTab.WATCHLISTS.id) {
                openWatchlists()
            } else {
                // An id that matches no case falls back to the first bottom menu item.
                setCurrentTab(0)
            }
        }
    }

    public override fun getToolbar(): Toolbar {
        return mToolbar
    }

    public override fun onOptionsFragmentCreated(
        fragment: TradesOptionsFragment,
        args: Bundle?
    ) {
        // Each picker callback below follows one pattern: it remembers the asking fragment, tags
        // the caller's bundle with a FaqType, and launches the selector through the launcher that
        // reads that kind of result. This one pairs STRATEGY with strategyTypeLauncher.
        requestFragment = fragment
        val intent = Intent(
            this,
            TradeStockValuesSelectorActivity::class.java
        )
        // putSerializable writes into the caller's own bundle. With null args the selector gets no
        // extras at all, not even FAQ_TYPE.
        if (args != null) {
            args.putSerializable("FAQ_TYPE", FaqType.STRATEGY)
            intent.putExtras(args)
        }
        strategyTypeLauncher.launch(intent)
    }

    public override fun onFragmentCreated(fragment: Fragment, args: Bundle?) {
        requestFragment = fragment
        val intent = Intent(
            this,
            TradeStockValuesSelectorActivity::class.java
        )
        if (args != null) {
            // Pairs TRANSACTION_TYPE with transactionTypeLauncher, which handles both stocks and
            // options fragments.
            args.putSerializable("FAQ_TYPE", FaqType.TRANSACTION_TYPE)
            intent.putExtras(args)
        }
        transactionTypeLauncher.launch(intent)
    }

    public override fun onFragmentStarted(fragment: Fragment, args: Bundle?) {
        requestFragment = fragment
        val intent = Intent(
            this,
            TradeStockValuesSelectorActivity::class.java
        )
        if (args != null) {
            // Requests the ORDER_DURATION picker; durationTypeLauncher reads its result.
            args.putSerializable("FAQ_TYPE", FaqType.ORDER_DURATION)
            intent.putExtras(args)
        }
        durationTypeLauncher.launch(intent)
    }

    public override fun onFragmentResumed(fragment: Fragment, args: Bundle?) {
        requestFragment = fragment
        val intent = Intent(
            this,
            TradeStockValuesSelectorActivity::class.java
        )
        if (args != null) {
            // Requests the BASED_ON picker; basedOnTypeLauncher reads only the selected_value
            // string from its result.
            args.putSerializable("FAQ_TYPE", FaqType.BASED_ON)
            intent.putExtras(args)
        }
        basedOnTypeLauncher.launch(intent)
    }

    public override fun onFragmentDestroyed(fragment: Fragment, args: Bundle?) {
        requestFragment = fragment
        val intent = Intent(
            this,
            TradeStockValuesSelectorActivity::class.java
        )
        if (args != null) {
            // Requests the ORDER_TYPE picker, whose result comes back through orderTypeLauncher.
            args.putSerializable("FAQ_TYPE", FaqType.ORDER_TYPE)
            intent.putExtras(args)
        }
        orderTypeLauncher.launch(intent)
    }

    public override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Overview and holdings also log an analytics state, while trades and research only switch
        // fragments. Returning true for every id lets the item show as selected.
        when (item.itemId) {
            R.id.invest_sd_overview_bottom_nav_tab -> {
                AnalyticsTracker.getInstance().trackState("Overview", "Invest", "")
                showFragmentByTag(InvestTab.OVERVIEW.fragmentTag, false)
            }

            R.id.invest_sd_holdings_bottom_nav_tab -> {
                AnalyticsTracker.getInstance().trackState("Holdings", "Invest", "")
                showFragmentByTag(InvestTab.HOLDINGS.fragmentTag, false)
            }

            R.id.invest_sd_trades_bottom_nav_tab -> showFragmentByTag(
                InvestTab.TRADES.fragmentTag, false
            )

            R.id.invest_sd_research_bottom_nav_tab -> showFragmentByTag(
                InvestTab.RESEARCH.fragmentTag, false
            )
        }
        return true
    }

    public override fun onDirectionChanged(direction: TransferDirection) {
        val intent = Intent(this, TransferActivity::class.java)
        val bundle = Bundle()
        // TransferActivity gets the direction under SELECTED_DIRECTION and is started with request
        // code 98 instead of through a launcher.
        bundle.putSerializable("SELECTED_DIRECTION", direction)
        intent.putExtras(bundle)
        startActivityForResult(intent, 98)
    }

    private fun registerLaunchers() {
        // Each result callback requires a non-null ActivityResult. It ignores any result other
        // than RESULT_OK, and it also ignores a missing data intent. selected_value_position
        // defaults to 0 when absent.
        transactionTypeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val position: Int = intent.getIntExtra(
                        "selected_value_position",
                        0
                    )
                    val value: String? = intent.getStringExtra(
                        "selected_value"
                    )
                    // Stocks map the picked row by position alone through toPositionAction, while
                    // options also pass the picked text to toOrderAction. A requestFragment of any
                    // other type receives nothing.
                    if (requestFragment is TradesStocksFragment) {
                        val action: TransactionType = presenter.toPositionAction(position)
                        (requestFragment as TradesStocksFragment).setTransactionType(action)
                    } else if (requestFragment is TradesOptionsFragment) {
                        val orderAction: TransactionType = presenter.toOrderAction(
                            position,
                            value
                        )
                        (requestFragment as TradesOptionsFragment).onTransactionTypePicked(
                            orderAction
                        )
                    }
                }
            }
        }

        orderTypeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val position: Int = intent.getIntExtra(
                        "selected_value_position",
                        0
                    )
                    val value: String? = intent.getStringExtra(
                        "selected_value"
                    )
                    if (requestFragment is TradesStocksFragment) {
                        // Stocks map the order type by position, while options map the spread
                        // order type by its text. For options, selected_value must be present,
                        // since Objects.requireNonNull throws when it is null.
                        val orderType: OrderPriceType = presenter.toBasicOrderType(position)
                        (requestFragment as TradesStocksFragment).setOrderType(orderType)
                    } else if (requestFragment is TradesOptionsFragment) {
                        val spreadOrderType: OrderPriceType = presenter.toSpreadOrderType(
                            Objects.requireNonNull(value)!!
                        )
                        (requestFragment as TradesOptionsFragment).onOrderTypePicked(
                            spreadOrderType
                        )
                    }
                }
            }
        }

        durationTypeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val position: Int = intent.getIntExtra(
                        "selected_value_position",
                        0
                    )
                    val value: String? = intent.getStringExtra(
                        "selected_value"
                    )
                    if (requestFragment is TradesStocksFragment) {
                        // Both fragment kinds convert the same way, from position plus text, and
                        // both need selected_value to be present.
                        val timeInForce: Duration = presenter.toTimeInForce(
                            position,
                            Objects.requireNonNull(value)!!
                        )
                        (requestFragment as TradesStocksFragment).setDuration(timeInForce)
                    } else if (requestFragment is TradesOptionsFragment) {
                        val timeInForce: Duration = presenter.toTimeInForce(
                            position,
                            Objects.requireNonNull(value)!!
                        )
                        (requestFragment as TradesOptionsFragment).onDurationPicked(timeInForce)
                    }
                }
            }
        }

        strategyTypeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val position: Int = intent.getIntExtra(
                        "selected_value_position",
                        0
                    )
                    val value: String? = intent.getStringExtra(
                        "selected_value"
                    )
                    // requestFragment must be a TradesOptionsFragment here, as it is when the
                    // request came from onOptionsFragmentCreated, and selected_value must be
                    // present.
                    val strategy: OptionStrategy = presenter.toOptionStrategy(
                        position,
                        Objects.requireNonNull(value)!!
                    )
                    (requestFragment as TradesOptionsFragment).onStrategyPicked(strategy)
                }
            }
        }

        basedOnTypeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val value: String? = intent.getStringExtra(
                        "selected_value"
                    )
                    // Only the text is used here, and the position is not read. requestFragment
                    // must be a TradesOptionsFragment, as with the strategy picker.
                    val priceType: PriceType = presenter.toPriceType(
                        Objects.requireNonNull(value)!!
                    )
                    (requestFragment as TradesOptionsFragment).onBasedOnPicked(priceType)
                }
            }
        }

        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK from settings rebuilds this screen: the old instance finishes and a
                // fresh one starts in a cleared task. The new intent has no FROM_DASHBOARD, so
                // processLaunchIntent takes its plain branch, sets up fragments and navigates to
                // tab 0.
                finish()
                val intent = Intent(this, SDHomeActivity::class.java)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                intent.putExtra("TAB_TO_LOAD", 0)
                val account = InvestState.getInstance().optionsData.selectedAccount
                // processLaunchIntent reads this extra only when FROM_DASHBOARD is present.
                intent.putExtra("SELECTED_ACCOUNT_NUMBER", account?.accountNumber)
                startActivity(intent)
            }
        }

        searchLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    // A missing SELECTED_QUOTE extra reads as null, and that value is still
                    // wrapped in Quote2 before the details screen opens.
                    val selectedQuote: Quote? = intent.getParcelableExtra(
                        "SELECTED_QUOTE"
                    )
                    QuoteDetailsActivity.startForActivity(
                        Quote2(selectedQuote),
                        this,
                        this,
                        null
                    )
                }
            }
        }

        historyLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                // History, orders, watchlists and holdings search all return to the trades tab on
                // RESULT_OK.
                setCurrentTab(InvestTab.TRADES.id)
            }
        }

        ordersLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                setCurrentTab(InvestTab.TRADES.id)
            }
        }

        watchlistLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                setCurrentTab(InvestTab.TRADES.id)
            }
        }

        holdingsSearchLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                setCurrentTab(InvestTab.TRADES.id)
            }
        }
    }

    private fun processLaunchIntent() {
        // Intent from the dashboard needs processing
        val fromDashboard: Boolean = getIntent() != null && getIntent().hasExtra("FROM_DASHBOARD")
        if (fromDashboard) { // Coming from Dashboard
            // The dashboard branch updates screen size, builds the fragments, selects the passed
            // account in InvestState and stores relayState as the account nickname. The nickname
            // is null when that extra is absent.
            updateScreenSize()
            setUpFragments()
            if (getIntent().hasExtra("SELECTED_ACCOUNT_NUMBER")) {
                InvestState.getInstance().optionsData.selectAccount(getIntent().getStringExtra("SELECTED_ACCOUNT_NUMBER"))
            }
            InvestState.getInstance().setAccountNickname(getIntent().getStringExtra("relayState"))
            var tabToLoad: Int = 0
            if (getIntent() != null) {
                // Example: a missing TAB_TO_LOAD reads as 0, so the Overview state is logged and 0
                // is passed to navigateToTab.
                tabToLoad = getIntent().getIntExtra("TAB_TO_LOAD", 0)
            }
            if (tabToLoad == 0) {
                AnalyticsTracker.getInstance().trackState("Overview", "Invest", "")
            }
            navigateToTab(tabToLoad)
        } else {
            setUpFragments()
            // Without TAB_TO_LOAD no navigation runs here, so all four fragments added above stay
            // hidden until a bottom item is selected.
            if (getIntent() != null && getIntent().hasExtra("TAB_TO_LOAD")) {
                val tabToLoad: Int = getIntent().getIntExtra("TAB_TO_LOAD", 0)
                navigateToTab(tabToLoad)
            }
        }
    }

    public override fun refreshOrders() {
        // Nothing to do on this screen
    }

    public override fun setMenuOptions(
        resetMenuItems: Boolean,
        isSellTicket: Boolean,
        accountview: AccountView
    ) {
        // Menu item visibility is handled by the presenter; this only forwards the flags and the
        // account view.
        presenter.setMenuItemsVisible(resetMenuItems, isSellTicket, accountview)
    }

    // =====================================================================================================
    // Launchers
    // =====================================================================================================
    fun openHoldingsSearch() {
        val intent = Intent(this, HoldingsSearchActivity::class.java)
        holdingsSearchLauncher.launch(intent)
    }

    fun openQuoteSearch() {
        // SearchSource.RECENT_QUOTE is handed to the search screen. A picked quote comes back
        // through searchLauncher, which opens its details.
        val intent: Intent =
            QuoteSearchActivity.newIntent(this, SearchSource.RECENT_QUOTE)
        searchLauncher.launch(intent)
    }

    public override fun leaveInvest() {
        // Leaving invest is handled by the inherited onCloseInvest.
        onCloseInvest()
    }

    private class ActivityBindingFactory :
        Function1<ComponentActivity, InvestSdHomeBinding> {
        /**
         * Used by the viewBinding delegate. It inflates from the activity's own LayoutInflater
         * with no parent, and setContentView in onCreate attaches the root.
         */
        override fun invoke(activity: ComponentActivity): InvestSdHomeBinding {
            val layoutInflater = activity.getLayoutInflater()
            return InvestSdHomeBinding.inflate(layoutInflater)
        }
    }
}
