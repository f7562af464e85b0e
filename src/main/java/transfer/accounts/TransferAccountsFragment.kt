/*
 * Fragment that lists accounts for a transfer in a RecyclerView. onAttach injects the view model
 * factory and adopts the host context as the click listener. onViewCreated reads the bundle flags
 * and hands them, together with the activity-scoped transfer view model and the host's error info,
 * to the fragment's own view model. It then observes that view model's items and builds the
 * adapter. Each emitted list replaces the adapter contents wholesale.
 */
package transfer.accounts

import accounts.list.AccountsListItem
import transfer.accounts.adapters.TransferAccountsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.transfers.ui.TransferActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import databinding.FragmentTransferAccountsBinding
import app.di3.getTransfersComponent
import logging.logException
import app.transfers.viewmodel2.TransferActivityViewModel as TransferViewModel
import app.ui.view.DividerItemDecoration2
import javax.inject.Inject

class TransferAccountsFragment : BaseFragment() {

    /**
     * The bundle keys set here are the ones read back by title and onViewCreated.
     */
    companion object TransferAccountsFactory {
        fun newInstance(
            title: String?,
            index: Boolean,
            investAccountSelected: Boolean,
            externalAccountSelected: Boolean
        ) =
            TransferAccountsFragment().apply {
                arguments = bundleOf(
                    "title" to title,
                    "index" to index,
                    "investAccountSelected" to investAccountSelected,
                    "externalAccountSelected" to externalAccountSelected
                )
            }

    }

    /**
     * Null when the host does not implement TransferAccountsListener, and cleared again in
     * onDestroy.
     */
    private var listener: TransferAccountsListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewBinding by viewBinding { fragment ->
        FragmentTransferAccountsBinding.inflate(fragment.layoutInflater)
    }

    private var adapter: TransferAccountsAdapter? = null

    /**
     * Empty when there are no arguments or no title.
     */
    override val title: CharSequence get() = arguments?.getString("title").orEmpty()

    /**
     * Scoped to the activity's store, so fragments of the same activity share one instance. Its
     * factory must already be injected on first access, which onAttach ensures.
     */
    private val transfersViewModel: TransferViewModel by createViewModelLazy(
        viewModelClass = TransferViewModel::class,
        storeProducer = {
            requireActivity().viewModelStore
        },
        factoryProducer = {
            viewModelFactory
        })

    /**
     * The [ViewModel] that will manage the state of the [TransferAccountsFragment].
     */
    private val accountsViewModel: TransferAccountsViewModel by createViewModelLazy(
        viewModelClass = TransferAccountsViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { viewModelFactory })

    private fun observeAccounts() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // LiveData delivers only once that lifecycle is started, which is after initView has
        // created the adapter.
        accountsViewModel.getItems().observe(viewLifecycleOwner) {
            onAccountsChanged(it)
        }
    }


    /**
     * The adapter is null before initView and after onDestroy, in which case the update is
     * skipped. notifyDataSetChanged rebinds every row.
     */
    private fun onAccountsChanged(items: List<AccountsListItem>) {
        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        adapter = TransferAccountsAdapter(listener)
        viewBinding.recyclerView.apply {
            adapter = this@TransferAccountsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            // The divider decoration receives the header and account item type values.
            addItemDecoration(
                DividerItemDecoration2(
                    view?.context,
                    intArrayOf(
                        AccountsListItem.ItemType.ACCOUNTS_HEADER_ITEM.value,
                        AccountsListItem.ItemType.ACCOUNTS_ITEM.value
                    )
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs before any view model is touched, because both lazy view models read
        // viewModelFactory.
        getTransfersComponent().inject(this)

        // If the cast fails, the exception is logged and listener stays null, so the adapter is
        // built without a listener.
        try {
            listener = context as TransferAccountsListener
        } catch (e: ClassCastException) {
            logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView = viewBinding.root

    override fun onDestroy() {
        listener = null
        adapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "index" argument is used as the external-account flag. Every flag defaults to false
        // when arguments are missing.
        val isExternal = arguments?.getBoolean("index") ?: false
        val externalAccountSelected = arguments?.getBoolean("externalAccountSelected", false) ?: false
        val investAccountSelected = arguments?.getBoolean("investAccountSelected", false) ?: false
        // Null when the host is not a TransferActivity.
        val errorInfo = (activity as? TransferActivity)?.getErrorInfo()
        accountsViewModel.setup(
            transfersViewModel,
            isExternal,
            externalAccountSelected,
            investAccountSelected,
            errorInfo
        )
        observeAccounts()
        initView()
    }
}
