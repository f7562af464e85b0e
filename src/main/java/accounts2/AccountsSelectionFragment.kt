/*
 * Shows the accounts passed in through fragment arguments as a list and reports the tapped account
 * back to the hosting context. onAttach requires the host to implement AccountSelectionListener.
 * onCreate reads the title, request code and AccountListState list from the arguments.
 * onViewCreated hands that list to the view model, and each emission of its accounts LiveData
 * installs a new AccountsAdapter. Clicks arrive through onAccountClick and are forwarded to the
 * host together with the request code read in onCreate.
 */
package accounts2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import accounts.listitems.AccountListItem
import accounts.listitems.AccountListState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accounts.list.AccountsAdapter
import app.assets.dismissDialog
import com.dralevan.MobileBanking.utilities.viewbinding.viewBindingOf
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.lib.bank.accounts.domain.model.Account2
import databinding.FragmentAccountsSelectionBinding
import app.eav.inject.AccountsComponentProvider
import javax.inject.Inject

class AccountsSelectionFragment : BaseFragment(), AccountsAdapter.OnAccountClickListener {

    private var registeredListener: AccountSelectionListener? = null
    private var accountsSelectionList: List<AccountListState> = emptyList()
    private var selectedRequestCode = 0
    private val binding by viewBindingOf(FragmentAccountsSelectionBinding::inflate)
    override var title: CharSequence = ""

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<AccountsSelectionViewModel> { viewModelFactory }

    interface AccountSelectionListener {
        fun onAccountSelected(position: Int, selectedAccount: Account2?, requestCode: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface fails here, and the exception is
            // rethrown with a message naming that context.
            registeredListener = context as AccountSelectionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement AccountSelectionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before viewModel is first read, because the lazy viewModels
        // delegate uses the lateinit factory; the first read is in onViewCreated.
        AccountsComponentProvider.getInstance().accountsComponent().inject(this)
        setHasOptionsMenu(false)
        // Without arguments, the title stays empty, the request code stays 0 and the list stays
        // empty, so the view model publishes an empty list.
        if (arguments != null) {
            title = requireArguments().getString("FRAGMENT_TITLE", "")
            selectedRequestCode = requireArguments().getInt("REQUEST_CODE", 0)
            // A missing key yields null, which falls back to an empty list.
            accountsSelectionList = requireArguments().getParcelableArrayList("ACCOUNTS_MAP") ?: emptyList()
        }
        dismissDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view comes from the binding, not from the superclass result.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(view.context, RecyclerView.VERTICAL))
        // The observer is bound to viewLifecycleOwner, so it stops with the view; each emission
        // replaces the whole adapter instead of updating the existing one.
        viewModel.accounts.observe(viewLifecycleOwner, { accountsList -> populateAdapter(accountsList) })
        // This runs on every view creation, so a recreated view rebuilds the items from the same
        // argument list.
        viewModel.buildAccountsList(accountsSelectionList)
    }

    override fun onAccountClick(position: Int, account: Account2) {
        // The request code is the one read in onCreate, or 0 when the argument was absent.
        registeredListener?.onAccountSelected(position, account, selectedRequestCode)
    }

    private fun populateAdapter(accounts: List<AccountListItem>) {
        binding.recyclerView.adapter = AccountsAdapter(accounts, this)
    }
}
