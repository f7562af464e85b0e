/*
 * Lets the user choose the countries a debit card may be used in, shown as a RecyclerView list
 * that SelectCountriesViewModel builds. Callbacks from CountryListAdapter pass checks, searches,
 * chip removals and the allow toggle to that view model, and its state LiveData drives the
 * progress bar, list updates and the generic error. On view creation it seeds the view model with
 * any selection held in the activity-scoped DebitCardViewModel, plus the card customer id argument
 * and the account number. On back press, and before opening the full country list, it writes the
 * current selection back to that shared model, so the selection carries across screens.
 */
package app.debitcard.selectcountries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.announce
import app.assets.openFragment
import app.debitcard.binding.SelectCountriesFragmentBinding
import app.debitcard.countries.CountryListFragment
import app.result.Resource
import app.result.Success
import app.ui.recycler.ListItem2
import app.ui.view.DividerItemDecoration2
import com.dralevan.MobileBanking.utilities.viewbinding.viewBindingOf
import com.dralevan.cms.network.model.CountryListItem
import com.dralevan.debitcard.R
import items.ListItems
import debitcard.base.BaseDebitCardFragment
import debitcard.shared.DebitCardViewModel
import di.DebitCardComponent
import en.showGenericError
import utils.trackScreen
import ui.countries.CountryListAdapter
import javax.inject.Inject

class SelectCountriesFragment : BaseDebitCardFragment() {
    /**
     * Both view model delegates read this factory lazily, so it must be set by inject before
     * viewModel or sharedViewModel is first used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewBinding: SelectCountriesFragmentBinding by viewBindingOf(
        SelectCountriesFragmentBinding::inflate
    )

    private val viewModel by viewModels<SelectCountriesViewModel> { viewModelFactory }

    /**
     * Scoped to the activity, so its country selection outlives this fragment and is seen by other
     * fragments of the same activity.
     */
    private val sharedViewModel by activityViewModels<DebitCardViewModel> { viewModelFactory }

    /**
     * Stays null until initView runs, which is why showCountries uses a safe call.
     */
    private var adapter: CountryListAdapter? = null

    override val title: CharSequence get() = getString(R.string.select_countries_title)

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.selectCountriesComponentFactory().create().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RecyclerView = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observeState()

        // Null when the shared model holds no selection yet; the view model receives that null
        // unchanged.
        val previousSelection = sharedViewModel.getCountrySelection().value?.peekContent()
        // A missing argument becomes an empty string rather than null.
        val cardCustId = arguments?.getString(ARG_CARD_CUST_ID).orEmpty()
        viewModel.loadSelection(selectedCountries = previousSelection,
            cardCustId = cardCustId, accountNumber = sharedViewModel.getAccountNumber())

        siteCatalyst.trackScreen("Select Countries")
    }

    override fun handlesBackPress(): Boolean {
        // The selection is saved and analytics sent before the base class handles the press, so
        // both happen whatever the base class returns.
        sharedViewModel.setCountrySelection(viewModel.getSelectionAndCodes())
        viewModel.sendDoneAnalytics()
        return super.handlesBackPress()
    }

    private fun initView() {
        adapter = CountryListAdapter(object : CountryListAdapter.ItemClickListener {
            override fun onCountryChecked(countryListItem: CountryListItem, selected: Boolean) {
                selectCountry(countryListItem, selected)
            }

            override fun onSearchQueryChanged(query: String) {
                viewModel.filterCountries(query)
            }

            override fun onSeeAllClick() {
                // The shared model is updated first so it holds the latest selection while the
                // full list is open; the selected countries are then copied into an ArrayList for
                // the new fragment.
                sharedViewModel.setCountrySelection(viewModel.getSelectionAndCodes())
                activity.openFragment(
                    CountryListFragment.newInstance(
                        ArrayList(viewModel.getSelectedCountries()),
                        viewModel.getSelectionMode().value
                    ), true
                )
            }

            override fun onToggleAll(allowed: Boolean) {
                updateAllowSelection(allowed)
            }

            override fun onButtonClick() {
                OfacMessageBottomSheet.newInstance()
                    .show(parentFragmentManager, null)
            }

            override fun onChipRemoved(countryListItem: CountryListItem) {
                viewModel.removeCountry(countryListItem)
            }
        })

        viewBinding.recyclerView.apply {
            adapter = this@SelectCountriesFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // With no animator, each submitted list replaces rows without change animations.
            itemAnimator = null
            // The decoration is given only the title, options and country item types.
            addItemDecoration(
                DividerItemDecoration2(
                    context, intArrayOf(
                        ListItems.ItemType.TITLE_ITEM.value,
                        ListItems.ItemType.OPTIONS_ITEM.value,
                        ListItems.ItemType.COUNTRY_ITEM.value
                    )
                )
            )
        }
    }

    private fun observeState() {
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { onStateChanged(it) }
    }

    private fun onStateChanged(state: Resource<List<ListItem2>>) {
        // At most one branch runs; a state that is none of the three leaves the screen unchanged,
        // and the Success cast assumes isSuccess holds only for Success instances.
        when {
            state.isLoading -> showProgressBar()
            state.isSuccess -> {
                hideProgressBar()
                showCountries((state as Success<List<ListItem2>>).data)
            }

            state.isFailure -> {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    private fun selectCountry(countryListItem: CountryListItem, selected: Boolean) {
        viewModel.selectCountry(countryListItem, selected)

        // Only additions are announced for accessibility; unchecking a country is silent.
        if (selected) {
            val message = getString(
                R.string.selected_country_added_content_description,
                countryListItem.countryName
            )
            activity.announce(message, 0L)
        }
    }

    private fun updateAllowSelection(allowed: Boolean) {
        viewModel.onSelectionModeChanged(allowed)

        // Unlike selectCountry, both outcomes of the toggle are announced.
        val message = if (allowed)
            getString(R.string.select_countries_allow_content_description)
        else
            getString(R.string.select_countries_decline_content_description)
        activity.announce(message, 0L)
    }

    private fun showCountries(items: List<ListItem2>) {
        adapter?.submitItems(items)
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onViewCreated.
         */
        private const val ARG_CARD_CUST_ID = "cardCustid"

        fun newInstance(cardCustId: String): SelectCountriesFragment {
            return SelectCountriesFragment().apply {
                arguments = bundleOf(ARG_CARD_CUST_ID to cardCustId)
            }
        }
    }
}
