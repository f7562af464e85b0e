/*
 * Shows the allowed or declined countries passed in its arguments and lets the user remove entries
 * before saving the result. The arguments go to CountryListViewModel.loadSelection, and its
 * LiveData list is pushed into the adapter. The menu button drives the view model's edit flag: the
 * first tap rebuilds the rows in edit mode, and the second hands buildSelection to the
 * activity-scoped DebitCardViewModel and navigates back. Both view models are built by the
 * injected factory, so viewModelFactory must be set before either is first read.
 */
package app.debitcard.countries

import em.CountryListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.cms.network.model.CountryListItem
import com.dralevan.debitcard.R
import app.debitcard.binding.FragmentSeeAllCountriesBinding
import debitcard.base.BaseDebitCardFragment
import debitcard.base.BaseDebitCardFragment.NavigationIcon
import di.DebitCardComponent
import en.inflateSaveMenu
import en.showGenericError
import utils.trackScreen
import javax.inject.Inject
import model.CountryListEntry
import app.assets.NavigationHelper
import app.debitcard.model.SelectionMode
import debitcard.shared.DebitCardViewModel

class CountryListFragment : BaseDebitCardFragment() {

    private val viewBinding by viewBinding { fragment ->
        FragmentSeeAllCountriesBinding.inflate(fragment.layoutInflater)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by
        viewModels<CountryListViewModel> { viewModelFactory }

    private val sharedViewModel by
        activityViewModels<DebitCardViewModel> { viewModelFactory }

    /**
     * Row removal callback. It only trims the list held by the view model, which buildSelection
     * reads later, and posts no new LiveData value. It is set to null in onDestroy, and the safe
     * call in onCountriesChanged then drops any later list updates.
     */
    private var adapter: CountryListAdapter? =
        CountryListAdapter { viewModel.removeCountry(it) }

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.countryListComponentFactory().create().inject(this)
    }

    override val title: CharSequence get() {
        // Any status other than the exact ALLOW value, including a missing argument, gets the
        // declined title.
        return if (arguments?.getString(KEY_SELECTED_STATUS) == SelectionMode.ALLOW.value) {
            getString(R.string.all_allowed_countries_title)
        } else {
            getString(R.string.all_declined_countries_title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the edit/done button is not shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // The label follows the current flag: Edit while browsing and Done while editing.
        // toggleEditMode invalidates the menu, so this runs again after the flag flips.
        val titleRes = if(!viewModel.isEditMode) {
            R.string.edit
        } else {
            R.string.done
        }
     inflateSaveMenu(inflater, menu, getString(titleRes)) {
         // The view model flips its flag first and returns the new mode. EDIT means browsing just
         // ended and the rows need edit mode. Any other value means editing just ended, so the
         // selection is saved.
         when (viewModel.toggleEditMode()) {
             CountryListViewModel.EditMode.EDIT -> toggleEditMode()
             else -> saveSelection()
         }
     }
    }

    private fun toggleEditMode() {
        requireActivity().invalidateOptionsMenu()
        // Posting the same list again rebuilds every CountryListEntry with the now-true edit flag,
        // and the observer passes the new rows to the adapter.
        viewModel.setCountries(viewModel.getSelectedCountries())
    }

    override fun getNavigationIcon(): NavigationIcon {
        return NavigationIcon.CLOSE_ICON
    }

    private fun saveSelection() {
        // buildSelection returns null when no country is left, and that null is passed on
        // unchanged.
        sharedViewModel.setCountrySelection(viewModel.buildSelection())
        NavigationHelper.navigateBack(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeCountries()
        // This runs on every view creation, so the status and list are read again from the
        // arguments each time.
        viewModel.loadSelection(arguments?.getString(KEY_SELECTED_STATUS),
            arguments?.getParcelableArrayList<CountryListItem?>(KEY_SELECTED_COUNTRIES))
        // Tracking uses the fixed English constants, not the localized title strings shown in the
        // toolbar.
        siteCatalyst.trackScreen(getSelectionTitle())
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    private fun initView() {
        with(viewBinding.recyclerView) {
            adapter = this@CountryListFragment.adapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL))
        }
    }

    private fun getSelectionTitle(): String {
        return if (arguments?.getString(KEY_SELECTED_STATUS) == SelectionMode.ALLOW.value) {
            ALL_ALLOWED_COUNTRIES_TITLE
        } else {
            ALL_DECLINED_COUNTRIES_TITLE
        }
    }

    private fun observeCountries() {
        viewModel.countriesLiveData.observe(viewLifecycleOwner, {
            onCountriesChanged(it)
        })
    }

    private fun onCountriesChanged(items: List<CountryListEntry>?) {
        // A null list shows the generic error instead of clearing the rows. For example, a missing
        // countries argument makes setCountries map null to null. A non-null list is copied into a
        // mutable list for the adapter.
        items?.apply {
            adapter?.setItems(this.toMutableList())
        } ?: showGenericError()
    }

    companion object {

        private const val ALL_ALLOWED_COUNTRIES_TITLE = "All Allowed Countries"
        private const val ALL_DECLINED_COUNTRIES_TITLE = "All Declined Countries"

        private const val KEY_SELECTED_COUNTRIES = "selectedCountries"
        private const val KEY_SELECTED_STATUS = "selectedStatus"

        /**
         * Both values are stored only in the arguments bundle, which the fragment reads on every
         * view creation. selectedStatus is compared against SelectionMode values.
         */
        fun newInstance(
            selectedCountries: ArrayList<CountryListItem>, selectedStatus: String,
        ) =
            CountryListFragment().apply {
            arguments = bundleOf(
                KEY_SELECTED_COUNTRIES to selectedCountries,
                KEY_SELECTED_STATUS to selectedStatus
            )
        }
    }
}
