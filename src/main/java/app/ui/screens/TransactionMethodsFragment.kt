/*
 * Shows a card's transaction method categories as a toggle list, lets the user change them and
 * saves them through the save menu action. On activity creation the fragment sets up the adapter
 * and subscribes to three view model streams. It then asks the view model to load the methods for
 * the card customer id in its arguments. Toggles go to the view model, whose canSubmit value
 * enables the save button and makes back press raise a save-changes alert. submitResult drives a
 * progress dialog and, on success, a snackbar and a pop of the back stack.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.NavigationHelper
import app.debitcard.adapters.TransactionMethodsAdapter
import app.result.Resource
import app.result.Success
import en.inflateSaveMenu
import en.showSaveChangesAlert
import en.showGenericError
import utils.trackClick
import app.ui.recycler.ListItem
import app.ui.recycler.control.TransactionControlItem
import app.ui.recycler.title.TitleItem
import app.ui.view.DividerItemDecoration2
import app.bundle.BundleBuilder
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import app.debitcard.binding.TransactionMethodsFragmentBinding as FragmentTransactionMethodsBinding
import debitcard.base.BaseDebitCardFragment
import di.DebitCardComponent
import javax.inject.Inject

class TransactionMethodsFragment : BaseDebitCardFragment() {

  /**
   * This is field-injected in inject(), and it must be set before viewModel is first read because
   * the viewModels delegate asks this factory.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * It is nullable so onDestroy can drop it, and it is set in initView.
   */
  private var transactionMethodsAdapter: TransactionMethodsAdapter? = null
  private val viewBinding: FragmentTransactionMethodsBinding by viewBinding { fragment ->
    FragmentTransactionMethodsBinding.inflate(fragment.layoutInflater)
  }

  private val viewModel: TransactionMethodsViewModel by viewModels { viewModelFactory }

  override val title: CharSequence get() = getString(R.string.transaction_methods_title)

  override fun getNavigationIcon(): NavigationIcon = NavigationIcon.CLOSE_ICON

  override fun inject(debitCardComponent: DebitCardComponent) {
    debitCardComponent.transactionMethodsComponentFactory().create().inject(this)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initView()
    observeViewModel()
    // A missing id becomes an empty string rather than stopping the load.
    val cardCustId = arguments?.getString(CARD_CUST_ID_KEY)
    viewModel.refreshTransactionMethods(cardCustId.orEmpty())
    siteCatalyst.trackClick(TRANSACTIONS_METHOD_PAGE_NAME)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflateSaveMenu(
      inflater,
      menu,
      click = {
        val cardCustId = arguments?.getString(CARD_CUST_ID_KEY)
        viewModel.submitChanges(cardCustId.orEmpty())
      }
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return viewBinding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    transactionMethodsAdapter = null
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    val mItemSave = menu.findItem(R.id.action_save)
    val mLayoutSave = mItemSave.actionView
    val mButtonSave = mLayoutSave.findViewById<Button>(R.id.button_action_view_save)
    // A null canSubmit, before the view model has posted any value, leaves save disabled.
    mButtonSave.isEnabled = viewModel.canSubmit.value ?: false
    super.onPrepareOptionsMenu(menu)
  }

  override fun handlesBackPress(): Boolean {
    // Only a true value takes over the back press, and returning false leaves back handling to the
    // caller.
    return if (viewModel.canSubmit.value == true) {
      showSaveChangesAlert(siteCatalystSubChannel = TRANSACTIONS_METHOD_PAGE_NAME)
      true
    } else {
      false
    }
  }

  private fun initView() {
    transactionMethodsAdapter = TransactionMethodsAdapter(onToggle = { categoryCode, isChecked ->
      updateTransactionMethod(categoryCode, isChecked)
    })
    viewBinding.recyclerView.apply {
      adapter = transactionMethodsAdapter
      layoutManager = LinearLayoutManager(context)
      // Dividers are applied for the title and control item view types.
      addItemDecoration(DividerItemDecoration2(
          context,
          intArrayOf(
              TitleItem.ViewType.TITLE_ITEM.value,
              TransactionControlItem.ViewType.TRANSACTION_CONTROL_ITEM.value
          )
      ))
    }
  }

  private fun observeViewModel() {
    viewModel.transactionMethods.observe(viewLifecycleOwner, Observer { resource -> handleProgressState(resource) })
    viewModel.canSubmit.observe(viewLifecycleOwner, Observer { refreshOptionsMenu(it) })
    viewModel.submitResult.observe(viewLifecycleOwner, Observer { resource -> handleDialogState(resource) })
  }

  private fun refreshOptionsMenu(canSubmit: Boolean?) {
    // Invalidating the menu re-runs onPrepareOptionsMenu, which reads canSubmit from the view
    // model itself.
    requireActivity().invalidateOptionsMenu()
  }

  private fun handleProgressState(resource: Resource<Any>) {
    when {
      resource.isLoading -> showProgressBar()
      resource.isSuccess -> {
        hideProgressBar()
        // Success data is cast to a list of ListItem for the adapter.
        showTransactionMethods((resource as Success<*>).data as List<ListItem>)
      }
      resource.isFailure -> {
        hideProgressBar()
        showGenericError()
      }
    }
  }

  /**
   * This mirrors handleProgressState for the save call, but it uses the progress dialog and, on
   * success, the confirmation.
   */
  private fun handleDialogState(resource: Resource<Any>) {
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

  private fun showTransactionMethods(list: List<ListItem>) {
    transactionMethodsAdapter?.updateItems(list)
  }

  private fun updateTransactionMethod(categoryCode: String, isChecked: Boolean) {
    viewModel.setCategoryChecked(categoryCode, isChecked)
  }

  private fun showConfirmation() {
    showSnackBar(getString(R.string.transaction_controls_confirmation_message))
    // This closes the screen after a successful save.
    NavigationHelper.popBackStack(requireActivity())
  }

  companion object {
    /**
     * This argument key is shared by newInstance and both reads in this fragment.
     */
    private const val CARD_CUST_ID_KEY = "cardCustid"
    private const val TRANSACTIONS_METHOD_PAGE_NAME = "Transaction Methods"

    /**
     * It stores the id under CARD_CUST_ID_KEY so onActivityCreated and the save click can read it.
     */
    fun newInstance(cardCustid: String) =
        TransactionMethodsFragment().apply {
          arguments = BundleBuilder.build(
              Pair(CARD_CUST_ID_KEY, cardCustid)
          )
        }
  }
}
