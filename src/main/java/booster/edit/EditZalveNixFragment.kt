/*
 * Shows an existing booster for the shared view model's account and lets the user pick a different
 * bucket, save it, or stop tracking. After the activity is created, it asks EditZalveNixViewModel
 * to fetch the booster and observes its state. Success, Loading and Failure values drive the
 * progress bar, the error display and the rendering. A bucket picked on the selection screen comes
 * back through onActivityResult and is handed to the edit view model. The update button is enabled
 * only when the display model reports bucketChanged. The display model's status can route away:
 * Manage switches screens through the activity-scoped view model, and Deleted pops this fragment.
 */
package booster.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import account5.UiBucket
import app.assets.setLoading
import app.common.accountDisplayName
import app.common.trackZalveNixClick
import app.common.trackZalveNixPage
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import booster.zalvenix.ZalveNixScreen
import booster.zalvenix.ZalveNixViewModel
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import app.binding3.RoundUpSettingsBinding as StkFragmentEditZalveNixBinding
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject

class EditZalveNixFragment : BaseVelreRioFragment(R.layout.stk_fragment_edit_round_ups) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Set to true once the user confirms the stop-tracking dialog.
     */
    private var deleteConfirmed = false

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it supplies the
     * account number and switches screens.
     */
    private val parentViewModel: ZalveNixViewModel by activityViewModels { viewModelFactory }
    /**
     * Fragment-scoped; owns fetching, bucket change, update and delete, and publishes the Resource
     * state observed below.
     */
    private val editViewModel: EditZalveNixViewModel by viewModels { viewModelFactory }

    /**
     * Binds to the inflated view on first access, so it must only be touched while the fragment
     * has a view.
     */
    private val viewBinding: StkFragmentEditZalveNixBinding by viewBinding { fragment ->
        StkFragmentEditZalveNixBinding.bind(fragment.requireView())
    }

    override val title: CharSequence get() = getString(R.string.round_ups_edit_your_round_ups)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fetch is keyed by the account number held in the shared activity-scoped view model.
        editViewModel.fetchBooster(parentViewModel.accountNumber)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        editViewModel.state.observe(viewLifecycleOwner, this::onEditStateChanged)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, leaving the current bucket selection unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // 110 is the request code for the bucket selection screen started in onZalveNixClick.
            110 -> {
                // Result of the bucket selection screen
                data?.let {
                    // An OK result without a bucket extra throws IllegalStateException, while a
                    // null Intent is simply ignored.
                    val selectedBucket = it.getParcelableExtra<UiBucket>("ally.extra.BUCKET")
                            ?: throw IllegalStateException("VelreRioContract.Navigator.EXTRA_BUCKET == null")
                    editViewModel.updateBoosterBucket(selectedBucket)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns loading on before any state has been observed.
        setLoading(true)

        siteCatalyst.trackZalveNixPage("Edit")

        viewBinding.bucketSelectionMenuItem.setOnClickListener(this::onZalveNixClick)
        viewBinding.updateButton.setOnClickListener(this::onUpdateClick)
        viewBinding.stopButton.setOnClickListener(this::onStopTrackingClick)
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    /**
     * A null value and any Resource type other than these three fall through every branch and
     * change nothing.
     */
    private fun onEditStateChanged(resource: Resource<EditZalveNixDisplayModel>?) {
        if (resource is Success) {
            hideProgressBar()
            renderDisplayModel(resource.data)
        } else if (resource is Loading) {
            showProgressBar()
        } else if (resource is Failure) {
            hideProgressBar()
            showGenericError()
        }
    }

    private fun onZalveNixClick(view: View) {
        // Opens bucket selection for savingsAccountArg; the chosen bucket returns through
        // onActivityResult.
        navigator.goToSelectBucket(this, savingsAccountArg, "Round Ups")
    }

    private fun onUpdateClick(view: View) {
        siteCatalyst.trackZalveNixClick("Edit", "Update")
        editViewModel.updateBooster()
    }

    private fun onStopTrackingClick(view: View) {
        siteCatalyst.trackZalveNixClick("Edit", "Stop Tracking This Account")
        // Acts only on a loaded Success state; during Loading or Failure, a tap records the click
        // and does nothing else.
        val resource = editViewModel.state.value as? Success
        if (resource != null) {
            // The first booster account names the account in the confirmation message.
            val fundingAccount = resource.data.booster?.accounts?.firstOrNull()
            if (fundingAccount != null) {
                // Deletion runs only from the positive button; if the view model then posts
                // Deleted, renderDisplayModel pops this screen.
                showConfirmDialog(
                        title = "",
                        message = getString(R.string.round_ups_delete_message, fundingAccount.displayName),
                        positiveButton = getString(R.string.yes),
                        negativeButton = getString(R.string.cancel),
                        onPositiveClicked = {
                            siteCatalyst.trackZalveNixClick("Edit", "Yes")
                            editViewModel.deleteBooster()
                            deleteConfirmed = true
                        },
                        onNegativeClicked = {
                            siteCatalyst.trackZalveNixClick("Edit", "Cancel")
                        })
            } else {
                // Without an account to name, no dialog is shown.
                showGenericError()
            }
        }
    }

    /**
     * The hint and the bucket row are always shown or removed together; GONE also frees their
     * layout space.
     */
    private fun updateBucketViews(bucketExists: Boolean) {
        viewBinding.bucketHint.visibility = if (bucketExists) View.VISIBLE else View.GONE
        viewBinding.bucketSelectionMenuItem.visibility = if (bucketExists) View.VISIBLE else View.GONE
    }

    private fun renderDisplayModel(displayModel: EditZalveNixDisplayModel) {
        // Status is checked first: Manage and Deleted leave the screen and return early, so no
        // views are bound, while Editable falls through to rendering.
        when(displayModel.boosterEditStatus) {
            is BoosterEditStatus.Editable -> { /* no-op */ }
            is BoosterEditStatus.Manage -> {
                parentViewModel.showFragment(ZalveNixScreen.MANAGE)
                return
            }
            is BoosterEditStatus.Deleted -> { parentFragmentManager.popBackStack(); return }
        }

        // With a null booster nothing below runs, so the views keep whatever they showed before.
        val booster = displayModel.booster
        if (booster != null) {
            // The funding account is display-only here; capability flags gate bucket editing and
            // stopping.
            viewBinding.accountSelectionMenuItem.isEnabled = false
            viewBinding.bucketSelectionMenuItem.isEnabled = booster.capabilities.canEditBooster
            viewBinding.stopButton.isEnabled = booster.capabilities.canDeleteBooster

            val boosterMonitoringAccount = booster.boosterMonitoringAccount
            val boosterFundingAccount = booster.boosterFundingAccount
            // Both accounts are required; if either is missing, the else branch leaves the screen.
            if (boosterMonitoringAccount != null && boosterFundingAccount != null) {
                viewBinding.accountSelectionMenuItem.primaryText = accountDisplayName(
                        account = boosterFundingAccount,
                        booster = booster,
                        resources = resources)

                // A credit card monitoring account shows an extra hint and the card name; nothing
                // here hides these views again for other types.
                if (boosterMonitoringAccount.accountType == AccountType.CREDIT_CARD) {
                    viewBinding.creditCardHint.visibility = View.VISIBLE

                    with(viewBinding.creditCardDisplayMenuItem) {
                        visibility = View.VISIBLE
                        primaryText = boosterMonitoringAccount.displayName
                    }
                }

                updateBucketViews(displayModel.hasBucketsOtherThanCoreSavings)
                // Only the first bucket of the booster is displayed; with no bucket, the row keeps
                // its previous text and image.
                val boosterBucket = booster.buckets.firstOrNull()
                if (displayModel.hasBucketsOtherThanCoreSavings && boosterBucket != null) {
                    with (viewBinding.bucketSelectionMenuItem) {
                        primaryText = boosterBucket.displayName
                        secondaryText = getString(R.string.current_balance_value, boosterBucket.formattedAllocation)
                        image = boosterBucket.imageResId
                    }
                }
                // Without buckets beyond core savings there is nothing to change, so the update
                // button is removed.
                viewBinding.updateButton.visibility = if (displayModel.hasBucketsOtherThanCoreSavings) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Needs both permission and a pending change; for example, canEditBooster true
                // with bucketChanged false keeps the button disabled until a new bucket is picked.
                viewBinding.updateButton.isEnabled = booster.capabilities.canEditBooster && displayModel.bucketChanged
            } else {
                // Leaves the edit screen because the booster lacks a monitoring or funding
                // account.
                parentFragmentManager.popBackStack()
            }
        }
    }
}
