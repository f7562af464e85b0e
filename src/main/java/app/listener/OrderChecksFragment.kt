/*
 * Shows a screen for ordering checks against one selected bank account. The optional starting
 * account goes from newInstance into the arguments, and onCreate passes it to the view model.
 * After that, every view update comes from the CheckOrdersLandingState that the view model
 * publishes, routed through renderOrderChecks. Button taps either call back into the view model or
 * start other activities; the account picker returns its choice through onActivityResult under
 * request code 101. Injection in onAttach has to run before onCreate reads viewModel, and views
 * are bound in onCreateView before any listener or observer is attached.
 */
package app.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressActivity
import com.dralevan.MobileBanking.rdsn.BaseFragment2
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.ui.accountselection.AccountsSelectionActivity

import accounts.listitems.AccountListState
import api.provider.Injector
import app.event3.EventObserver
import app.format.DateUtils2
import app.tracking2.AnalyticsTracker
import checkorder.CheckOrder
import checkorder.CheckOrdersLandingState
import injection.CheckOrdersLandingViewModel

import javax.inject.Inject

class OrderChecksFragment : BaseFragment2() {

    /**
     * Set by Injector in onAttach. The viewModels delegate reads this lateinit factory the first
     * time viewModel is used, so any use before onAttach would throw.
     */
    @Inject
    lateinit var vmFactory: CheckOrdersLandingViewModel.ViewModelFactory
    /**
     * Created lazily on first access in onCreate and scoped to this fragment.
     */
    private val viewModel: CheckOrdersLandingViewModel by viewModels {
        vmFactory
    }

    /**
     * Guard for onLoadingChanged, which shows the progress bar only while this is false.
     */
    private var loadingShown: Boolean = false

    private lateinit var orderCheckButton: Button
    private lateinit var callUsButton: Button
    private lateinit var accountInfoContainer: View
    private lateinit var selectAccountContainer: View
    private lateinit var buttonUpdateAddress: Button
    private lateinit var arrowImageView: View
    private lateinit var accountHeaderView: View
    private lateinit var accountNameTextView: TextView
    private lateinit var accountNumberTextView: TextView
    private lateinit var accountBalanceTextView: TextView
    private lateinit var lastOrderContainer: View
    private lateinit var lastOrderView: View
    private lateinit var orderNumberTextView: TextView
    private lateinit var orderDateTextView: TextView
    private lateinit var orderStatusTextView: TextView
    private lateinit var lastOrderUnavailable: TextView
    private lateinit var mailingAddressContainer: View
    private lateinit var mailingAddressTextView: TextView
    private lateinit var mailingAddressUnavailableView: View
    private lateinit var footerContainer: View
    private lateinit var orderChecksCustomTextView: TextView
    private lateinit var lastOrderProgressBar: ProgressBar

    override fun getTitle(): CharSequence = getString(R.string.activity_order_checks_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.component().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the account stored by newInstance under the key "account". It is null when
        // newInstance got null or there are no arguments.
        viewModel.selectAccount(arguments?.getParcelable("account"))
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_order_checks, parent, false)
        orderCheckButton = view.findViewById(R.id.order_check_button)
        callUsButton = view.findViewById(R.id.call_us_button)
        accountInfoContainer = view.findViewById(R.id.account_info_container)
        selectAccountContainer = view.findViewById(R.id.select_account_container)
        buttonUpdateAddress = view.findViewById(R.id.button_update_address)
        arrowImageView = view.findViewById(R.id.account_arrow_image)
        // This id comes from another module's R class, not the app's own R.
        accountHeaderView = view.findViewById(com.dralevan.wealth.R.id.account_header)
        accountNameTextView = view.findViewById(R.id.account_name_tv)
        accountNumberTextView = view.findViewById(R.id.account_number_tv)
        accountBalanceTextView = view.findViewById(R.id.account_balance_tv)
        lastOrderContainer = view.findViewById(R.id.last_order_container)
        lastOrderView = view.findViewById(R.id.last_order)
        orderNumberTextView = view.findViewById(R.id.order_number)
        orderDateTextView = view.findViewById(R.id.order_date)
        orderStatusTextView = view.findViewById(R.id.order_status)
        lastOrderUnavailable = view.findViewById(R.id.last_order_unavailable)
        mailingAddressContainer = view.findViewById(R.id.mailing_address_container)
        mailingAddressTextView = view.findViewById(R.id.mailing_address_tv)
        mailingAddressUnavailableView = view.findViewById(R.id.mailing_address_unavailable)
        footerContainer = view.findViewById(R.id.footer_container)
        orderChecksCustomTextView = view.findViewById(R.id.order_checks_custom_tv)
        lastOrderProgressBar = view.findViewById(R.id.last_order_progress_bar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        AnalyticsTracker.getInstance().trackState("Order Checks", "Accounts", "")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All four observers are tied to viewLifecycleOwner. They stop when the view is destroyed
        // and register again when it is recreated, so callbacks never pile up across view
        // recreations.
        viewModel.loading.observe(viewLifecycleOwner, Observer(::onLoadingChanged))
        viewModel.getErrorEvent().observe(viewLifecycleOwner, EventObserver(::showError))
        viewModel.getMessageEvent().observe(viewLifecycleOwner, EventObserver { challengeView.showDialog("", it, null, null) })
        viewModel.getState().observe(viewLifecycleOwner, Observer(::renderOrderChecks))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed result returns early, so the current selection stays as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_SELECT_ACCOUNT -> {
                data?.let {
                    // The key "SELECTED_VALUE" must match the key the selection activity uses for
                    // its result. If the extra is missing, selectAccount receives null.
                    viewModel.selectAccount(it.getParcelableExtra("SELECTED_VALUE"))
                }
            }
        }
    }

    /**
     * Wraps the list in a new ArrayList because putParcelableArrayListExtra requires one. The
     * request code is sent both as an extra and as the startActivityForResult code.
     */
    private fun launchAccountSelection(availableAccount: List<AccountListState>) {
        val intent = Intent(activity, AccountsSelectionActivity::class.java)
        intent.putExtra("FRAGMENT_TITLE", getString(R.string.cd_select_account))
        intent.putExtra("REQUEST_CODE", REQUEST_SELECT_ACCOUNT)
        intent.putParcelableArrayListExtra("ACCOUNTS_MAP", ArrayList(availableAccount))
        startActivityForResult(intent, REQUEST_SELECT_ACCOUNT)
    }

    /**
     * The progress bar shows only when loading is true and loadingShown is false. Every other
     * combination, including loading going back to false, hides it.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading && !loadingShown) {
            showProgressBar()
        } else {
            hideProgressBar()
        }
    }

    /**
     * Rebuilds the whole screen from each state, so the visibility of every view here depends only
     * on the latest state.
     */
    private fun renderOrderChecks(state: CheckOrdersLandingState) {
        orderChecksCustomTextView.text = state.contactNumber

        // If there are multiple accounts, make the account header clickable
        val hasMultipleAccounts = state.eligibleAccounts.size > 1
        // With zero or one eligible account the header can't be tapped and its arrow is hidden, so
        // the selector can't be reopened from here.
        accountInfoContainer.isEnabled = hasMultipleAccounts
        arrowImageView.visibility = if (hasMultipleAccounts) View.VISIBLE else View.GONE

        val selectedAccount = state.currentAccount

        // Handle what controls are visible/not based on if an account is selected.
        if (selectedAccount == null) {
            // Ordering stays disabled until an account is selected; the hidden sections hold order
            // and address details that belong to that account.
            orderCheckButton.isEnabled = false
            lastOrderContainer.visibility = View.GONE
            mailingAddressContainer.visibility = View.GONE
            footerContainer.visibility = View.GONE
            if (state.eligibleAccounts.size == 1) { // Just select the account IF theres only one
                // With exactly one eligible account, it is chosen automatically instead of showing
                // the selector. With zero accounts the else branch runs and still shows the
                // selector.
                viewModel.selectAccount(state.eligibleAccounts.first())
            } else { // Else, present the select account option.
                selectAccountContainer.visibility = View.VISIBLE
                accountHeaderView.visibility = View.GONE
                accountInfoContainer.visibility = View.GONE
            }
        } else {
            // These view are visible when an account is selected (which could be automatically selected)
            lastOrderContainer.visibility = View.VISIBLE
            // Must run in this branch because renderLastOrder is the only place that enables the
            // order button once an account is selected.
            renderLastOrder(state)
            mailingAddressContainer.visibility = View.VISIBLE
            footerContainer.visibility = View.VISIBLE

            // Show the account specific infos and hide the select account options
            selectAccountContainer.visibility = View.GONE
            accountHeaderView.visibility = View.VISIBLE
            accountInfoContainer.visibility = View.VISIBLE
            accountNameTextView.text = selectedAccount.accountName()
            accountNumberTextView.text = selectedAccount.accountNumber()
            accountBalanceTextView.text = selectedAccount.balance()
        }

        // Address
        val mailingAddress = state.mailingAddress
        // Sets the text and fallback views even when no account is selected; in that case the
        // container above is hidden, so neither shows.
        if (mailingAddress != null) {
            mailingAddressTextView.visibility = View.VISIBLE
            mailingAddressUnavailableView.visibility = View.GONE
            mailingAddressTextView.text = mailingAddress
        } else {
            mailingAddressUnavailableView.visibility = View.VISIBLE
            mailingAddressTextView.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        // The method references fit View.OnClickListener because each handler takes a single View
        // argument, which the handlers ignore.
        orderCheckButton.setOnClickListener(this::onOrderCheckClicked)
        callUsButton.setOnClickListener(this::onCallUsClicked)
        accountInfoContainer.setOnClickListener(this::onAccountInfoClicked)
        selectAccountContainer.setOnClickListener(this::onSelectAccountClicked)
        buttonUpdateAddress.setOnClickListener(this::onUpdateAddressClicked)
    }

    private fun onOrderCheckClicked(view: View) {
        // Uses the latest state snapshot. It does nothing if no state has been published yet or no
        // account is selected.
        viewModel.getState().value?.currentAccount?.let {
            viewModel.submitCheckOrder(it)
        }
    }

    private fun onCallUsClicked(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage("Order Checks", "Accounts", "", "Call Us")
        showBanner("Order Checks", true)
    }

    private fun onAccountInfoClicked(view: View) {
        // The header and the select-account row both open the picker with
        // viewModel.availableAccounts, not the state's eligibleAccounts.
        launchAccountSelection(viewModel.availableAccounts)
    }

    private fun onSelectAccountClicked(view: View) {
        launchAccountSelection(viewModel.availableAccounts)
    }

    private fun onUpdateAddressClicked(view: View) {
        startActivity(Intent(activity, CustomerAddressActivity::class.java))
    }

    private fun bindLastOrder(lastCheckOrderModel: CheckOrder) {
        orderNumberTextView.text = getString(R.string.order_number, lastCheckOrderModel.orderNumber)
        // The pattern gives a three-letter month, a two-digit day and a four-digit year.
        orderDateTextView.text = DateUtils2.formatDate(lastCheckOrderModel.orderTimeStamp, "MMM dd, yyyy")
        orderStatusTextView.text = lastCheckOrderModel.orderStatus
    }

    private fun renderLastOrder(state: CheckOrdersLandingState) {
        // While loading, both the order details and the unavailable message are hidden and
        // ordering is disabled. This keeps the user from ordering before the last order is known.
        val loading = state.isLastOrderCheckLoading
        lastOrderProgressBar.visibility = if (loading) View.VISIBLE else View.GONE

        if (loading) {
            lastOrderUnavailable.visibility = View.GONE
            lastOrderView.visibility = View.GONE
            orderCheckButton.isEnabled = false
        } else {
            val checkOrders = state.checkOrders
            // Only the first entry of the list is shown, as the most recent order.
            if (checkOrders?.isNotEmpty() == true) {
                bindLastOrder(checkOrders.first())
                lastOrderUnavailable.visibility = View.GONE
                lastOrderView.visibility = View.VISIBLE
            } else {
                // A null list and an empty list both show the view model's empty-state message.
                lastOrderUnavailable.text = state.emptyCheckOrderMessage
                lastOrderUnavailable.visibility = View.VISIBLE
                lastOrderView.visibility = View.GONE
            }
            // A loaded but empty list still enables ordering, for example a first-time order. A
            // null list keeps the button disabled while the empty message shows.
            orderCheckButton.isEnabled = state.checkOrders != null
        }
    }

    companion object {

        /**
         * Matched in onActivityResult to recognise the account-picker result.
         */
        private const val REQUEST_SELECT_ACCOUNT = 101

        /**
         * Accepts null. The account is stored under "account", the key onCreate reads back.
         */
        fun newInstance(account: Account2?): OrderChecksFragment {
            val fragment = OrderChecksFragment()

            val args = Bundle()
            args.putParcelable("account", account)
            fragment.arguments = args

            return fragment
        }
    }
}
