/*
 * Shows one card's transaction list in a RecyclerView driven by TransactionsViewModel.
 * onViewCreated builds the delegation adapter, observes the view model's items with the view
 * lifecycle, then starts a load for the card id stored by newInstance. Each Resource state either
 * shows the progress bar, replaces the adapter's whole list, or shows a generic error. Clicks from
 * every clickable delegate reach onItemClick, which navigates only for TransactionsItem rows.
 */
package transactionsui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.navigateTo
import app.debitcard.binding.FragmentTransactionsBinding
import app.di.presenter.TransactionDetailsFragment
import app.items.ItemClickDelegate
import app.items.SwitchGroupDelegate
import app.result.Resource
import app.result.Success
import app.transactions.ClickableItemAdapter
import app.transactions.TextItemAdapter
import app.transactions.TitleItemAdapter
import app.transactions.TransactionItemAdapter
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import debitcard.base.BaseDebitCardFragment
import debitcard.transactions.TransactionListItem.TransactionsItem
import di.DebitCardComponent
import en.showGenericError
import javax.inject.Inject

/** All transactions of one card, grouped by month; a transaction opens its details. */
class TransactionsFragment : BaseDebitCardFragment() {

    /**
     * This must be set before viewModel is first read, because the viewModels delegate reads it
     * lazily and an unset lateinit throws on access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TransactionsViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding { fragment -> FragmentTransactionsBinding.inflate(fragment.layoutInflater) }

    private var adapter: ListDelegationAdapter<List<ListItem2>>? = null

    override val title: CharSequence get() = getString(R.string.transactions_title)

    override fun inject(debitCardComponent: DebitCardComponent) {
        // Builds a new transactions subcomponent from the card component and injects this
        // fragment's fields through it.
        debitCardComponent.transactionsComponentFactory().create().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while the
        // view model and its last state outlive view recreation.
        viewModel.items.observe(viewLifecycleOwner) { handleState(it) }
        // A missing argument becomes an empty card id rather than null, and each view creation
        // starts a fresh load that cancels any load already running.
        viewModel.loadTransactions(arguments?.getString(ARG_CARD_CUST_ID).orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter reference is dropped only when the fragment itself is destroyed; showItems
        // uses safe calls, so a late state then changes nothing.
        adapter = null
    }

    private fun initView() {
        // One listener is shared by the three delegates that report clicks, and it forwards every
        // clicked row to onItemClick.
        val itemClickListener: (ListItem2) -> Unit = { item -> onItemClick(item) }
        adapter = ListDelegationAdapter<List<ListItem2>>(
            TitleItemAdapter(),
            TransactionItemAdapter(itemClickListener),
            TextItemAdapter(),
            ClickableItemAdapter(itemClickListener),
            SwitchGroupDelegate(),
            ItemClickDelegate(itemClickListener)
        )
        with(viewBinding.recyclerView) {
            // The qualified this is required because inside with() a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@TransactionsFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun handleState(state: Resource<List<ListItem2>>) {
        // The checks run in order, so a state that reports loading wins over the other flags, and
        // a state matching none leaves the screen unchanged.
        when {
            state.isLoading -> showProgressBar()
            state.isSuccess -> {
                hideProgressBar()
                // isSuccess is taken to mean the state is a Success instance, whose data replaces
                // the whole list.
                showItems((state as Success<List<ListItem2>>).data)
            }
            state.isFailure -> {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    private fun showItems(items: List<ListItem2>) {
        adapter?.items = items
        // The entire list is swapped in one step, so a full redraw is requested instead of per-row
        // change notifications.
        adapter?.notifyDataSetChanged()
    }

    private fun onItemClick(item: ListItem2) {
        // Title, text and other clickable rows also arrive here but are ignored.
        if (item is TransactionsItem) {
            activity.navigateTo(TransactionDetailsFragment.newInstance(item.transactions), true)
        }
    }

    companion object {
        private const val ARG_CARD_CUST_ID = "cardCustid"

        /**
         * This is the only shown way to pass the card id; onViewCreated reads it back under the
         * same key.
         */
        fun newInstance(cardCustId: String) = TransactionsFragment().apply {
            arguments = bundleOf(ARG_CARD_CUST_ID to cardCustId)
        }
    }
}
