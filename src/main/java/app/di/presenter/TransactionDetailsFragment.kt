/*
 * Shows the details of one debit-card transaction as a list of rows. A caller builds it through
 * one of the newInstance factories. One factory stores a whole transaction in the arguments, and
 * the other stores a card customer id and reference number. onViewCreated sets up the list, starts
 * observing the view model, then passes all three argument values to loadTransactionDetails. The
 * view model answers with loading, success or failure states: success rows go to the adapter, and
 * failure shows a generic error.
 */
package app.di.presenter

import adapters.TransactionDetailsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import debitcard.base.BaseDebitCardFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.transactions.Transactions
import app.debitcard.binding.TransactionDetailsFragmentBinding
import app.ui.view.DividerItemDecoration2
import di.DebitCardComponent
import en.showGenericError
import utils.trackPageView
import javax.inject.Inject
import app.model.transactions.TransactionListItem
import app.ui.recycler.ListItem2
import app.result.Success

internal class TransactionDetailsFragment : BaseDebitCardFragment() {

    /**
     * Set by inject(); the lazy viewModel reads it on first access in onViewCreated, so injection
     * must have happened by then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable so onDestroy can drop it; showTransactions uses safe calls, so updates arriving
     * while it is null are ignored.
     */
    private var adapter: TransactionDetailsAdapter? = null
    private val viewBinding: TransactionDetailsFragmentBinding by viewBinding(
        viewBinder = { TransactionDetailsFragmentBinding.inflate(it.layoutInflater) })

    private val viewModel: TransactionDetailsViewModel by viewModels {
        viewModelFactory
    }

    /**
     * A result that is none of loading, success or failure matches no branch and leaves the screen
     * unchanged.
     */
    private fun observeTransactionDetails() {
        viewModel.transactionDetails.observe(viewLifecycleOwner) { result ->
            when {
                result.isLoading -> showProgressBar()
                result.isSuccess -> {
                    hideProgressBar()
                    // The cast relies on isSuccess being true only for a Success instance.
                    showTransactions((result as Success<List<ListItem2>>).data)
                }
                result.isFailure -> {
                    hideProgressBar()
                    showGenericError()
                }
            }
        }
    }

    private fun showTransactions(items: List<ListItem2>) {
        adapter?.setItems(items)
        // The items are replaced as a whole, so the entire list is redrawn on every success.
        adapter?.notifyDataSetChanged()
    }

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.transactionDetailsComponent().create().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    override val title: String
        get() = getString(R.string.transaction_details_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeTransactionDetails()
        // Each factory fills only its own keys, so the others read as null and missing strings
        // become empty. The view model fetches by id and reference only when transaction is null.
        val transaction = arguments?.getParcelable<Transactions>("transaction")
        val cardCustId = arguments?.getString("card_cust_id") ?: ""
        val referenceNumber = arguments?.getString("reference_number") ?: ""
        viewModel.loadTransactionDetails(transaction, cardCustId, referenceNumber)
        siteCatalyst.trackPageView(
            pageName = "Transaction Details",
            subChannel = "All Debit Transactions"
        )
    }

    private fun initView() {
         // Created before observeTransactionDetails runs, so a delivered result finds an adapter
         // to fill.
         adapter= TransactionDetailsAdapter()
        with(viewBinding.recyclerView) {
            adapter = this@TransactionDetailsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // The divider decoration receives the view-type values of header, details block and
            // details rows.
            addItemDecoration(
                DividerItemDecoration2(
                    context,
                    intArrayOf(
                        TransactionListItem.ItemType.HEADER_ITEM.value,
                        TransactionListItem.ItemType.DETAILS_BLOCK_ITEM.value,
                        TransactionListItem.ItemType.DETAILS_ITEM.value
                    )
                )
            )
        }
    }

    companion object {
        fun newInstance(transaction: Transactions?) = TransactionDetailsFragment().apply {
            arguments = bundleOf("transaction" to transaction)
        }

        fun newInstance(
            cardCustId: String?,
            referenceNumber: String?
        ) = TransactionDetailsFragment().apply {
            arguments = bundleOf(
                "card_cust_id" to cardCustId,
                "reference_number" to referenceNumber
            )
        }
    }
}
