/*
 * Shows the snapshot tab: the account list, a total-balance pie chart, teaser banners, the
 * status-tracker and what's-new chips, and separate layouts for no accounts and for a failed load.
 * onViewCreated builds the recyclers, subscribes to the view models and then asks
 * SnapshotViewModel for items. The items result decides which layout is shown, and only a
 * successful result refreshes pie data, binds the list, consumes launch arguments and starts
 * banner loading. Row, menu, header and footer clicks come back through the listener methods and
 * become navigation or invest-data requests on the activity-scoped DashboardViewModel, with
 * analytics recorded first. Adapters, the banner layout manager and the scroll tracker live in
 * nullable fields that onDestroyView releases.
 */
package snapshot2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.account.display.AccountType3 as AccountType
import accounttype.AccountVariant
import navigation.NavigationType as Destination
import app.tracking2.AnalyticsTracker
import app.balance.BalanceHelpBottomSheet
import account.breakdown.BalanceBreakdownDataModel
import account.breakdown.BreakdownViewModel
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.dashboard.ui.disclosures.DisclosureActivity
import com.dralevan.MobileBanking.dashboard.ui.disclosures.SnapshotFooterDisclosureView
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity
import coachmark.CoachmarkBannerInteractor
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.statustracker.model.StatusTrackerActivityData
import com.dralevan.statustracker.view.StatusTrackerActivity
import com.dralevan.statustracker.view.StatusTrackerDetailActivity
import config.ConfigModule
import app.dashboard.DashboardViewModel
import ui.binding.SnapshotBinding
import app.ui.view.DividerItemDecoration2
import di.app.ApplicationScopeProvider
import app.status.resources.FeatureFlagsModule
import app.insights.teaser.TeaserModel
import app.invest.common.InvestTab
import app.account.support.Logger
import app.assets.NavigationHelper
import com.github.mikephil.charting.data.PieData
import app.inject3.TeaserPresenter
import app.result.Resource
import app.result.Success
import app.banking.ui.ScrollPageTracker
import app.shortcut.deeplink.AppShortcutHandler
import snapshot.SnapshotAccount
import teasers.BannerData
import app.teaser.list.TeaserListAdapter
import app.whatsnew2.WhatsNewViewModel
import app.whatsnew.WhatsNewDataModel
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The fragment is both the disclosure footer's listener and the AccountsAdapter click listener, so
 * the adapter built in setupRecyclers calls straight back into the on...Click methods below.
 */
class SnapshotFragment :
    BaseFragment(),
    SnapshotFooterDisclosureView.Listener,
    AccountsAdapter.AccountClickListener {

    companion object {
        /**
         * Used only as the log tag when a snapshot state arrives without user info.
         */
        private val TAG = SnapshotFragment::class.simpleName
    }

    /**
     * Filled by injectSnapshotFragment in onCreate. The three fragment-scoped view models below
     * read it when first accessed, so none of them may be touched before injection has run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val snapshotViewModel by viewModels<SnapshotViewModel> { viewModelFactory }
    private val bannersViewModel by viewModels<WhatsNewViewModel> { viewModelFactory }
    private val accountsViewModel by viewModels<BreakdownViewModel> { viewModelFactory }
    /**
     * Shared with the host activity and built without viewModelFactory. All navigation, account
     * selection and invest-data requests from this screen go through this one instance.
     */
    private val actionsViewModel by activityViewModels<DashboardViewModel>()

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    private var statusTracker: FeatureFlagsModule? = null
    /**
     * Inflated from the fragment's own layoutInflater with no parent; onCreateView returns its
     * root.
     */
    private val viewBinding: SnapshotBinding by viewBinding { fragment ->
        SnapshotBinding.inflate(fragment.layoutInflater)
    }

    private var snapshotAdapter: AccountsAdapter? = null
    private var teaserAdapter: TeaserListAdapter? = null
    /**
     * Holds the horizontal layout manager of bannersRecyclerView set in setupRecyclers, not of the
     * account list. bindBanners needs it to build the scroll tracker, and while it is null no
     * tracker is added.
     */
    private var accountsLayoutManager: LinearLayoutManager? = null
    /**
     * Holds the ScrollPageTracker currently attached to the banner list as a scroll listener. It
     * is kept so that it can be removed before a replacement is added, and again in onDestroyView.
     */
    private var teaserItemDecoration: RecyclerView.OnScrollListener? = null
    /**
     * True until the first banner model arrives, so only that first showBanners call animates the
     * layout change.
     */
    private var firstLoad = true

    override val title: CharSequence
        get() = getString(R.string.snapshot_page_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked from creation until onResume unlocks it again.
        NavigationHelper.lockOrientation(activity)
        // Injection has to come before any view model delegate is read, because they all use
        // viewModelFactory. The cast requires the fragment to be hosted by an Activity.
        ApplicationScopeProvider.get((context as Activity).application)
            .injectSnapshotFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, not only when the fragment itself is destroyed.
        snapshotViewModel.clear()
        snapshotAdapter = null
        // The tracker is removed from the banner list before the reference is dropped, because
        // bindBanners can only remove a tracker it still holds.
        teaserItemDecoration?.let { viewBinding.bannersRecyclerView.removeOnScrollListener(it) }
        teaserItemDecoration = null
        accountsLayoutManager = null
        // The teaser adapter is released before its reference is cleared; setupRecyclers builds a
        // new one for the next view.
        teaserAdapter?.release()
        teaserAdapter = null
    }

    override fun onResume() {
        super.onResume()
        requireActivity()
        // Lifts the lock taken in onCreate.
        activity?.let { NavigationHelper.unlockOrientation(it) }
        bannersViewModel.setLocalNotifyFlag()
        // Screen state is tracked on every resume, so returning from any activity this screen
        // starts records the page again.
        siteCatalyst.trackState("Snapshot", "Tab", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialised before the status-tracker chip click can call ConfigModule.featureFlags().
        ConfigModule.initialize()

        // Adapters must exist before the observers run, because the items observer calls
        // snapshotAdapter?.setItems, which does nothing while the adapter is null.
        setupRecyclers(view)
        observeViewModels()
        // Observers are attached first, so the loading, success or error result this triggers
        // reaches the items observer.
        snapshotViewModel.loadItems()
    }

    /**
     * Footer callbacks each start DisclosureActivity, one with the bank intent and one with the
     * invest intent.
     */
    override fun onBankDisclosureClick() {
        startActivity(DisclosureActivity.bankDisclosuresIntent(requireContext()))
    }

    override fun onInvestDisclosureClick() {
        startActivity(DisclosureActivity.investDisclosuresIntent(requireContext()))
    }

    /**
     * The account variant chooses which menu resource is inflated, and the matching configure
     * helper then makes items visible. Any other variant shows a popup with nothing inflated.
     * Items the helpers leave alone keep the visibility set in the menu resource.
     */
    override fun onAccountMenuClick(
        anchorView: View,
        accountType: AccountType,
        tradingEnabled: Boolean
    ) {
        // Quick Tasks is tracked before the menu is built, even for a variant that gets no items.
        siteCatalyst.trackActionOnPage("Snapshot", "Tab", "", "Quick Tasks")
        val popupMenu = PopupMenu(requireContext(), anchorView)
        val inflater: MenuInflater = popupMenu.menuInflater
        when (accountType.variant) {
            AccountVariant.BANK -> {
                inflater.inflate(R.menu.menu_bank_account, popupMenu.menu)
                configureBankMenu(popupMenu.menu, accountType)
            }
            AccountVariant.INVEST -> {
                inflater.inflate(R.menu.menu_invest_account, popupMenu.menu)
                configureInvestMenu(popupMenu.menu, accountType, tradingEnabled)
            }
            else -> {
                // No Menu
            }
        }
        // Every click is tracked before it is routed. Zelle gets the fixed label "Zelle", and
        // every other item is tracked under its menu title. The when result tells PopupMenu
        // whether the click was handled, and it is false for any id not listed here.
        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_zelle) {
                siteCatalyst.trackActionOnPage("Quick Tasks", "Tab", "Snapshot", "Zelle")
            } else {
                siteCatalyst.trackActionOnPage("Quick Tasks", "Tab", "Snapshot", item.title.toString())
            }

            when (item.itemId) {
                // Invest items ask DashboardViewModel for invest data at a given InvestTab id.
                R.id.action_trade -> {
                    actionsViewModel.fetchInvestData(InvestTab.TRADES.id)
                    true
                }
                R.id.action_orders -> {
                    actionsViewModel.fetchInvestData(InvestTab.ORDERS.id)
                    true
                }
                R.id.action_watchlists -> {
                    actionsViewModel.fetchInvestData(InvestTab.WATCHLISTS.id)
                    true
                }
                R.id.action_transfer_to -> {
                    actionsViewModel.fetchInvestData(InvestTab.TRANSFERS_IN.id)
                    true
                }
                R.id.action_transfer_from -> {
                    actionsViewModel.fetchInvestData(InvestTab.TRANSFERS_OUT.id)
                    true
                }
                // Bank items instead navigate to a Destination.
                R.id.action_transfer -> {
                    actionsViewModel.navigate(Destination.ACTIVITY_TRANSFER)
                    true
                }
                R.id.action_zelle -> {
                    actionsViewModel.navigate(Destination.ACTIVITY_ZELLE)
                    true
                }
                R.id.action_pay_bill -> {
                    actionsViewModel.navigate(Destination.ACTIVITY_PAY_BILLS)
                    true
                }
                R.id.action_deposit -> {
                    actionsViewModel.navigate(Destination.ACTIVITY_DEPOSIT_CHECK)
                    true
                }
                R.id.action_manage_cd -> {
                    actionsViewModel.navigate(Destination.ACTIVITY_CD_MANAGE)
                    true
                }
                R.id.action_manage_alerts -> {
                    actionsViewModel.navigate(Destination.ACTIVITY_ALERTS)
                    true
                }
                else -> false
            }
        }
        popupMenu.show()
    }

    /**
     * A bank row selects that account on the shared view model.
     */
    override fun onBankAccountClick(bankAccount: Account2) {
        actionsViewModel.selectAccount(bankAccount)
    }

    /**
     * An invest row passes its account as a named argument, leaving fetchInvestData's other
     * parameters at their defaults.
     */
    override fun onInvestAccountClick(investAccount: InvestAccount) {
        actionsViewModel.fetchInvestData(investAccount = investAccount)
    }

    /**
     * Type 20 is tracked as "Prospect Wealth" and every other value as "Wealth Overview". The same
     * type is then passed with an InvestAccount to fetchInvestData. handleLaunchArguments calls
     * this with 20 or 21.
     */
    override fun onAccountTypeHeaderClick(type: Int) {
        if (type == 20) {
            siteCatalyst.trackActionOnPage("Snapshot", "Tab", "", "Prospect Wealth")
        } else {
            siteCatalyst.trackActionOnPage("Snapshot", "Tab", "", "Wealth Overview")
        }
        // Whether and when this callback runs is decided by SnapshotViewModel.navigateToAccount.
        snapshotViewModel.navigateToAccount { investAccount: InvestAccount ->
            actionsViewModel.fetchInvestData(type, investAccount)
        }
    }

    /**
     * Shared by the balance container click and the pie chart click.
     */
    private fun openBalanceBreakdown() {
        actionsViewModel.navigate(Destination.FRAGMENT_BALANCE_BREAKDOWN)
    }

    /**
     * Only sets items visible and never hides them. Checking shows transfer, Zelle, pay bill and
     * deposit. Savings shows the same items except pay bill. CD shows manage CD and alerts, IRA
     * shows only alerts, and any other bank type adds nothing. Each findItem result is used
     * directly, so every id used here must exist in menu_bank_account.
     */
    private fun configureBankMenu(menu: Menu, type: AccountType) {
        when (type) {
            AccountType.BANK_CHECKING -> {
                menu.findItem(R.id.action_transfer).isVisible = true
                menu.findItem(R.id.action_zelle).isVisible = true
                menu.findItem(R.id.action_pay_bill).isVisible = true
                menu.findItem(R.id.action_deposit).isVisible = true
            }
            AccountType.BANK_SAVINGS -> {
                menu.findItem(R.id.action_transfer).isVisible = true
                menu.findItem(R.id.action_zelle).isVisible = true
                menu.findItem(R.id.action_deposit).isVisible = true
            }
            AccountType.BANK_CD -> {
                menu.findItem(R.id.action_manage_cd).isVisible = true
                menu.findItem(R.id.action_manage_alerts).isVisible = true
            }
            AccountType.BANK_IRA -> {
                menu.findItem(R.id.action_manage_alerts).isVisible = true
            }
            else -> {
            }
        }
    }

    /**
     * For self-directed accounts, transfer to and from are always shown, while trade, orders and
     * watchlists follow tradingEnabled. This is the only place an item can be set hidden. Robo
     * portfolio and wealth accounts both get only the two transfer items.
     */
    private fun configureInvestMenu(menu: Menu, type: AccountType, tradingEnabled: Boolean) {
        when (type) {
            AccountType.INVEST_SELF_DIRECTED -> {
                menu.findItem(R.id.action_trade).isVisible = tradingEnabled
                menu.findItem(R.id.action_transfer_to).isVisible = true
                menu.findItem(R.id.action_transfer_from).isVisible = true
                menu.findItem(R.id.action_orders).isVisible = tradingEnabled
                menu.findItem(R.id.action_watchlists).isVisible = tradingEnabled
            }
            AccountType.INVEST_ROBO_PORTFOLIO -> {
                menu.findItem(R.id.action_transfer_to).isVisible = true
                menu.findItem(R.id.action_transfer_from).isVisible = true
            }
            AccountType.INVEST_WEALTH -> {
                menu.findItem(R.id.action_transfer_to).isVisible = true
                menu.findItem(R.id.action_transfer_from).isVisible = true
            }
            else -> {
            }
        }
    }

    /**
     * Subscribes to five streams, all tied to viewLifecycleOwner. They stop when the view is
     * destroyed and are set up again by the next onViewCreated.
     */
    private fun observeViewModels() {
        bannersViewModel.getUiStateLiveData().observe(viewLifecycleOwner) { data: WhatsNewDataModel ->
            bindWhatsNewChip(data.whatsNewAvailable, data.whatsNewNotify)
        }

        // Each emission rebinds the outage text and the balance section and sets both click
        // listeners again.
        accountsViewModel.getState().observe(viewLifecycleOwner) { data: BalanceBreakdownDataModel ->
            viewBinding.outageDescription.visibility =
                if (data.isOutage) View.VISIBLE else View.GONE
            // The total comes from snapshotViewModel at the time of emission, not from this data.
            // The chart therefore needs pie data from one model and a positive total from the
            // other.
            bindAccountsBalance(data.pieData, snapshotViewModel.getTotalBalance())
            viewBinding.layoutAccountsBalance.container.setOnClickListener {
                openBalanceBreakdown()
            }
            viewBinding.layoutAccountsBalance.helpIcon.setOnClickListener {
                BalanceHelpBottomSheet().show(
                    requireActivity().supportFragmentManager,
                    BalanceHelpBottomSheet.getTag()
                )
                siteCatalyst.trackActionOnPage(
                    "Snapshot",
                    "Tab",
                    "",
                    "Help on Balance Breakdown"
                )
            }
        }

        // A state without user info is logged and dropped, so nothing from it is rendered.
        snapshotViewModel.stateLiveData.observe(viewLifecycleOwner) { data: SnapshotDataModel ->
            if (!data.isUserInfoDataSet) {
                Logger.e(TAG, "UserInfoDataSet NOT set")
                return@observe
            }

            renderSnapshot(data)
        }
        snapshotViewModel.insight.observe(
            viewLifecycleOwner
        ) { banners: TeaserModel -> showBanners(banners) }
        // Loading shows progress, and success unwraps the accounts. Any result that is neither
        // loading nor success is handled as an error.
        snapshotViewModel.items.observe(viewLifecycleOwner) { result: Resource<*> ->
            when {
                result.isLoading -> {
                    showProgressDialog()
                }
                result.isSuccess -> {
                    // The unchecked cast requires a successful result to be a Success carrying a
                    // List<SnapshotAccount>.
                    @Suppress("UNCHECKED_CAST")
                    val items: List<SnapshotAccount> =
                        (result as Success<List<SnapshotAccount>>).data

                    // An empty list shows the no-accounts layout. The pie data is not refreshed,
                    // and the adapter keeps whatever items it had before.
                    if (items.isEmpty()) {
                        showNoAccounts()
                    } else {
                        showAccountsContent()

                        // Pie data is refreshed only when there is at least one account.
                        accountsViewModel.refreshPieData(requireContext())
                        snapshotAdapter?.setItems(items)
                    }
                    hideProgressDialog()
                    // Runs on every success, including an empty list. handleLaunchArguments
                    // removes each key it handles, so a later success does not repeat it.
                    handleLaunchArguments()

                    // Banner loading starts only after a successful items result, with a callback
                    // that fetches what's-new data.
                    snapshotViewModel.load(
                        {
                            bannersViewModel.fetchWhatsNewData()
                        },
                        actionsViewModel.insightsFeatureApi
                    )
                }
                else -> {
                    hideProgressDialog()
                    showAccountsError()
                }
            }
        }
    }

    /**
     * Runs for each state that carries user info. Analytics are sent every time, the swipe spinner
     * follows the model's flag, and the footer listener is assigned again.
     */
    private fun renderSnapshot(data: SnapshotDataModel) {
        snapshotViewModel.trackAnalytics(requireContext())
        viewBinding.snapshotSwipeRefreshLayout.isRefreshing =
            data.swipeRefreshProgressVisibility
        bindStatusTrackerBanner(data.statusTrackerActivityData)
        bindStatusTrackerChip(data.statusTrackerAvailable, data.statusTrackerNotify)

        viewBinding.snapshotDisclosureFooterView.listener = this
    }

    /**
     * Example: available true and notify false gives a visible chip with no icon and the plain
     * status-tracker description. With notify true the icon is shown and the notification
     * description is used. With available false the chip is gone.
     */
    private fun bindStatusTrackerChip(available: Boolean, notify: Boolean) {
        viewBinding.layoutNavChips.statusTrackerChip.contentDescription =
            if (notify) {
                getString(R.string.status_tracker_notification_content_description)
            } else {
                getString(R.string.status_tracker)
            }
        viewBinding.layoutNavChips.statusTrackerChip.visibility =
            if (available) View.VISIBLE else View.GONE
        viewBinding.layoutNavChips.statusTrackerChip.isChipIconVisible = notify
        viewBinding.layoutNavChips.statusTrackerChip.setOnClickListener {
            statusTracker = ConfigModule.featureFlags()
            // The activity is started before the click is tracked.
            startActivity(
                StatusTrackerActivity.createIntent(
                    requireContext()
                )
            )
            siteCatalyst.trackActionOnPage("Snapshot", "Tab", null, "Status Tracker")
        }
    }

    /**
     * Follows the same available and notify rules as the status-tracker chip. In addition, every
     * emission with available true records a "Whats New" state, not only the first one.
     */
    private fun bindWhatsNewChip(available: Boolean, notify: Boolean) {
        viewBinding.layoutNavChips.whatsNewChip.contentDescription =
            if (notify) {
                getString(R.string.whats_new_notification_content_description)
            } else {
                getString(R.string.whats_new)
            }
        viewBinding.layoutNavChips.whatsNewChip.visibility =
            if (available) View.VISIBLE else View.GONE
        viewBinding.layoutNavChips.whatsNewChip.isChipIconVisible = notify
        if (available) {
            siteCatalyst.trackState("Whats New", "Tab", "Snapshot")
        }
        viewBinding.layoutNavChips.whatsNewChip.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    WhatsNewActivity::class.java
                )
            )
            siteCatalyst.trackActionOnPage("Snapshot", "Tab", null, "Whats New")
        }
    }

    /**
     * compareTo ignores scale, so a total of 0.00 counts as zero. Example: a total of 0 or null
     * pie data hides the whole section. A total of 1500.00 with pie data draws the chart and shows
     * the formatted amount. It also sets a content description built from that amount and the
     * total account count.
     */
    private fun bindAccountsBalance(pie: PieData?, totalBalance: BigDecimal) {
        if (totalBalance.compareTo(BigDecimal.ZERO) > 0 &&
            pie != null
        ) {
            renderBalanceChart(pie)

            val balanceSection = viewBinding.layoutAccountsBalance
            balanceSection.root.visibility = View.VISIBLE
            balanceSection.totalBalanceAmount.text =
                snapshotViewModel.formatBalance(totalBalance)
            balanceSection.container.contentDescription = String.format(
                getString(R.string.account_total_balance_content),
                snapshotViewModel.formatBalance(totalBalance),
                snapshotViewModel.getTotalAccountCount()
            )
        } else {
            viewBinding.layoutAccountsBalance.root.visibility = View.GONE
        }
    }

    /**
     * A null value hides the banner. A non-null value shows it and records a state on every bind.
     * It also sets both click callbacks, which capture this data.
     */
    private fun bindStatusTrackerBanner(data: StatusTrackerActivityData?) {
        val wireActionView = viewBinding.statusTrackerWireActionView

        if (data != null) {
            wireActionView.visibility = View.VISIBLE
            siteCatalyst.trackState("StatusTrackerBanners", "Tab", "Snapshot")

            wireActionView.callUsClicked = {
                actionsViewModel.navigate(Destination.DIALOG_CALL_US)
                siteCatalyst.trackActionOnPage("Snapshot", "Tab", "", "Call Us")
            }

            // The detail id is a string resource taken from the activity type, resolved when the
            // click happens. The intent is built from the view's context.
            wireActionView.viewDetailsClicked = {
                val activityId = getString(data.type.detailId)

                startActivity(
                    StatusTrackerDetailActivity.createIntent(
                        wireActionView.context,
                        activityId,
                        data,
                        true
                    )
                )
                siteCatalyst.trackActionOnPage("Snapshot", "Tab", "", "View Details")
            }
        } else {
            wireActionView.visibility = View.GONE
        }
    }

    /**
     * Configures the MPAndroidChart pie on every bind. The hole takes 70 percent of the radius and
     * is white, and entry labels are not drawn. Rotation is fixed at 270 degrees with user
     * rotation off, and tapping does not highlight slices. The touch listener is removed, so a
     * click only opens the breakdown. invalidate redraws the chart with the new data.
     */
    private fun renderBalanceChart(pieData: PieData) {
        val chart = viewBinding.layoutAccountsBalance.chart

        chart.data = pieData
        chart.holeRadius = 70f
        chart.setHoleColor(android.graphics.Color.WHITE)
        chart.description.g(false)
        chart.setDrawEntryLabels(false)
        chart.legend.g(false)
        chart.rotationAngle = 270f
        chart.isRotationEnabled = false
        chart.isHighlightPerTapEnabled = false
        chart.setOnTouchListener(null)
        chart.setOnClickListener { openBalanceBreakdown() }
        chart.invalidate()
    }

    /**
     * Leaves the balance section, outage text, banners and status-tracker banner alone, because
     * their own observers set those.
     */
    private fun showAccountsContent() {
        viewBinding.run {
            layoutNavChips.root.visibility = View.VISIBLE
            layoutNoAccounts.noAccountsGroup.visibility = View.GONE
            layoutAccountsFailed.accountsFailedGroup.visibility = View.GONE

            accountsRecyclerView.visibility = View.VISIBLE
            snapshotDisclosureFooterView.visibility = View.VISIBLE
        }
    }

    /**
     * Hides almost everything except the footer and the no-accounts group, including banners and
     * the status-tracker banner. Its buttons lead to the explore tab and call us. Logout goes
     * through a confirmation dialog.
     */
    private fun showNoAccounts() {
        viewBinding.run {
            outageDescription.visibility = View.GONE
            layoutNavChips.root.visibility = View.GONE
            layoutAccountsBalance.root.visibility = View.GONE
            snapshotDisclosureFooterView.visibility = View.VISIBLE

            layoutNoAccounts.noAccountsGroup.visibility = View.VISIBLE
            layoutAccountsFailed.accountsFailedGroup.visibility = View.GONE
            bannersRecyclerView.visibility = View.GONE
            statusTrackerWireActionView.visibility = View.GONE
            accountsRecyclerView.visibility = View.GONE

            layoutNoAccounts.exploreButton.setOnClickListener {
                actionsViewModel.navigate(Destination.TAB_EXPLORE)
            }
            layoutNoAccounts.callUsButton.setOnClickListener {
                siteCatalyst.trackState("CallUs", "Accounts", null)
                actionsViewModel.navigate(Destination.CALL_US)
            }

            layoutNoAccounts.logoutButton.setOnClickListener {
                showDialog(
                    null,
                    getString(R.string.logout_confirmation),
                    getString(R.string.logout_dialog_logout),
                    getString(com.dralevan.R.string.cancel),
                    false,
                    {
                        // The lambda passed to showDialog is the only path here that navigates to
                        // LOGOUT.
                        actionsViewModel.navigate(Destination.LOGOUT)
                    },
                    null, null, null
                )
            }
        }
    }

    /**
     * Unlike the no-accounts layout, banners and the status-tracker banner are left as they are.
     */
    private fun showAccountsError() {
        viewBinding.run {
            outageDescription.visibility = View.GONE

            layoutNavChips.root.visibility = View.GONE
            layoutNoAccounts.noAccountsGroup.visibility = View.GONE
            layoutAccountsFailed.accountsFailedGroup.visibility = View.VISIBLE
            layoutAccountsBalance.root.visibility = View.GONE

            accountsRecyclerView.visibility = View.GONE
            snapshotDisclosureFooterView.visibility = View.VISIBLE

            layoutAccountsFailed.retryButton.setOnClickListener {
                // Retry uses the same call as pull-to-refresh.
                snapshotViewModel.setBoosterDisabled(false)
            }
        }
    }

    /**
     * The view parameter is used only as the context for the divider decoration.
     */
    private fun setupRecyclers(view: View) {
        viewBinding.run {
            snapshotSwipeRefreshLayout.setColorSchemeResources(com.dralevan.R.color.image_progress)
            snapshotSwipeRefreshLayout.setOnRefreshListener {
                snapshotViewModel.setBoosterDisabled(false)
            }

            snapshotAdapter = AccountsAdapter(this@SnapshotFragment)
            accountsRecyclerView.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    DividerItemDecoration2(
                        view.context,
                        AccountType.getDisplayValues()
                    )
                )
                adapter = snapshotAdapter
            }

            // The click callback requires a non-null banner, and its result is the Boolean
            // returned by openTeaser.
            teaserAdapter = TeaserListAdapter(
                "MBox Impression",
                ""
            ) { banner: BannerData? ->
                openTeaser(
                    banner!!
                )
            }
            bannersRecyclerView.run {
                // Kept in a field so that bindBanners can build a scroll tracker on the same
                // manager.
                accountsLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                layoutManager = accountsLayoutManager
                adapter = teaserAdapter
            }
        }
    }

    /**
     * Wraps the single model in a list. The first call starts a delayed transition on
     * snapshotLayout, so the layout changes caused by the first banners are animated.
     */
    private fun showBanners(it: TeaserModel) {
        if (firstLoad) {
            TransitionManager.beginDelayedTransition(viewBinding.snapshotLayout)
            firstLoad = false
        }

        bindBanners(listOf(it))
    }

    /**
     * Each call replaces the item list. If the layout manager is null, the old tracker is still
     * removed but no new one is added.
     */
    private fun bindBanners(data: List<TeaserModel>) {
        val bannersRecycler = viewBinding.bannersRecyclerView
        // An already attached tracker is detached, and a new one is built and attached
        teaserItemDecoration?.let { decoration ->
            bannersRecycler.removeOnScrollListener(decoration)
        }
        // The replacement tracker is built over the current teaser list and is what gets added.
        accountsLayoutManager?.let { layout ->
            val tracker = ScrollPageTracker(layout, TeaserPresenter(data))
            teaserItemDecoration = tracker
            // The new ScrollPageTracker is stored in teaserItemDecoration for the next call and
            // for onDestroyView.
            bannersRecycler.addOnScrollListener(tracker)
        }
        // The adapter gets the same list the new tracker was built over.
        teaserAdapter?.setItems(data)
    }

    /**
     * At most one launch key is acted on per call, checked in this order, and it is removed after
     * use. Example: with both LAUNCH_ACCOUNT_FROM_SNAPSHOT and NAVIGATE_TO_WEALTH_SSO set, one
     * success selects the account and the next success handles the wealth key. The
     * pending-shortcut check runs every time, with or without arguments.
     */
    private fun handleLaunchArguments() {
        val args = arguments
        if (args != null) {
            // Only the presence of a non-null string is tested here, and its value is not read.
            // ACCOUNT_NUMBER is passed on even if it is null.
            if (args.getString("LAUNCH_ACCOUNT_FROM_SNAPSHOT") != null) {
                actionsViewModel.selectAccountById(args.getString("ACCOUNT_NUMBER"))
                args.remove("LAUNCH_ACCOUNT_FROM_SNAPSHOT")
            } else if (args.getString("LAUNCH_HIGHEST_BALANCE_OSA_FROM_SNAPSHOT") != null) {
                actionsViewModel.selectFirstAccount()
                args.remove("LAUNCH_HIGHEST_BALANCE_OSA_FROM_SNAPSHOT")
            } else if (args.getString("LAUNCH_OSA_DISABLED_SS_FROM_SNAPSHOT") != null) {
                actionsViewModel.selectPrimaryAccount()
                args.remove("LAUNCH_OSA_DISABLED_SS_FROM_SNAPSHOT")
            } else if (args.getBoolean("NAVIGATE_TO_WEALTH_SSO")) {
                // Passes 20 when isWealthRelationship is true and 21 otherwise.
                if (snapshotViewModel.isWealthRelationship()) {
                    onAccountTypeHeaderClick(20)
                } else {
                    onAccountTypeHeaderClick(21)
                }

                args.remove("NAVIGATE_TO_WEALTH_SSO")
            }
        }
        // A pending app shortcut leads to an authorization request on the shared view model.
        if (AppShortcutHandler.hasPendingShortcut()) {
            actionsViewModel.requestAuthorization(activity)
        }
    }

    private fun openTeaser(banner: BannerData): Boolean {
        // A what's-new banner opens What's new at its page.
        if (CoachmarkBannerInteractor.openWhatsNew(context, banner)) return true
        val offer = banner.offerDetails

        // Other banners without offer details or with an empty target do nothing and report false.
        if (offer != null && !TextUtils.isEmpty(offer.url)) {
            // TextUtils.isEmpty is true for null, so the url is non-null here. The link is handed
            // to AppShortcutHandler either way, but true is returned only if it leaves a pending
            // shortcut, which then triggers authorization.
            AppShortcutHandler.handleLink(offer.url!!)

            if (AppShortcutHandler.hasPendingShortcut()) {
                actionsViewModel.requestAuthorization(activity)
                return true
            }
        }
        return false
    }
}
