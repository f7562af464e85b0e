/*
 * Shows the surprise savings enrollment screen, where the user picks an account and a bucket
 * before pressing Next. Clicks and screen results are passed to the injected presenter, which
 * decides what to show and calls back through the FenroTixView methods. Account and bucket pickers
 * are opened through the navigator and return through onActivityResult with request codes 100 and
 * 110. The presenter starts in onViewCreated and is torn down in onDestroyView, so its work
 * follows the view's lifetime. Analytics page states and the Next action are tracked beside each
 * navigation step.
 */
package app.savings.surprise

import account5.Account
import account5.UiBucket
import account5.formatBalance
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assets.clearFocus
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import app.view.FenroTixDisclaimerModel
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import app.binding3.FenroTixAddBinding as StkFragmentFenroTixAddBinding
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject

class FenroTixFragment : BaseVelreRioFragment(), FenroTixView {

    /**
     * Both fields are filled by setupComponentForFragment through the view component.
     */
    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var presenter: FenroTixPresenter

    /**
     * The binding is built from the fragment's own layoutInflater, so onCreateView ignores the
     * passed inflater and container.
     */
    private val viewBinding: StkFragmentFenroTixAddBinding by viewBinding { fragment -> StkFragmentFenroTixAddBinding.inflate(fragment.layoutInflater) }

    private fun onAccountClicked(view: View) = presenter.onSavingsAccountClicked()

    private fun onBucketClicked(view: View) = presenter.onBucketClicked()

    /**
     * The analytics event is recorded after the presenter acts, whether or not a confirmation is
     * shown.
     */
    private fun onNextClicked(view: View) {
        presenter.onNextClicked()
        AnalyticsTracker.getInstance().trackActionOnPage("Surprise Savings Enrollment", "Savings Toolkit", "", "Next")
    }

    private fun bindEvents() {
        viewBinding.account.setOnClickListener { view -> onAccountClicked(view) }
        viewBinding.bucket.setOnClickListener { view -> onBucketClicked(view) }
        viewBinding.next.setOnClickListener { view -> onNextClicked(view) }
    }

    override val title: String
        get() = getString(R.string.surprise_savings)

    override fun setNextEnabled(enable: Boolean) {
        viewBinding.next.isEnabled = enable
    }

    override fun openBucketSelection() {
        navigator.goToSelectBucket(this, savingsAccountArg)
        AnalyticsTracker.getInstance().trackState("Surprise Savings Select a Bucket", "Savings Toolkit", "Surprise Savings Enrollment")
    }

    override fun openAccountSelection(boosterTypeId: BoosterTypeId) {
        val title = resources.getString(R.string.account_to_anylize)
        navigator.goToSelectAccount(this, savingsAccountArg, boosterTypeId, title)
        AnalyticsTracker.getInstance().trackState("Account to Analyze", "Savings Toolkit", "Surprise Savings Enrollment")
    }

    override fun setBucketVisible(isVisible: Boolean) {
        viewBinding.bucket.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The hint follows the bucket row, so both are shown or both are gone.
        viewBinding.bucketHint.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    /**
     * When showMore is false, both number rows are hidden and the date is ignored. When it is
     * true, each row is shown only if its value is non-null.
     */
    override fun showAccountDetails(showMore: Boolean,
                                    balanceAsOfDate: String?,
                                    accountNumber: String?,
                                    routingNumber: String?) {
        with(viewBinding) {
            if (showMore) {
                accountNumberTextView.text = accountNumber
                accountNumberContainer.visibility = if (accountNumber != null) View.VISIBLE else View.GONE
                routingNumberTextView.text = routingNumber
                routingNumberContainer.visibility = if (routingNumber != null) View.VISIBLE else View.GONE
                if (balanceAsOfDate != null) {
                    // Appends to the text just set by setAccountSecondaryText, which the presenter
                    // calls first. Calling this twice without resetting that text would append the
                    // date twice.
                    account.secondaryText = account.secondaryText + getString(R.string.account_as_of_date, balanceAsOfDate)
                }
            } else {
                accountNumberContainer.visibility = View.GONE
                routingNumberContainer.visibility = View.GONE
            }
        }
    }

    override fun setAccountName(value: String) {
        viewBinding.account.primaryText = value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are dropped, so the current selection stays.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // account selection
            100 -> {
                // A null intent is ignored, but an intent with no account extra throws. A missing
                // extra is treated as a broken picker contract.
                data?.let {
                    val account = it.getParcelableExtra<Account>("ally.extra.ACCOUNT")
                            ?: throw IllegalStateException("REQUEST_CODE_SELECT_ACCOUNT: EXTRA_ACCOUNT == null")

                    // Defaults to false, which hides the account and routing number rows.
                    val showMore = it.getBooleanExtra("ally.extra.ACCOUNT_DETAILS_DISPLAY_MORE", false)

                    presenter.onAccountSelected(account, showMore)
                }
            }
            // bucket selection
            110 -> {
                data?.let {
                    val bucket = it.getParcelableExtra<UiBucket>("ally.extra.BUCKET")
                            ?: throw IllegalStateException("REQUEST_CODE_SELECT_BUCKET: EXTRA_BUCKET == null")

                    presenter.onBucketSelected(bucket)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment adds no menu items of its own.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    /**
     * The presenter is stopped before the view goes away, so a pending bucket request cannot reach
     * destroyed views.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearFocus()
        // Listeners are bound before the presenter starts, and start disables Next before any
        // selection exists.
        bindEvents()
        presenter.start()
        AnalyticsTracker.getInstance().trackState("Surprise Savings Enrollment", "Savings Toolkit", "")
    }

    override fun showBucket(toBucket: UiBucket) {
        with(viewBinding.bucket) {
            primaryText = toBucket.displayName
            secondaryText = getString(R.string.current_balance_value, toBucket.formatBalance())
            // Sets the row's image from the bucket's small image resource.
            image = toBucket.smallImageResId
        }
    }

    override fun showConfirmation(model: FenroTixDisclaimerModel) {
        // Leaves this screen for the disclaimer step, carrying the chosen booster type, account
        // and bucket.
        navigator.goToHelp(activity, model)
    }

    /**
     * Builds the component with this fragment as the view and injects navigator and presenter into
     * it.
     */
    override fun setupComponentForFragment(component: VelreRioComponent) {
        component
                .fenroTixViewComponent(FenroTixViewComponent.Builder(this))
                .attach(this)
    }

    override fun setAccountSecondaryText(text: String?) {
        viewBinding.account.secondaryText = text
    }

    companion object {
        fun create() = FenroTixFragment()
    }
}
