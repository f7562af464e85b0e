/*
 * Lets the user order a debit card from a list of card rows supplied by the view model. Row
 * callbacks open the address screen, an account picker, the eligibility and call-us sheets, or
 * submit the order. Two observed resources drive the UI: card rows toggle a progress bar and fill
 * the adapter, while the order result toggles a progress dialog and sends failures to error
 * dialogs chosen by API error code. The chosen account id travels through the fragment arguments,
 * is restored when the view is created, and is passed with the flow type to the view model on
 * every resume.
 */
package debitcard.order.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.base.DebitCardApiException
import com.dralevan.lib.bank.accounts.domain.model.Account2
import javax.inject.Inject
import app.assets.NavigationHelper
import debitcard.support.CardPhoneNumbers
import app.debitcard.binding.OrderDebitCardFragmentBinding
import app.debitcard.ui.DebitCardAdapter
import en.showCallDialog
import app.dialog2.AlertDialogHelper.Companion.showDialog
import en.showGenericError
import com.dralevan.lib.bank.accounts.ui.accountselection.AccountsSelectionActivity
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressActivity
import android.content.Intent
import app.result.Failure
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.ui.recycler.ListItem2
import accounts.listitems.AccountListState
import callus.CallUsBottomSheet
import debitcard.base.BaseDebitCardFragment
import app.flow.FlowType
import di.DebitCardComponent

class OrderDebitCardFragment : BaseDebitCardFragment() {

    /**
     * This must be injected before viewModel is first read, because the viewModels delegate builds
     * the view model lazily with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewBindingProperty = viewBinding { fragment: Fragment ->
        OrderDebitCardFragmentBinding.inflate(fragment.layoutInflater)
    }
    private val viewBinding: OrderDebitCardFragmentBinding by viewBindingProperty

    companion object FACTORY {
        /**
         * Instances must come from here, because onResume casts the "flow_type" argument without a
         * null check; subAccId may be null and is then passed on as null.
         */
        fun newInstance(flowType: FlowType, subAccId: String?) =
            OrderDebitCardFragment().apply {
                arguments = bundleOf(
                    "accountId" to subAccId,
                    "flow_type" to flowType
                )
            }
    }

    private val viewModel: OrderDebitCardViewModel by viewModels { viewModelFactory }
    private var adapter: DebitCardAdapter? = null

    /**
     * Holds the account id sent to setupFlow; it is set from the arguments in onViewCreated and
     * from the picker result.
     */
    private var accountId: String? = null

    /**
     * Observers are tied to the view lifecycle, so they are dropped with the view and added again
     * for the next one without duplicates; this runs after initView, so the first emission already
     * finds an adapter.
     */
    private fun observeViewModel() {
        viewModel.cardItems.observe(viewLifecycleOwner, ::handleCardRowsState)
        viewModel.orderResult.observe(viewLifecycleOwner, ::handleActionState)
    }

    /**
     * Loading is tested first; a resource that matches none of the three checks leaves the screen
     * unchanged.
     */
    private fun handleCardRowsState(resource: Resource<List<ListItem2>>) {
        when {
            resource.isLoading -> showProgressBar()
            resource.isSuccess -> {
                hideProgressBar()
                updateAdapter((resource as Success<List<ListItem2>>).data)
            }
            resource.isFailure -> {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    /**
     * Order actions use a blocking progress dialog instead of the list's progress bar; success
     * only hides that dialog.
     */
    private fun handleActionState(resource: Resource<Any>) {
        when {
            resource.isLoading -> showProgressDialog()
            resource.isSuccess -> hideProgressDialog()
            resource.isFailure -> {
                hideProgressDialog()
                handleError((resource as Failure<*>).throwable)
            }
        }
    }

    // Error code whose display text contains an account type placeholder
    private val accountTypeErrorMessage =
        "USB_BUS_3004" to
                "{dynamic account type}"

    // Error codes whose display text is shown as is
    private val reportableErrorCodes = listOf(
        "USB_BUS_3000",
        "USB_BUS_3001",
        "USB_BUS_3002",
        "USB_SYS_058",
        "USB_BUS_3003",
        "USB_BUS_3005",
        "USB_BUS_3006",
        "USB_BUS_3007",
        "USB_BUS_3008",
        "USB_BUS_3009",
    )

    /**
     * Picks the message in three steps: the placeholder code gets its display text with "{dynamic
     * account type}" replaced by the selected account's type, listed codes show their display text
     * unchanged, and every other failure, including non-API exceptions, gets the generic error.
     * For example, "A {dynamic account type} cannot be used" with type X becomes "A X cannot be
     * used".
     */
    private fun handleError(e: Throwable) {
        if (e is DebitCardApiException && e.error.errorCode == accountTypeErrorMessage.first) {
            showErrorDialog(
                e.error.displayText?.replace(
                    accountTypeErrorMessage.second,
                    viewModel.selectedAccount?.accountType.toString()
                )
            )
            return
        }
        if (e is DebitCardApiException && e.error.errorCode in reportableErrorCodes) {
            showErrorDialog(e.error.displayText)
            return
        }
        showGenericError()
    }

    /**
     * Before initView has run, the adapter is null and the items are dropped.
     */
    private fun updateAdapter(items: List<ListItem2>) {
        adapter?.setItems(items)
    }

    /**
     * The phone numbers are read when the dialog is built and captured by the call-us button, so
     * both dial lambdas dial these captured values instead of the argument the call sheet passes;
     * an absent number becomes an empty string.
     */
    private fun showErrorDialog(message: String?) {
        AnalyticsTracker.getInstance().trackState("We Cant Process Order Modal", "Order Debit Card", null)
        val usNumber = CardPhoneNumbers.getUsNumber() ?: ""
        val internationalNumber = CardPhoneNumbers.getInternationalNumber() ?: ""
        showDialog(
            title = getString(R.string.debit_card_generic_error_title),
            message = message,
            positiveButtonText = getString(R.string.ok),
            negativeButtonText = getString(R.string.report_lost_call_us),
            onNegativeButtonClick = {
                AnalyticsTracker.getInstance()
                    .trackActionOnPage("We Cant Process Order Modal", "Order Debit Card", null, "Call Us")
                CallUsBottomSheet.newInstance(
                    usNumber,
                    internationalNumber,
                    { NavigationHelper.dial(
                        requireActivity(),
                        usNumber
                    ) },
                    { NavigationHelper.dial(
                        requireActivity(),
                        internationalNumber
                    ) }
                ).show(parentFragmentManager, null)
            } ,
        )
    }

    /**
     * Registration happens during property initialization because the activity-result API requires
     * it before the fragment is created; the result is delivered when the fragment starts, so the
     * onResume that follows passes the new id to setupFlow.
     */
    private val accountPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onAccountSelected(result)
    }

    /**
     * A cancelled or failed pick changes nothing; on success, a missing "SELECTED_VALUE" extra
     * clears both the id and the view model's selected account. The arguments bundle is kept in
     * the fragment's saved state, so the choice also survives recreation of the fragment.
     */
    private fun onAccountSelected(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedAccount =
                result.data?.getParcelableExtra<Account2?>("SELECTED_VALUE")
            accountId = selectedAccount?.accountId
            arguments?.putString("accountId", accountId)
            viewModel.selectedAccount = selectedAccount
        }
    }

    /**
     * A new adapter is built each time the view is created, and its listener records analytics
     * before each navigation, except for call-us and submit.
     */
    private fun initView() {
        adapter = DebitCardAdapter(object : DebitCardAdapter.ClickListener {
            override fun onUpdateAddressClick() {
                AnalyticsTracker.getInstance()
                    .trackActionOnPage("Order Debit Card", "Order Debit Card", null, "Update")
                startActivity(Intent(requireActivity(), CustomerAddressActivity::class.java))
            }

            override fun onAccountClick() {
                AnalyticsTracker.getInstance()
                    .trackActionOnPage("Order Debit Card", "Order Debit Card", null, "Select Account")
                val intent = Intent(requireActivity(), AccountsSelectionActivity::class.java).apply {
                    putExtra("FRAGMENT_TITLE", "Select Account")
                    putExtra("isDebitCardFlow", true)
                    // All eligible accounts go into a single AccountListState inside a one-element
                    // list; a null eligible list is passed into it as null.
                    putParcelableArrayListExtra(
                        "ACCOUNTS_MAP",
                        arrayListOf(AccountListState(viewModel.getEligibleAccounts()?.toList()))
                    )
                }
                accountPickerLauncher.launch(intent)
            }

            override fun onCallUsClick() {
                showCallDialog()
            }

            override fun onSubmitOrderClick() {
                viewModel.orderCard()
            }

            override fun onAccountsEligibilityClick() {
                AnalyticsTracker.getInstance()
                    .trackActionOnPage("Order Debit Card", "Order Debit Card", null, "Accounts Eligible for New Card")
                AccountEligibilityBottomSheet.newInstance().show(parentFragmentManager, null)
            }
        })

        viewBinding.recyclerView.apply {
            // The qualified reference is needed because inside apply a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@OrderDebitCardFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return viewBinding.getRoot()
    }

    /**
     * Runs on every resume, so setupFlow is called again after the user returns from the address
     * screen or the account picker, using the id that is current at that moment.
     */
    override fun onResume() {
        super.onResume()
        val flowType: FlowType =
            (arguments?.getSerializable("flow_type") as FlowType)
        viewModel.setupFlow(flowType, accountId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observeViewModel()
        // This runs again whenever the view is recreated, restoring accountId from the argument,
        // which holds the last picked account once one is chosen.
        accountId = arguments?.getString("accountId")

        AnalyticsTracker.getInstance().trackState("Order Debit Card", "Order Debit Card", null)
    }

    override val title: CharSequence get() = getString(R.string.order_debit_card_title)
    override fun getNavigationIcon() = NavigationIcon.CLOSE_ICON

    /**
     * Builds a fresh subcomponent from the shared debit card component and injects
     * viewModelFactory into this fragment.
     */
    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.orderDebitCardComponentFactory().create()
            .inject(this)
    }

}
