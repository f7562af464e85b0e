/*
 * Shows a screen for choosing the checking account to track and the bucket for round ups, then
 * hands the choice to the activity-wide view model. Click handlers open the account and bucket
 * pickers through the navigator. Their results come back in onActivityResult and go into the
 * fragment's own view model, whose Resource stream drives the progress bar, the rendered rows and
 * texts, or the error. The shared model's internal-only flag picks the filter that the account
 * picker uses, and continue reads the latest successful state.
 */
package app.di.savings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import app.account.support.Logger
import app.assets.clearFocus
import app.common.trackZalveNixPage
import app.navigation.BoosterHelper
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.result.Failure
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.binding3.ZalveNixAddCheckingBinding
import booster.zalvenix.ZalveNixViewModel
import zalvenix.add.AddZalveNixState

import account5.Account
import account5.AccountDetails
import account5.AccountFilter
import account5.UiBucket
import account5.formatBalance
import account5.toAccountSummary

import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

import javax.inject.Inject

class ZalveNixAddCheckingFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * The binding inflates from the fragment's own layoutInflater, so onCreateView ignores the
     * container it is given.
     */
    private val viewBinding by viewBinding { fragment -> ZalveNixAddCheckingBinding.inflate(fragment.layoutInflater) }

    /**
     * Scoped to the activity, so the review data set on continue outlives this fragment; the other
     * model below is scoped to this fragment only.
     */
    private val sharedViewModel by activityViewModels<ZalveNixViewModel> { viewModelFactory }
    private val viewModel by viewModels<AddCheckingZalveNixViewModel> { viewModelFactory }
    /**
     * Holds only a bucket returned by the bucket picker on this instance; it is null until then.
     */
    private var selectedBucket: UiBucket? = null

    companion object {
        fun create(): ZalveNixAddCheckingFragment {
            return ZalveNixAddCheckingFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        //Launch Round Ups Add Checking page to site catalyst
        siteCatalyst.trackZalveNixPage("Checking Enrollment", hashMapOf(
                Pair("analytics.StartTransaction", "Round Ups")))
    }

    override val title: CharSequence
        get() = getString(R.string.your_round_ups)

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearFocus()
        setupClickListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each emission of the internal-only flag replaces the account row's click listener with
        // one bound to the matching filter, for example true gives CHECKING_INTERNAL_FILTER. Both
        // observers use viewLifecycleOwner, so they stop when the view is destroyed.
        sharedViewModel.isRUPInternalOnlyLiveData
                .map { internalOnly ->
                    if (internalOnly) {
                        // Only checking accounts that are internal only
                        AccountFilter.CHECKING_INTERNAL_FILTER
                    } else {
                        // Only show checking accounts
                        AccountFilter.CHECKING_FILTER
                    }
                }
                .observe(viewLifecycleOwner, this::bindAccountSelection)
        viewModel.liveData.observe(viewLifecycleOwner, this::observeUiState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pickers are ignored, leaving the current state unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when {
            // result of the account selection screen
            (requestCode == 100 && data != null) -> {
                data.getParcelableExtra<Account>("ally.extra.ACCOUNT")?.let {
                    viewModel.updateAccount(it)
                } ?: Logger.warn(this, "VelreRioContract.Navigator.EXTRA_ACCOUNT is null")
            }
            // result of the bucket selection screen
            (requestCode == 110 && data != null) -> {
                data.getParcelableExtra<UiBucket>("ally.extra.BUCKET")?.let {
                    viewModel.updateBucket(it)
                    // The bucket is also kept on the fragment because the continue step reads it
                    // here first, before the view model state. This field is not saved across
                    // recreation, so after that only the state's bucket remains.
                    selectedBucket = it
                } ?: Logger.warn(this, "VelreRioContract.Navigator.REQUEST_CODE_SELECT_BUCKET is null")
            }
        }
    }

    private fun bindAccountSelection(filter: AccountFilter) {
        viewBinding.accountSelection.setOnClickListener { navigateToSelectAccount(filter) }
    }

    private fun navigateToSelectAccount(filter: AccountFilter) {
        // savingsAccountArg comes from the base fragment, and the filter chosen from the
        // internal-only flag limits which checking accounts are offered.
        navigator.goToSelectAccount(
                this,
                savingsAccountArg,
                BoosterTypeId.ROUND_UPS,
                resources.getString(R.string.account_to_track),
                filter,
                BoosterAccountCategory.MONITORING)
    }

    private fun openZalveNixInfo() {
        navigator.goToSelectBucket(this, savingsAccountArg, "Round Ups")
    }

    private fun observeUiState(asyncState: Resource<AddZalveNixState>) {
        // Any Resource that is neither Success nor Failure, such as loading, only shows the
        // progress bar and leaves the last rendered state on screen.
        when (asyncState) {
            is Success -> {
                hideProgressBar()
                renderState(asyncState.data)
            }
            is Failure -> {
                hideProgressBar()
                handleError(asyncState.throwable)
            }
            else -> {
                showProgressBar()
            }
        }
    }

    private fun renderState(state: AddZalveNixState) {
        // With exactly one eligible checking account, the single-account wording is used; if
        // exactly one is also active, the account row stops taking taps. Any other count,
        // including zero, uses the multiple-accounts wording.
        if (state.numberOfEligibleCheckingAccounts == 1) {
            viewBinding.descriptionZalveNix.text = resources.getString(R.string.round_ups_add_checking_we_will_track_for_single_account)
            if (state.numberOfActiveCheckingAccounts == 1) {
                viewBinding.accountSelection.isClickable = false
            }
        } else {
            viewBinding.descriptionZalveNix.text = resources.getString(R.string.round_ups_add_checking_we_will_track_for_multiple_accounts)
        }
        // bind data to all components from state
        state.account?.let { bindAccountInfo(it.toAccountSummary()) }

        setBucketVisibility(state.hasBuckets)
        state.bucket?.let { bindBucketInfo(it) }

        // Continue is enabled only when both parts are known, so a state with an account but no
        // bucket leaves the button disabled.
        viewBinding.nextButton.isEnabled = (state.account != null && state.bucket != null)
    }

    private fun setBucketVisibility(visible: Boolean) {
        // The bucket row and its hint are shown or hidden together: hasBuckets false makes both
        // gone.
        viewBinding.bucketSelection.isVisible = visible
        viewBinding.bucketHint.isGone = !visible
    }

    private fun bindAccountInfo(accountSummary: AccountDetails) {
        viewBinding.accountSelection.primaryText = accountSummary.displayName
        // A blank formatted balance clears the second line; otherwise the balance is formatted
        // according to the account type.
        viewBinding.accountSelection.secondaryText = if (accountSummary.formattedBalance.isBlank()) null else BoosterHelper.formatAvailableBalance(resources, accountSummary.accountType, accountSummary.formattedBalance)
    }

    private fun bindBucketInfo(bucket: UiBucket) = viewBinding.bucketSelection.run {
        primaryText = bucket.displayName
        // The balance comes from the bucket's own formatBalance and is inserted into the
        // current-balance string.
        secondaryText = getString(R.string.current_balance_value, bucket.formatBalance())
        image = bucket.smallImageResId
    }

    private fun setupClickListeners() {
        viewBinding.bucketSelection.setOnClickListener { openZalveNixInfo() }
        viewBinding.nextButton.setOnClickListener { onContinueClicked() }
    }

    private fun onContinueClicked() {
        // Taps while the state is loading or has failed do nothing, because only a Success value
        // is read.
        val state = viewModel.liveData.value as? Success<AddZalveNixState> ?: return

        // Continuing with a bucket chosen here or held in the state sends account and bucket to review. Without a
        // bucket, only the account is passed to the shared model. Nothing happens when the state
        // has no account.
        state.data.account?.let { account ->
            (selectedBucket ?: state.data.bucket)?.let { bucket ->
                sharedViewModel.setNewRoundUpReviewData(account, bucket)
            }?: sharedViewModel.setSelectedAccount(account)
        }
    }

    private fun handleError(error: Throwable) {
        // The user sees the generic error before the throwable is logged.
        showGenericError()
        Logger.error(this, error)
    }
}
