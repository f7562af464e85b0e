/*
 * Shows the accounts of one linked institution and lets the user manage or delete that link. A
 * view model is built from the fragment arguments, and onViewCreated wires the views to it through
 * LiveData observers that change visibility, refill the list, set the notice text and launch the
 * Plaid Link flow. The manage and delete dialogs answer through fragment-result keys, which call
 * refresh or retry on the view model. When the view model reports success, the fragment passes
 * fragment results up to its parent. Injection in onViewModelReady has to happen before the view
 * model, title or tracker is first read, because the lateinit fields throw if read too early.
 */
package app.presenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.account.support.Logger
import app.base.fragment.BaseViewModelFragment
import app.component.AppComponent
import app.list.ItemListAdapter
import app.message.MessageWithDrawableStart as DrawableMessage
import app.tracking2.AnalyticsTracker
import banking.accounts.ZensaRioBankAccount
import app.ui.common.setMessageWithDrawableStart
import app.ui.common.trackAccountsClick
import app.ui.common.trackAccountsSubChannel
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zensario.R
import view.binding.InstitutionDetailBinding as PhInstitutionDetailFragmentBinding
import com.pelleza.link.Plaid
import com.pelleza.link.configuration.LinkTokenConfiguration
import notice.NoticeBottomSheetFragment
import notice.NoticeBottomSheetFragment.AnalyticsParams
import zensario.deleteconfirm.DeleteConfirmationDialogFragment
import javax.inject.Inject

class InstitutionDetailFragment : BaseViewModelFragment() {

    /**
     * This factory is read only inside the lazy view model block, so it must be injected before
     * anything touches viewModel.
     */
    @Inject lateinit var institutionDetailViewModelFactory: InstitutionDetailViewModel.Factory
    private val viewModel: InstitutionDetailViewModel
        by lazy {
            // The anonymous factory runs only when this fragment's ViewModelStore has no instance
            // yet. It parses the arguments into an InstitutionDestination and casts the result to
            // VM without a check.
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    return institutionDetailViewModelFactory
                        .create(InstitutionDestination.fromArguments(requireArguments())) as VM
                }
            }).get(InstitutionDetailViewModel::class.java)
        }
    /**
     * The binding is inflated from the fragment's own layoutInflater, not the container, and
     * onCreateView just returns its root.
     */
    private val viewBinding by viewBinding { fragment ->
        PhInstitutionDetailFragmentBinding.inflate(fragment.layoutInflater)
    }
    private val institutionAdapter by lazy { ItemListAdapter() }

    @Inject lateinit var siteCatalyst: AnalyticsTracker

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        // The click is tracked before the dialog is shown, so it is recorded even if the user then
        // cancels.
        siteCatalyst.trackAccountsClick(clickName = "Delete")
        DeleteConfirmationDialogFragment.newInstance()
            .show(parentFragmentManager, DeleteConfirmationDialogFragment.logTag)
    }

    private fun showManageDialog() {
        siteCatalyst.trackAccountsClick(clickName = "Manage")
        // The request key passed here is the same string the listener in registerResultListeners
        // waits for, so any result from this sheet triggers viewModel.refresh().
        NoticeBottomSheetFragment.newInstance(
            R.string.important_notice,
            R.string.begin_adding_process,
            "REQUEST_CODE_REAGGREGATE_INSTITUTION",
            analyticsParams = AnalyticsParams(
                "Accounts",
                "Plaid Information Disclosure",
                "Manage Linked Accounts",
                "Continue",
            )
        ).show(parentFragmentManager, NoticeBottomSheetFragment.TAG)
    }

    private fun startPlaidLink(linkTokenConfiguration: LinkTokenConfiguration) {
        Plaid.create(requireActivity().application, linkTokenConfiguration)
            .open(this)
    }

    /**
     * Both listeners ignore the key and bundle they receive. They only react when a result arrives
     * under these exact strings.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("REQUEST_CODE_REAGGREGATE_INSTITUTION") { _, _ ->
            viewModel.refresh()
        }
        setFragmentResultListener("REQUEST_CODE_DELETE_INSTITUTION") { _, _ ->
            viewModel.retry()
        }
    }

    private fun observeViewModel() {
        // Each stream goes to its own handler. Success drives loading, error drives list
        // visibility, linkComplete drives the error message, dismissed drives the manage button,
        // and the exchange and update streams drive the parent results.
        viewModel.accountsSuccess.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.accountsError.observe(viewLifecycleOwner, ::updateAccountListVisibility)
        viewModel.linkComplete.observe(viewLifecycleOwner, ::showErrorIfNeeded)
        viewModel.dismissed.observe(viewLifecycleOwner, ::updateManageButtonVisibility)
        viewModel.accountItems.observe(viewLifecycleOwner, ::onAccountsChanged)
        viewModel.banner.observe(viewLifecycleOwner, ::onNoticeChanged)
        viewModel.linkTokenConfiguration.observe(viewLifecycleOwner, ::onLinkConfigurationChanged)
        viewModel.linkButtonEnabled.observe(viewLifecycleOwner, ::onLoadingStateChanged)
        viewModel.exchangeSuccess.observe(viewLifecycleOwner, ::onDetailsSuccess)
        viewModel.updateSuccess.observe(viewLifecycleOwner, ::onDeleteSuccess)
    }

    private fun handleLoading(isSuccess: Boolean) {
        updateProgressBar(isSuccess)
        // A true value leaves the loading state alone. Only false clears it here; otherwise
        // linkButtonEnabled controls it through onLoadingStateChanged.
        if (!isSuccess) setLoading(isSuccess)
    }

    private fun onDeleteSuccess(isSuccess: Boolean) {
        // This runs on any emission, whatever the value. It sends institutionId under
        // CONNECTION_ID and then pops this fragment off the back stack.
        val results = Bundle().apply {
            putString("CONNECTION_ID", viewModel.institutionId)
        }
        setFragmentResult("REQUEST_CODE_INSTITUTION_DELETE_SUCCESS", results)
        parentFragmentManager.popBackStack()
    }

    private fun updateAccountListVisibility(isError: Boolean) {
        // A true value shows the recycler view and false removes it from layout.
        viewBinding.accountRecyclerView.visibility =
            if (isError) View.VISIBLE else View.GONE
    }

    private fun showErrorIfNeeded(error: Boolean) {
        if (error) showGenericError()
    }

    private fun updateManageButtonVisibility(dismissed: Boolean) {
        // A true value shows the manage button and false hides it with GONE.
        viewBinding.manageButton.visibility =
            if (dismissed) View.VISIBLE else View.GONE
    }

    private fun onAccountsChanged(accountSource: List<ZensaRioBankAccount>) {
        institutionAdapter.updateItems(accountSource)
    }

    private fun onNoticeChanged(message: DrawableMessage) {
        viewBinding.notice.noticeText.setMessageWithDrawableStart(message)
    }

    private fun onLinkConfigurationChanged(linkTokenConfiguration: LinkTokenConfiguration?) {
        // A null configuration is ignored. Each non-null emission opens a new Link session, and
        // its result comes back through onActivityResult.
        linkTokenConfiguration?.let { startPlaidLink(it) }
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        setLoading(isLoading)
    }

    private fun onDetailsSuccess(isSuccess: Boolean) {
        // Bundle.EMPTY carries no data, so the listener learns only that the event happened.
        setFragmentResult("REQUEST_CODE_INSTITUTION_DETAILS_SUCCESS", Bundle.EMPTY)
        siteCatalyst.trackAccountsSubChannel(
            "Banking Institution",
            params = hashMapOf<String, Any>("analytics.LinkedAccounts" to "manage")
        )
    }

    private fun setupViews() {
        with(viewBinding) {
            accountRecyclerView.adapter = institutionAdapter
            accountRecyclerView.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            manageButton.setOnClickListener(::onManageClick)
            deleteButton.setOnClickListener(::onDeleteClick)
        }
    }

    private fun onManageClick(view: View) {
        showManageDialog()
    }

    override fun onViewModelReady(component: AppComponent) {
        component.injectInstitutionDetail(this)
    }

    override val title: CharSequence
        get() = resources.getString(R.string.detail_title, viewModel.institutionName)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model decides whether the result was handled. When it returns false, the raw
        // Intent is logged.
        if (!viewModel.handlePlaidResult(requestCode, resultCode, data)) {
            Logger.log(this, "Plaid Error: $data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and click listeners are set up before the observers are registered, so the
        // first account list already has an adapter to fill.
        setupViews()
        observeViewModel()
        registerResultListeners()
        siteCatalyst.trackAccountsSubChannel("Banking Institution")
    }
}
