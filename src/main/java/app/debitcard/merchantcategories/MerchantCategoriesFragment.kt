/*
 * Shows the merchant categories for one card customer, lets the user toggle each one, and saves
 * the selection through the view model. onViewCreated builds the adapter and RecyclerView,
 * subscribes to three LiveData streams, then asks the view model to load categories for the
 * customer id taken from the fragment arguments. Row toggles reach selectCategory, which forwards
 * them to the view model. Each value of the unchanged stream invalidates the options menu, so
 * onPrepareOptionsMenu can reset the Save button's enabled state. Save calls submitChanges, and a
 * successful submit shows a snackbar and navigates back.
 */
package app.debitcard.merchantcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.NavigationHelper
import app.debitcard.adapters.TransactionMethodsAdapter
import app.ui.recycler.title.TitleItem
import app.ui.recycler.control.TransactionControlItem
import en.inflateSaveMenu
import en.showSaveChangesAlert
import en.showGenericError
import utils.trackScreenView
import app.result.Resource
import app.result.Success
import app.ui.recycler.ListItem
import app.ui.view.DividerItemDecoration
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import app.debitcard.binding.FragmentMerchantCategoriesBinding
import debitcard.base.BaseDebitCardFragment
import di.DebitCardComponent
import javax.inject.Inject

class MerchantCategoriesFragment : BaseDebitCardFragment() {

    /**
     * The binding inflates its own root from the fragment's layoutInflater, so the container
     * passed to onCreateView is not used.
     */
    private val viewBinding: FragmentMerchantCategoriesBinding by viewBinding { fragment ->
        FragmentMerchantCategoriesBinding.inflate(fragment.layoutInflater)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModelFactory has to be injected before viewModel is first read, which first happens in
     * onViewCreated.
     */
    private val viewModel: MerchantCategoriesViewModel by viewModels { viewModelFactory }

    /**
     * Nullable so that onDestroy can drop it; initView creates a new one each time the view is
     * built.
     */
    private var adapter: TransactionMethodsAdapter? = null

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.resultCallbackFactory().create().onResult(this)
    }

    override val title: CharSequence get() = getString(R.string.merchant_category_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // The return type is narrowed to RecyclerView, so the binding root is the list itself.
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before observing so the adapter exists when the first categories value
        // arrives; submitCategories does nothing while the adapter is null.
        initView()
        observeViewModel()
        val cardCustId = arguments?.getString(ARG_CUST_ID)
        // A missing argument becomes an empty id rather than null.
        viewModel.loadMerchantCategories(cardCustId ?: "")
        siteCatalyst.trackScreenView("Merchant Categories")
    }

    private fun observeViewModel() {
        viewModel.categories.observe(viewLifecycleOwner) { res -> handleCategoriesState(res) }
        viewModel.unchanged.observe(viewLifecycleOwner) { isUnchanged -> refreshOptionsMenu(isUnchanged) }
        viewModel.submitResult.observe(viewLifecycleOwner) { res -> handleSaveState(res) }
    }

    private fun handleCategoriesState(res: Resource<List<ListItem>>) {
        // Each state shows or hides the spinner; a Resource that is not loading, success or
        // failure changes nothing.
        if (res.isLoading) {
            showProgressBar()
        } else if (res.isSuccess) {
            hideProgressBar()
            // The cast relies on isSuccess meaning the object is a Success.
            submitCategories((res as Success<List<ListItem>>).data)
        } else if (res.isFailure) {
            hideProgressBar()
            showGenericError()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    private fun refreshOptionsMenu(isUnchanged: Boolean) {
        // The flag is not read here; the menu is rebuilt and onPrepareOptionsMenu reads
        // unchanged.value itself.
        requireActivity().invalidateOptionsMenu()
    }

    private fun handleSaveState(res: Resource<*>) {
        if (res.isLoading) {
            showProgressDialog()
        } else if (res.isSuccess) {
            hideProgressDialog()
            showConfirmation()
        } else if (res.isFailure) {
            hideProgressDialog()
            showGenericError()
        }
    }

    private fun selectCategory(categoryCode: String, toggleOn: Boolean) {
        viewModel.updateCategorySelection(categoryCode, toggleOn)
    }

    private fun showConfirmation() {
        val message = getString(R.string.transaction_controls_confirmation_message)
        showSnackBar(message)
        // Navigation back starts right after the snackbar is queued.
        NavigationHelper.navigateBack(requireActivity())
    }

    private fun submitCategories(categories: List<ListItem>) {
        adapter?.updateItems(categories)
    }

    private fun initView() {
        // The method reference makes each row toggle call selectCategory with its category code
        // and new state.
        adapter = TransactionMethodsAdapter(::selectCategory)
        viewBinding.recyclerView.run {
            adapter = this@MerchantCategoriesFragment.adapter
            layoutManager = LinearLayoutManager(context)
        // The divider decoration is given the title and transaction-control view types.
        val divider = DividerItemDecoration(
            context, intArrayOf(
                TitleItem.ViewType.TITLE_ITEM.value, TransactionControlItem.ViewType.TRANSACTION_CONTROL_ITEM.value
            )
        )

        addItemDecoration(divider)
    }
}

companion object {

    /**
     * The same key is used by newInstance, onViewCreated and the save action.
     */
    private const val ARG_CUST_ID = "cardCustid"

    fun newInstance(cardCustid: String): MerchantCategoriesFragment {
        return MerchantCategoriesFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CUST_ID, cardCustid)
            }
        }
    }
}

override fun handlesBackPress(): Boolean {
    // Show the discard dialog when the changes are not saved and the user presses the Back button.
    return if (viewModel.unchanged.value == true) {
        showSaveChangesAlert(siteCatalystSubChannel = "Merchant Categories")
        true
    } else {
        false
    }
}

override fun getNavigationIcon(): NavigationIcon = NavigationIcon.CLOSE_ICON

override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflateSaveMenu(inflater, menu) {
        // Read again at save time from the same arguments that were used for loading.
        val cardCustid = arguments?.getString(ARG_CUST_ID)
        viewModel.submitChanges(cardCustid ?: "")
    }
}

override fun onPrepareOptionsMenu(menu: Menu) {
    val save = menu.findItem(R.id.action_save).actionView.findViewById<Button>(R.id.button_action_view_save)
    // A null value before the first emission leaves Save disabled.
    save.isEnabled = viewModel.unchanged.value ?: false

    super.onPrepareOptionsMenu(menu)
}
}
