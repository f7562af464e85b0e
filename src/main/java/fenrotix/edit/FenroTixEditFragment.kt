/*
 * Screen for editing a surprise-savings booster. It shows the funding account and bucket, and
 * forwards each tap to the injected presenter: the bucket row, Update and delete. The presenter
 * drives the screen back through the VelreRioScreen methods, and their effects must be read from
 * their bodies. For example, setLoadingVisible enables or disables Update, while setSubmitEnabled
 * shows or hides it. The booster argument must be set through newInstance, because
 * setupComponentForFragment reads it to build the presenter.
 */
package fenrotix.edit

import account5.BoosterAccount
import account5.UIBucket
import account5.formatBalance
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assets.dismissDialog
import app.extensions.showAlertDialogWithText
import banking.payment.action.PaymentAction as SurveyType
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import billpay.BillPayService
import app.tracking2.AnalyticsTracker
import args.argument
import com.dralevan.MobileBanking.utilities.viewbinding.viewBindings
import com.dralevan.velrerio.R
import app.binding3.FenroTixEditBinding as StkFragmentFenroTixEditBinding
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import javax.inject.Inject

class FenroTixEditFragment : BaseVelreRioFragment(), VelreRioScreen {

    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var presenter: VelreRioView

    @Inject
    lateinit var surveyManager: BillPayService

    private val viewBinding by viewBindings({ StkFragmentFenroTixEditBinding.inflate(it.layoutInflater) })

    override val title: String
        get() = getString(R.string.edit_surprise_savings)

    private var boosterArg by argument<Booster>()

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Builds the presenter module from this fragment and the booster argument, then fills
        // navigator, presenter and surveyManager.
        component.fenroTixEditComponent(FenroTixEditComponent.PresenterModule(this, boosterArg)).inject(this)
    }

    override fun setLoadingVisible(visible: Boolean) {
        // This changes only whether Update can be tapped. The presenter passes false after the
        // first render and hasChanges() after each bucket pick.
        viewBinding.update.isEnabled = visible
    }

    /**
     * Shows or hides the bucket row and its hint together. The presenter passes model.hasBuckets
     * here.
     */
    override fun setAllocationVisible(visible: Boolean) {
        //Toggle UI elements
        viewBinding.bucket.visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.bucketHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // This changes Update's visibility, separately from its enabled state above.
        viewBinding.update.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showSelectionError() {
        // Confirmation dialog for stopping the booster. Yes calls presenter.showSuccessMessage,
        // which disables the booster through the service. Both buttons are tracked.
        showAlertDialogWithText(this, "", getString(R.string.surprise_savings_delete_message),
            R.string.yes,
            R.string.cancel,
            positiveAction = { presenter.showSuccessMessage()
                AnalyticsTracker.getInstance().trackActionOnPage("Surprise Savings Edit Page",
                    "Savings Toolkit", "", "Yes")
            }, negativeAction = {
                AnalyticsTracker.getInstance().trackActionOnPage("Surprise Savings Edit Page",
                    "Savings Toolkit", "", "Cancel")
            })
    }

    override fun goBack(confirmation: String) {
        // The confirmation text is handed on as an Intent extra. After an update it is a success
        // message; after a delete it is empty.
        val intent = Intent()
        intent.putExtra("ally.extra.CONFIRMATION", confirmation)
        navigator.startActivityForIntent(activity, intent)
    }

    override fun showDiscardWarning() {
        // The survey for the delete action is registered before it is shown. The presenter calls
        // this only after the booster has been disabled.
        surveyManager.register(SurveyType.FenroTixDeleteAction)
        surveyManager.show(SurveyType.FenroTixDeleteAction)
    }

    override fun navigateBack() {
        // Opens bucket selection. The chosen bucket comes back in onActivityResult under request
        // code 110.
        navigator.goToSelectBucket(this, savingsAccountArg)
        AnalyticsTracker.getInstance().trackState("Surprise Savings Select a Bucket",
            "Savings Toolkit", "Surprise Savings Edit")
    }

    override fun showFundingAccount(toAccount: BoosterAccount) {
        viewBinding.account.primaryText = toAccount.displayName
    }

    override fun showBucket(bucket: UIBucket) {
        with(viewBinding.bucket) {
            primaryText = bucket.displayName
            // The secondary line shows the bucket's formatted balance.
            secondaryText = getString(R.string.current_balance_value, bucket.formatBalance())
            image = bucket.smallImageResId
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the current bucket stays selected.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Result of the bucket selection screen
            110 -> if (data != null) {
                // A missing extra makes checkNotNull throw IllegalStateException, and a Parcelable
                // of another type makes the cast throw ClassCastException. The bucket goes through
                // the presenter, so the model and Update's enabled state change with it.
                val bucket = checkNotNull(data.getParcelableExtra<Parcelable>("ally.extra.BUCKET")) {
                    "EXTRA_BUCKET == null"
                } as UIBucket
                presenter.showBucket(bucket)
                AnalyticsTracker.getInstance().trackActionOnPage("Surprise Savings Select a Bucket",
                    "Savings Toolkit", "Surprise Savings Edit", "Done")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? = viewBinding.root

    override fun onDestroyView() {
        // Disposes the presenter's pending service calls before the view is torn down, so their
        // callbacks no longer reach it.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any dialog still showing, wires the clicks, then renders the model's current
        // account and bucket through showLoading.
        dismissDialog()
        bindEvents()
        presenter.showLoading()
        AnalyticsTracker.getInstance().trackState("Surprise Savings Edit Page", "Savings Toolkit", "")
    }

    private fun bindEvents() {
        viewBinding.apply {
            // In the presenter, hideKeyboard calls navigateBack, which opens bucket selection.
            bucket.setOnClickListener { presenter.hideKeyboard() }
            delete.setOnClickListener {
                // Opens the stop confirmation dialog through the presenter.
                presenter.showRetryError()
                AnalyticsTracker.getInstance().trackActionOnPage("Surprise Savings Edit Page", "Savings Toolkit",
                    "", "Stop Tracking This Account")
            }
            update.setOnClickListener {
                // Sends the update request built from the model's current account and bucket.
                presenter.dismissDialog()
                // This runs when Update is tapped.
                AnalyticsTracker.getInstance().trackActionOnPage("Surprise Savings Edit Page", "Savings Toolkit",
                    "", "Update")
            }
        }
    }

    companion object Factory {

        /**
         * Sets the booster argument that setupComponentForFragment later reads.
         */
        fun newInstance(booster: Booster): FenroTixEditFragment {
            return FenroTixEditFragment().apply {
                boosterArg = booster
            }
        }
    }
}
