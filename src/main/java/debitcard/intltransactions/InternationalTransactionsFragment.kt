/*
 * Shows and edits a debit card's international transaction settings as a RecyclerView list with an
 * on/off toggle and a countries row. On view creation it builds the adapter, subscribes to the
 * view models, then loads the settings. A country choice made on the countries screen comes back
 * through the activity-scoped DebitCardViewModel and is passed to
 * InternationalTransactionsViewModel. That view model's hasChanges drives the Save button's
 * enabled state and the unsaved-changes alert on back press. Save submits the selection, and a
 * successful result shows a snackbar and closes the screen.
 */
package debitcard.intltransactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import app.debitcard.binding.FragmentInternationalTransactionsBinding
import app.debitcard.selectcountries.SelectCountriesFragment
import app.event3.EventObserver
import app.assets.navigateBack
import app.assets.navigateTo
import app.result.Success
import app.ui.recycler.ListItem2
import app.ui.view.DividerItemDecoration2
import debitcard.base.BaseDebitCardFragment
import debitcard.base.BaseDebitCardFragment.NavigationIcon
import en.inflateSaveMenu
import en.showGenericError
import en.showSaveChangesAlert
import utils.trackPageView
import debitcard.intltransactions.adapter.InternationalTransactionsAdapter
import debitcard.list.CardListItem
import debitcard.shared.DebitCardViewModel
import debitcard.transactions.TransactionsListItem
import di.DebitCardComponent
import javax.inject.Inject

class InternationalTransactionsFragment : BaseDebitCardFragment() {

    /**
     * Filled by inject(); both view model delegates read it when first accessed, so injection must
     * happen before viewModel or sharedViewModel is touched.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewBinding: FragmentInternationalTransactionsBinding by viewBinding { fragment ->
        FragmentInternationalTransactionsBinding.inflate(fragment.layoutInflater)
    }
    private val viewModel by viewModels<InternationalTransactionsViewModel> { viewModelFactory }
    /**
     * Scoped to the activity, so the countries screen opened from this fragment and this fragment
     * share one instance.
     */
    private val sharedViewModel by activityViewModels<DebitCardViewModel> { viewModelFactory }
    /**
     * Created in initView and cleared in onDestroy; updateAdapter uses safe calls, so a list
     * result arriving with no adapter is dropped.
     */
    private var adapter: InternationalTransactionsAdapter? = null

    companion object {
        private const val ARGS_CARD_CUSTID = "cardCustid"
        /**
         * The card id stored here is read back in three places with orEmpty, so a missing argument
         * yields an empty id instead of null.
         */
        fun newInstance(cardCustid: String) = InternationalTransactionsFragment().apply {
            arguments = bundleOf(ARGS_CARD_CUSTID to cardCustid)
        }
    }

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.internationalTransactionsComponentFactory()
            .create()
            .inject(this)
    }

    /**
     * Returning true consumes the back press and shows the save-changes alert instead; a null
     * hasChanges counts as no changes, so navigation proceeds.
     */
    override fun handlesBackPress(): Boolean {
        return if (viewModel.hasChanges.value == true) {
            showSaveChangesAlert(siteCatalystSubChannel = "International Transactions")
            true
        } else {
            false
        }
    }

    override val title: CharSequence get() = getString(R.string.international_transactions_title)

    override fun getNavigationIcon(): NavigationIcon = NavigationIcon.CLOSE_ICON

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The save result is not returned here but arrives through saveResult, observed in
        // observeViewModel.
        inflateSaveMenu(inflater, menu) {
            viewModel.submitSelectedInternationalCountries(arguments?.getString(ARGS_CARD_CUSTID).orEmpty())
        }
    }

    /**
     * The shared model outlives this fragment, so its save callback and save flag are reset here.
     */
    override fun onDestroy() {
        adapter = null
        sharedViewModel.setSaveCallback(null)
        sharedViewModel.setSaveEnabled(false)
        super.onDestroy()
    }

    /**
     * Runs again after every invalidateOptionsMenu call made by the hasChanges observer, so the
     * button tracks pending changes; null means disabled.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val saveButton =
            menu.findItem(R.id.action_save).actionView.findViewById<Button>(R.id.button_action_view_save)
        saveButton.isEnabled = viewModel.hasChanges.value ?: false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        // When the shared model already has the card loaded, settings are force-refreshed with a
        // null id; otherwise the argument id is passed and the fetch is left to the view model's
        // own check.
        if (sharedViewModel.isCardLoaded) {
            viewModel.fetchSettings(null, forceRefresh = true)
        } else {
            viewModel.fetchSettingsIfNeeded(arguments?.getString(ARGS_CARD_CUSTID).orEmpty())
        }
        siteCatalyst.trackPageView("International Transactions")
    }

    private fun observeViewModel() {
        viewModel.countryListResult.observe(viewLifecycleOwner) { resource ->
            when {
                resource.isLoading -> showProgressBar()

                resource.isSuccess -> {
                    hideProgressBar()
                    // Only a success result is cast to Success to read the list.
                    updateAdapter((resource as Success).data)
                }

                resource.isFailure -> {
                    hideProgressBar()
                    showGenericError()
                }
            }
        }
        viewModel.hasChanges.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        // Forwards each selection event from the shared model into this screen's view model, which
        // can then change hasChanges.
        sharedViewModel.getCountrySelection().observe(viewLifecycleOwner, EventObserver {
            viewModel.updateSelection(it)
        })
        // Saving uses a progress dialog, while loading the list uses a progress bar.
        viewModel.saveResult.observe(viewLifecycleOwner) { resource ->
            when {
                resource.isLoading -> showProgressDialog()

                resource.isSuccess -> {
                    hideProgressDialog()
                    showConfirmation()
                }

                resource.isFailure -> {
                    hideProgressDialog()
                    showGenericError()
                }
            }
        }
    }

    private fun showConfirmation() {
        showSnackBar(getString(R.string.transaction_controls_confirmation_message))
        // Navigating back after the snackbar closes this screen once a save succeeds.
        navigateBack(requireActivity())
    }

    private fun updateAdapter(items: List<ListItem2>) {
        adapter?.setItems(items)
        // Every list result replaces all items and redraws the whole list.
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        // The toggle only updates the view model's state; nothing is sent until Save is pressed.
        adapter = InternationalTransactionsAdapter(object : InternationalTransactionsAdapter.Listener {
            override fun onToggle(isEnabled: Boolean) {
                viewModel.toggleInternationalEnabled(isEnabled)
            }

            override fun onCountriesClick() {
                val cardCustid = arguments?.getString(ARGS_CARD_CUSTID).orEmpty()
                // Opens the countries screen with the same card id, on top of this one.
                activity.navigateTo(SelectCountriesFragment.newInstance(cardCustid), true)
            }
        })
        viewBinding.recyclerView.apply {
            adapter = this@InternationalTransactionsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // The divider decoration receives the view type values of the title row and the switch
            // row.
            addItemDecoration(
                DividerItemDecoration2(
                    context,
                    intArrayOf(CardListItem.ViewType.TITLE_ITEM.value, TransactionsListItem.RowType.TRANSACTIONS_SWITCH_ITEM.value)
                )
            )
        }
    }
}
