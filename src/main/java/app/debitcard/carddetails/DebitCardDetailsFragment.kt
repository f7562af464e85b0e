/*
 * Shows one debit card's details screen as a single RecyclerView list, keyed by the card id stored
 * in the arguments under "card_cust_id". On view creation it sets up the list, subscribes to the
 * screen's view model and asks it to load that card. Loaded rows go to the adapter, and the loaded
 * response is copied into a view model scoped to the activity, so other screens can read it. Row
 * taps are routed by item type to other fragments, a call dialog or a help bottom sheet. The lock
 * switch sends a lock or unlock request, and only locking asks for confirmation first.
 */
package app.debitcard.carddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.transactions.Transactions
import app.debitcard.binding.DebitCardDetailsFragmentBinding
import app.ui.transactions.DebitCardListAdapter
import debitcard.base.BaseDebitCardFragment
import debitcard.shared.DebitCardViewModel
import app.ui.view.DividerItemDecoration
import di.DebitCardComponent
import app.event3.EventObserver
import en.showCallDialog
import en.showGenericError
import en.showLockCardAlert
import utils.trackClick
import utils.trackPageView
import debitcard.intltransactions.InternationalTransactionsFragment
import app.card.items.CardDetailsItem
import app.card.items.CardDetailsItem.CallUsBannerItem
import app.card.items.CardDetailsItem.ClickableItemModel
import app.card.items.CardDetailsItem.TransactionControlsItem
import app.card.items.CardDetailsItem.ControlType
import app.card.items.CardDetailsItem.ManageNotificationsItem
import app.card.items.CardDetailsItem.RepostLostOrStolenItem
import app.debitcard.merchantcategories.MerchantCategoriesFragment
import app.debitcard.message.MessageBottomSheet
import transactionsui.TransactionsFragment
import app.assets.navigateTo
import app.debitcard.notificationsettings.NotificationSettingsFragment
import app.ui.recycler.ListItem2
import app.reportlost.ReportLostFragment
import app.result.Success
import app.di.presenter.TransactionDetailsFragment
import app.debitcard.transactionlimit.TransactionAmountLimitFragment
import app.ui.screens.TransactionMethodsFragment
import debitcard.transactions.TransactionListItem
import debitcard.transactions.TransactionListItem.MoreTransactionsItem
import debitcard.transactions.TransactionListItem.TransactionsItem
import javax.inject.Inject

class DebitCardDetailsFragment : BaseDebitCardFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built by the viewBinding delegate from the fragment's layout inflater; onCreateView returns
     * its root and initView reads its recyclerView.
     */
    private val viewBinding by viewBinding { DebitCardDetailsFragmentBinding.inflate(it.layoutInflater) }

    /**
     * The view model is scoped to this fragment, and both view models come from the injected
     * factory, so viewModelFactory must be set before either delegate is first read.
     */
    private val viewModel by viewModels<DebitCardDetailsViewModel> { viewModelFactory }
    /**
     * This view model is scoped to the activity, so card details stored here stay visible to other
     * fragments of the same activity.
     */
    private val sharedViewModel by activityViewModels<DebitCardViewModel> { viewModelFactory }

    /**
     * Created with the fragment and kept across view recreation. The first callback gets the
     * switch's new checked state and the second gets the tapped row.
     */
    private var adapter: DebitCardListAdapter? = DebitCardListAdapter({ toggleCardLock(it) }, { item -> handleItemClick(item) })

    override fun inject(debitCardComponent: DebitCardComponent) {
        // Fills the @Inject fields, including viewModelFactory, through the component's navigator
        // factory.
        debitCardComponent.navigatorFactory().create().inject(this)
    }

    private fun observeViewModel() {
        // The list state shows the inline progress bar while loading and a generic error on
        // failure.
        viewModel.items.observe(viewLifecycleOwner, EventObserver {
            when {
                it.isLoading -> showProgressBar()
                it.isSuccess -> {
                    hideProgressBar()
                    // The shared details are set before the list is updated, both from the same
                    // successful load.
                    sharedViewModel.setCardDetails(viewModel.cardDetailsResponse)
                    // The cast relies on isSuccess being true only for Success results.
                    updateAdapter((it as Success).data)
                }
                it.isFailure -> {
                    hideProgressBar()
                    showGenericError()
                }
            }
        })

        // Lock requests use a progress dialog instead of the progress bar. Success only hides the
        // dialog and does not reload the list here.
        viewModel.lockState.observe(viewLifecycleOwner, EventObserver {
            when {
                it.isLoading -> showProgressDialog()
                it.isSuccess -> hideProgressDialog()
                it.isFailure -> {
                    hideProgressDialog()
                    showGenericError()
                }
            }
        })
    }

    private fun toggleCardLock(isChecked: Boolean) {
        if (isChecked) {
            // Lock confirmation path: applyLockState inverts its argument, so the switch shows the
            // tapped state while the alert is open. The lock is only requested if the user
            // confirms; on cancel the switch goes back to unlocked.
            viewModel.applyLockState(!isChecked)
            showLockCardAlert(
                lockAction = {
                    applyCardLock(isChecked)
                },
                cancelAction = {
                    viewModel.applyLockState(isChecked)
                },
                trackType = "Manage Debit Card",
            )
        } else {
            // Unlocking is sent right away, with no confirmation alert.
            applyCardLock(isChecked)
        }
    }

    private fun applyCardLock(isChecked: Boolean) {
        // A missing argument becomes an empty card id. Only unlocking is tracked below; a
        // confirmed lock sends no click event from here.
        viewModel.lockDebitCard(isChecked, arguments?.getString("card_cust_id") ?: "")
        if (!isChecked) {
            siteCatalyst.trackClick(
                pageName = "Manage Debit Card",
                linkName = "UnLock Card"
            )
        }
    }

    private fun updateAdapter(items: List<ListItem2>) {
        adapter?.submitList(items)
    }

    private fun navigateToControl(controlType: ControlType) {
        // Each supported control screen gets the same card id. ControlType values not listed in
        // the when below are ignored.
        val cardCustId = arguments?.getString("card_cust_id") ?: ""

        when (controlType) {
            ControlType.INTERNATIONAL_TRANSACTIONS -> {
                activity.navigateTo(InternationalTransactionsFragment.newInstance(cardCustId), true)
            }
            ControlType.TRANSACTION_METHODS -> {
                activity.navigateTo(TransactionMethodsFragment.newInstance(cardCustId), true)
            }
            ControlType.MERCHANT_CATEGORIES -> {
                activity.navigateTo(MerchantCategoriesFragment.newInstance(cardCustId), true)
            }
            ControlType.TRANSACTION_AMOUNT_LIMIT -> {
                activity.navigateTo(TransactionAmountLimitFragment.newInstance(cardCustId), true)
            }
            else -> {/* do nothing */
            }
        }
    }

    private fun handleItemClick(item: ListItem2) {
        // Checks run top to bottom and the first matching type wins. A row that matches none of
        // them does nothing when tapped.
        when {
            item is ManageNotificationsItem -> {
                val cardCustId = arguments?.getString("card_cust_id") ?: ""
                activity.navigateTo(NotificationSettingsFragment.newInstance(cardCustId), true)
            }
            item is TransactionControlsItem -> {
                navigateToControl(item.flowType)
            }
            // Both report-stolen and lost-or-stolen rows open the same report screen.
            item is CardDetailsItem.ReportStolenItem -> {
                openDebitCardDetails()
            }
            item is RepostLostOrStolenItem -> {
                openDebitCardDetails()
            }
            item is CallUsBannerItem -> {
                // Null phone numbers are passed on as empty strings.
                showCallDialog(item.usNumber ?: "", item.internationalNumber ?: "")
                siteCatalyst.trackClick(
                    pageName = "Call Us Today Alert",
                    category = "Manage Debit Card",
                    linkName = "Call Us Today Alert Click"
                )
            }
            item is ClickableItemModel -> {
                // Tapping the transactions header shows fixed help text in a bottom sheet, added
                // with no tag, and records a page view.
                val title = getString(R.string.transactions_title)
                val message = getString(R.string.transactions_title_help)
                val bottomSheet = MessageBottomSheet.newInstance(title, message)
                bottomSheet.show(parentFragmentManager, null)
                siteCatalyst.trackPageView(
                    pageName = "Debit Card Activity"
                )
            }
            item is MoreTransactionsItem -> {
                val cardCustId = arguments?.getString("card_cust_id") ?: ""
                // Opens the full transaction list for the same card id.
                activity.navigateTo(TransactionsFragment.newInstance(cardCustId), true)
            }
            item is TransactionsItem -> {
                // The row's transactions object is passed on as it is, even when it is null.
                openTransaction(item.transactions)
            }
        }
    }

    private fun openDebitCardDetails() {
        val cardCustId = arguments?.getString("card_cust_id") ?: ""
        activity.navigateTo(ReportLostFragment.newInstance(cardCustId), true)
    }

    private fun openTransaction(transactions: Transactions?) {
        // newInstance accepts a nullable value, so a row with no transaction data still navigates.
        activity.navigateTo(TransactionDetailsFragment.newInstance(transactions), true)
    }

    private fun initView() {
        viewBinding.recyclerView.apply {
            // Attaches the adapter that was created with the fragment, so rows already submitted
            // are shown again after the view is recreated.
            adapter = this@DebitCardDetailsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // With no item animator, resubmitted lists replace their rows without change
            // animations.
            itemAnimator = null
            addItemDecoration(
                DividerItemDecoration(
                    this@DebitCardDetailsFragment.view?.context,
                    intArrayOf(
                        CardDetailsItem.ItemType.HEADER_ITEM.value,
                        CardDetailsItem.ItemType.NOTIFICATION_ITEM.value,
                        CardDetailsItem.ItemType.TRANSACTION_CONTROLS_ITEM.value,
                        TransactionListItem.ItemViewType.TRANSACTIONS_ITEM.value,
                        TransactionListItem.ItemViewType.NO_TRANSACTIONS_ITEM.value
                    )
                )
            )
        }
    }

    override val title: String
        get() = getString(R.string.title_debit_card_details)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = viewBinding.root

    override fun onDestroyView() {
        // Detaching the adapter stops the long-lived adapter from holding the destroyed
        // RecyclerView.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the adapter's callbacks and updateAdapter's safe call can no longer reach a
        // list.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up and the observers are registered before refresh asks for this card's
        // data.
        initView()
        observeViewModel()
        viewModel.refresh(arguments?.getString("card_cust_id") ?: "")
        // Every view creation is tracked as a page view, including when returning from a screen
        // opened here.
        siteCatalyst.trackPageView(pageName = "Manage Debit Card")
    }

    companion object {
        fun newInstance(cardCustId: String) : DebitCardDetailsFragment {
            return DebitCardDetailsFragment().apply {
                // Every read in this fragment uses this key and falls back to an empty string when
                // it is absent.
                arguments = bundleOf("card_cust_id" to cardCustId)
            }
        }
    }
}
