/*
 * Shows a list of coverage amounts and closes the screen once a choice is recorded. Injection
 * supplies a factory, which wraps the graph-scoped SelveRenViewModel into a fragment-scoped
 * SelveRenItemsViewModel. The adapter sends row clicks to that model. The fragment watches the
 * model's item list to fill the adapter and its changed flag to navigate up.
 */
package com.dralevan.MobileBanking.accounts.manage.selveren.amount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.accounts.manage.selveren.adapters.CoverageAmountAdapter
import ui.binding.SelveRenAmountSelectionBinding
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import app.selveren.BaseSelveRenFragment
import app.selveren.SelveRenViewModel
import app.selveren.TaggingSpec
import app.selveren.factory.SelveRenItemsViewModel
import androidx.recyclerview.widget.DividerItemDecoration as ItemDividerDecoration
import app.di8.AppComponent
import javax.inject.Inject

class SelveRenAmountSelectionFragment : BaseSelveRenFragment() {

    /**
     * Must be set by injectComponent before amountViewModel is first read, because the lazy
     * factory calls it.
     */
    @Inject
    lateinit var selveRenAmountSelectionViewModelFactory: SelveRenItemsViewModel.SelveRenItemsViewModelFactory

    // Shared with the other SelveRen screens through the navigation graph's back stack entry.
    private val viewModel: SelveRenViewModel by navGraphViewModels(R.id.selveren_navigation_graph) { viewModelFactory }

    /**
     * Created on first access, which happens in onViewCreated, after injection and after the
     * shared viewModel is reachable. Scoped to this fragment, so one instance survives
     * configuration changes and is built from the shared SelveRenViewModel.
     */
    private val amountViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory always returns a SelveRenItemsViewModel, and get() only asks for that
            // class, so the cast holds.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    selveRenAmountSelectionViewModelFactory.create(viewModel) as T
        }).get(SelveRenItemsViewModel::class.java)
    }

    /**
     * The binding's root is the RecyclerView itself, so the adapter and decoration are set on the
     * root.
     */
    private val viewBinding: SelveRenAmountSelectionBinding by ViewBindingFactory.create(this) { SelveRenAmountSelectionBinding.inflate(it.layoutInflater) }

    private fun observeViewModel() {
        amountViewModel.apply {
            // Each new list replaces the adapter's items. The cast relies on setupRecyclerView
            // having already installed a CoverageAmountAdapter.
            getItems().observe(viewLifecycleOwner) {
                (viewBinding.root.adapter as CoverageAmountAdapter).setItems(it)
            }
            getChanged().observe(viewLifecycleOwner) {
                // Only a true value leaves the screen. A false value keeps it open.
                if (it) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        viewBinding.root.apply {
            // A row click is passed straight to the items view model through a method reference.
            adapter = CoverageAmountAdapter(amountViewModel::onItemClicked)
            // The value 1 is DividerItemDecoration.VERTICAL, which draws a divider between stacked
            // rows.
            addItemDecoration(ItemDividerDecoration(requireContext(), 1))
        }
    }

    override fun injectComponent(component: AppComponent) {
        component.inject(this)
    }

    /**
     * The returned view is the bound RecyclerView with no wrapping layout. The container and the
     * saved state are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RecyclerView = viewBinding.root

    override val title: CharSequence get() = resources.getString(R.string.set_selveren_amount)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before observeViewModel, so the adapter exists if LiveData delivers a value as
        // soon as it is observed.
        setupRecyclerView()
        observeViewModel()
        // This runs each time the view is created, including when it is recreated.
        trackTagging(TaggingSpec(pageName = "Set SelveRen Amount", siteSection = "Account Details", actionName = "Set SelveRen Protection"))
    }

}
