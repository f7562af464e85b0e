/*
 * Runs a screen that moves an amount of money from one savings bucket to another. Tapping the
 * source, destination or amount row opens a picker through the navigator and disables that row.
 * The picker's result returns through onActivityResult, which stores the choice in fromBucket,
 * toBucket or amount, redraws the row and recomputes the submit button and the amount error.
 * Submit hands the two ids and the amount to the view model. Its success event returns home, and
 * its error event shows a generic error and re-evaluates submit.
 */
package savings.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.account.support.Logger
import app.renvebex.RenveBexAmount
import app.assets.dismissDialog
import app.bucket.BucketCategoryMapper
import app.event3.EventObserver
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.savings.analytics.trackBucketDistributionClick
import app.tracking2.AnalyticsTracker
import app.tracking2.trackPage
import app.util3.CurrencyFormatter
import account5.UIBucket
import account5.formatBalance
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import com.dralevan.velrerio.databinding.StkFragmentDistributeTwoBucketsBinding
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.view.MenuItemView
import java.math.BigDecimal
import javax.inject.Inject

class DistributeTwoBucketsFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    private val viewBinding: StkFragmentDistributeTwoBucketsBinding by viewBinding { fragment: Fragment ->
        StkFragmentDistributeTwoBucketsBinding.bind(fragment.requireView())
    }
    /**
     * viewModel is lazy and reads the lateinit factory on first access, so injection must have run
     * before then.
     */
    private val viewModel: DistributeTwoBucketsViewModel by viewModels { viewModelFactory }

    private var fromBucket: UIBucket? = null
    private var toBucket: UIBucket? = null
    /**
     * Records which side the last bucket-picker result belongs to. It is kept across results, so a
     * result missing that extra is applied to whichever side was recorded before, and until one is
     * recorded neither row is bound.
     */
    private var toOrFromBucket: String = ""
    /**
     * Starting at zero keeps submit disabled until a positive amount comes back from the amount
     * picker.
     */
    private var amount: BigDecimal = BigDecimal.ZERO

    /**
     * Called on every activity result, including cancelled ones, so a row disabled on tap becomes
     * usable again whether or not the picker returned a value. The submit button is not touched
     * here; only updateSubmitEnabled sets it.
     */
    private fun enableInputs() {
        viewBinding.twoBucketsFromBucket.isEnabled = true
        viewBinding.twoBucketsToBucket.isEnabled = true
        viewBinding.moveAmountMenuItem.isEnabled = true
    }

    /**
     * Submit needs both buckets and 0 < amount <= source balance. With a balance of 100, an amount
     * of 100 enables it, while 150 or 0 disables it. A null source balance counts as zero, so any
     * positive amount then disables submit.
     */
    private fun updateSubmitEnabled() {
        viewBinding.submitButton.isEnabled = fromBucket != null &&
            toBucket != null &&
            amount > BigDecimal.ZERO &&
            amount <= (fromBucket?.balance ?: BigDecimal.ZERO)
    }

    /**
     * Shown only when the source bucket has a balance and the amount exceeds it. A balance of 100
     * with an amount of 150 shows the message, while an amount of 0 disables submit without any
     * error text.
     */
    private fun updateAmountError() {
        viewBinding.moveAmountMenuItem.errorText =
            if (fromBucket?.balance != null && amount > fromBucket!!.balance!!) {
                getString(R.string.two_buckets_amount_cannot_exceed)
            } else {
                null
            }
    }

    private fun bindClickListeners() {
        requireView().run {
            findViewById<MenuItemView>(R.id.two_buckets_from_bucket).setOnClickListener(::onFromBucketClick)
            findViewById<MenuItemView>(R.id.two_buckets_to_bucket).setOnClickListener(::onToBucketClick)
            findViewById<MenuItemView>(R.id.two_buckets_move_this_amount).setOnClickListener(::onMoveAmountClick)
            findViewById<Button>(R.id.two_buckets_submit).setOnClickListener(::onSubmitClick)
        }
    }

    /**
     * Passes the id already chosen as destination, or null, along with the "from_bucket" tag that
     * the result carries back to decide which row to fill.
     */
    private fun onFromBucketClick(view: View?) {
        navigator.goToSelectBucket(
            this,
            savingsAccountArg,
            "Bucket Distribution",
            "from_bucket",
            toBucket?.id,
            "Distribute From"
        )
        // Keeping the row disabled until onActivityResult runs stops a second tap from opening
        // another picker.
        view?.isEnabled = false
    }

    private fun onToBucketClick(view: View?) {
        navigator.goToSelectBucket(
            this,
            savingsAccountArg,
            "Bucket Distribution",
            "to_bucket",
            fromBucket?.id,
            "Distribute To"
        )
        view?.isEnabled = false
    }

    /**
     * Passes the source name and balance for the amount picker to show, plus the current amount;
     * the first two are null while no source is chosen.
     */
    private fun onMoveAmountClick(view: View?) {
        navigator.goToTransferAmount(
            this,
            savingsAccountArg,
            fromBucket?.displayName,
            fromBucket?.balance,
            amount
        )
        view?.isEnabled = false
    }

    /**
     * The button stays disabled during the request. It is re-enabled only by the error observer
     * through updateSubmitEnabled; on success the screen navigates home instead.
     */
    private fun onSubmitClick(view: View?) {
        showProgressBar()
        viewModel.transferBetweenTwoBuckets(
            fromBucket?.id ?: "",
            toBucket?.id ?: "",
            amount
        )
        view?.isEnabled = false
        siteCatalyst.trackBucketDistributionClick(
            "Choose Two Buckets",
            "Submit"
        )
    }

    /**
     * Fills a picker row with the bucket's name, its category icon and a formatted balance line.
     */
    private fun bindBucket(bucket: UIBucket, view: MenuItemView) {
        view.primaryText = bucket.displayName
        view.image = BucketCategoryMapper.map(bucket.categoryId)
        view.secondaryText =
            getString(R.string.two_buckets_amount_to_move_balance, bucket.formatBalance())
    }

    private fun navigateBack() {
        navigator.goToHome(activity)
    }

    override val title: CharSequence get() =
        getString(R.string.two_buckets_choose)

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop receiving outcomes once the
     * fragment's view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.success.observe(viewLifecycleOwner, EventObserver {
            hideProgressBar()
            navigateBack()
        })
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            hideProgressBar()
            showGenericError()
            // Re-evaluating here restores the button disabled by onSubmitClick, because the
            // selections are unchanged.
            updateSubmitEnabled()
            Logger.log(this, it.message)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismissDialog()
        setHasOptionsMenu(false)
    }

    /**
     * Request code 110 carries a bucket-picker result and 105 an amount-picker result. Other codes
     * leave the selections as they were, and so does any result that is not RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        enableInputs()
        if (resultCode != Activity.RESULT_OK) return
        when {
            requestCode == 110 && data != null -> {
                val toOrFrom = data.getStringExtra("ally.extra.TO_OR_FROM_BUCKET")
                // A missing side tag is only logged; the previously stored side is then used for
                // the bucket below.
                if (toOrFrom == null) {
                    Logger.log(
                        this,
                        "VelreRioContract.Navigator.EXTRA_TO_OR_FROM_BUCKET is null"
                    )
                } else toOrFromBucket = toOrFrom

                data.getParcelableExtra<UIBucket>("ally.extra.BUCKET").run {
                    if (this != null) {
                        // A bucket whose side tag matches neither value is ignored, leaving both
                        // rows and fields as they were.
                        if (toOrFromBucket == "from_bucket") {
                            bindBucket(this, viewBinding.twoBucketsFromBucket)
                            fromBucket = this
                        } else if (toOrFromBucket == "to_bucket") {
                            bindBucket(this, viewBinding.twoBucketsToBucket)
                            toBucket = this
                        }

                    } else {
                        Logger.log(
                            this@DistributeTwoBucketsFragment,
                            "VelreRioContract.Navigator.EXTRA_BUCKET is null"
                        )
                    }
                }
            }

            requestCode == 105 && data != null -> {
                data.getParcelableExtra<RenveBexAmount>(
                    "ally.extra.AMOUNT_SELECTED"
                ).run {
                    if (this != null) {
                        // The qualified this is needed because inside run the receiver is the
                        // RenveBexAmount, which has its own amount property.
                        this@DistributeTwoBucketsFragment.amount = this.amount
                        viewBinding.moveAmountMenuItem.primaryText =
                            CurrencyFormatter.formatBigDecimal(this@DistributeTwoBucketsFragment.amount)
                    } else {
                        Logger.log(
                            this@DistributeTwoBucketsFragment,
                            "VelreRioContract.Navigator.EXTRA_AMOUNT_SELECTED is null"
                        )
                    }
                }
            }
        }

        // Reached for every RESULT_OK result, including unrecognised codes, so the button and the
        // error text match the current fields.
        updateSubmitEnabled()
        updateAmountError()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stk_fragment_distribute_two_buckets, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Runs with no selections yet, so submit starts disabled.
        updateSubmitEnabled()
        siteCatalyst.trackPage(
            siteSection = "Savings Toolkit",
            pageName = "Choose Two Buckets",
            subChannel = "Bucket Distribution"
        )
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    companion object {
        fun newInstance() = DistributeTwoBucketsFragment()
    }

}
