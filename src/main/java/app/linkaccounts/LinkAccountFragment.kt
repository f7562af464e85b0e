/*
 * Base fragment for screens that link outside accounts through the Plaid SDK. The add option in
 * the popup menu shows a notice bottom sheet. When that sheet posts its fragment result, the
 * fragment starts observing PlaidViewModel, shows a progress dialog and fetches a link token
 * configuration. A successful configuration opens the link flow through Plaid.create, while a
 * failure either refetches or hides the dialog. The view model's access token result then calls
 * the subclass's onAccountsLinked or shows a generic error.
 */
package app.linkaccounts

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.account.support.Logger
import app.analytics.trackClick
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.wealth.ui.ScrollStateHandler
import app.wealth.viewmodel.PlaidViewModel
import app.networth3.WealthNavigationViewModel
import com.dralevan.MobileBanking.common.view.AllyTextLinkPopUpMenuView
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.wealth.R
import com.dralevan.wealth.utils.ScrollStateHandlerImpl
import com.pelleza.link.Plaid
import com.pelleza.link.configuration.LinkTokenConfiguration
import notice.NoticeBottomSheetFragment

/**
 * A fragment that leverages plaid
 */
abstract class LinkAccountFragment(
    layoutResId: Int,
    viewModelFactory: ViewModelProvider.Factory
) : BaseFragment(layoutResId) {

    /**
     * Scoped to this fragment and built with the factory passed to the constructor, so each
     * subclass instance keeps its own link state.
     */
    private val plaidViewModel: PlaidViewModel by viewModels { viewModelFactory }

    /**
     * Shared with the hosting activity, so navigation requests made here go to the activity-level
     * view model.
     */
    protected val navigationViewModel: WealthNavigationViewModel by activityViewModels {
        requireActivity().defaultViewModelProviderFactory
    }

    protected val scrollStateHandler: ScrollStateHandler by lazy {
        ScrollStateHandlerImpl(this)
    }

    protected fun setupPopupMenu(
        allyTextLinkPopUpMenuView: AllyTextLinkPopUpMenuView,
        menu: Int,
        popupMenuGravity: Int,
        pageName: String
    ) {
        allyTextLinkPopUpMenuView.setMenuOptions(menu, popupMenuGravity)

        // Every click records the generic analytics event first. A null item, or an id other than
        // the two below, records only that event.
        allyTextLinkPopUpMenuView.setOnClickListener { clickedItem: MenuItem? ->
            trackClick(pageName, "Add or manage linked accounts")
            when (clickedItem?.itemId) {
                R.id.manage_existing_acct -> {
                    trackClick(pageName, "Manage Existing Account")
                    navigationViewModel.openZensaRio()
                }
                R.id.add_new_acct -> {
                    trackClick(pageName, "Add a New Account")
                    showAddAccountInterstitial()
                }
            }
        }
    }

    abstract fun onAccountsLinked()

    private fun observeViewModelEvents() {
        // Loading is ignored, so the progress dialog shown before fetchData stays up until a
        // success or a failure arrives.
        plaidViewModel.data.observe(viewLifecycleOwner, {
            if (it is Success) {
                openPlaidLink(it)
            } else if (it is Failure) {
                handleLoadingState(it)
            } else if (it is Loading) {
                // Nothing to do while loading
            }
        })

        // A true result calls the subclass hook, and a false result shows the generic error.
        plaidViewModel.getAccessTokenResult().observe(viewLifecycleOwner, { result ->
            if (result) onAccountsLinked() else showGenericError()
        })
    }

    private fun handleLoadingState(result: Failure<LinkTokenConfiguration>) {
        // A retryable failure refetches with true and leaves the progress dialog showing. Any
        // other failure only hides the dialog and shows nothing else.
        if (result.shouldRetry)
            plaidViewModel.fetchData(true)
        else hideProgressDialog()
    }

    private fun openPlaidLink(result: Success<LinkTokenConfiguration>) {
        // The dialog is hidden only after open is called, so it covers the whole time from the
        // fetch to the launch.
        Plaid.create(requireActivity().application, result.data).open(this)
        hideProgressDialog()
    }

    protected fun showAddAccountInterstitial() {
        NoticeBottomSheetFragment.newInstance(
            R.string.important_notice,
            R.string.begin_adding_process,
            "REQUEST_CODE_ADD_ACCOUNT_INTERSTITIAL"
        ).show(parentFragmentManager, NoticeBottomSheetFragment.TAG)
    }

    /**
     * Keeps the interstitial result handler from adding a second set of observers to the same view
     * each time the sheet returns a result.
     */
    private var viewModelObserversRegistered = false

    private fun setFragmentResultHandler() {
        // Reset for each new view, because observers tied to the old viewLifecycleOwner went away
        // with that view and must be registered again.
        viewModelObserversRegistered = false

        setFragmentResultListener("REQUEST_CODE_ADD_ACCOUNT_INTERSTITIAL") { _, _ ->

            if (!viewModelObserversRegistered) {
                viewModelObserversRegistered = true
                observeViewModelEvents()

                // An observer with an empty body, which still keeps this LiveData active for the
                // lifetime of the view.
                plaidViewModel.getAccessTokenUpdates().observe(
                    viewLifecycleOwner,
                    { })
            }
            showProgressDialog()

            plaidViewModel.fetchData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Hidden before the hand-off, so the dialog goes away whether or not the view model
        // recognises the request code.
        hideProgressDialog()

        if (!plaidViewModel.handleActivityResult(requestCode, resultCode, intent)) {
            Logger.e(logTag, "Plaid return not handled")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentResultHandler()
    }

    companion object {
        private val logTag = LinkAccountFragment::class.java.simpleName
    }
}
