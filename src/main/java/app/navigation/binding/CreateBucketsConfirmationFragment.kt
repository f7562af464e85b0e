/*
 * Shows the confirmation screen that follows bucket creation. It reports how many buckets were
 * added and offers four follow-up actions. The companion factory sets the bucket count and the
 * savings-account flag, and onSaveInstanceState and onCreate carry them across recreation.
 * onViewCreated reads the count for the label. onActivityCreated wires the buttons, each of which
 * records an analytics click and then hands navigation to the injected SavingsNavigator.
 */
package app.navigation.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assets.clearFocus
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.savings.analytics.trackAddBucketConfirmationClick
import app.savings.analytics.trackAddBucketConfirmationView
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import app.binding3.CreateBucketsConfirmationBinding as StkFragmentCreateBucketsConfirmationBinding
import com.dralevan.velrerio.navigation.addBackPressCallback
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject
import savings.detail.navigateToBucketsOrChooser

class CreateBucketsConfirmationFragment : BaseVelreRioFragment() {

  @Inject
  lateinit var stkNavigator: SavingsNavigator

  @Inject internal lateinit var siteCatalyst: AnalyticsTracker

  /**
   * Both fields are set by create. They are kept in the saved instance state, so a fragment
   * recreated by the system keeps them.
   */
  private var bucketsCreated = 0

  private var hasSavingsAccount = false

  /**
   * The binding inflates from the fragment's own layoutInflater with no parent, and onCreateView
   * simply returns its root, so the inflater and container passed to onCreateView go unused.
   */
  private val viewBinding by viewBinding { fragment ->
    StkFragmentCreateBucketsConfirmationBinding.inflate(fragment.layoutInflater)
  }

  override val title: CharSequence
    get() = getString(R.string.create_buckets_confirmation)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Back finishes the whole host activity instead of popping this fragment, so the user cannot
    // return to the creation flow from here.
    addBackPressCallback {
      requireActivity().finish()
    }
    viewBinding.run {
      // This button navigates first and tracks afterwards, while the other three track before
      // navigating.
      addMoney.setOnClickListener {
        this@CreateBucketsConfirmationFragment.navigateToBucketsOrChooser(
            hasSavingsAccount,
            stkNavigator)
        siteCatalyst.trackAddBucketConfirmationClick("Add Money to Buckets")
      }
      setBucketGoals.setOnClickListener {
        siteCatalyst.trackAddBucketConfirmationClick("Set Bucket Goals")
        stkNavigator.goToReview(this@CreateBucketsConfirmationFragment, savingsAccountArg)
      }
      addRecurringTransfer.setOnClickListener {
        siteCatalyst.trackAddBucketConfirmationClick("Add Recurring Transfers")
        stkNavigator.goToManageLanmeRia(requireActivity(), savingsAccountArg)
      }
      viewYourBuckets.setOnClickListener {
        siteCatalyst.trackAddBucketConfirmationClick("View Your Buckets")
        stkNavigator.goToBuckets(requireActivity(), savingsAccountArg)
      }
    }
    siteCatalyst.trackAddBucketConfirmationView()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.let {
      // The current field values serve as defaults, so if a key is missing the value set by create
      // is kept.
      bucketsCreated = it.getInt(KEY_BUCKETS_CREATED, bucketsCreated)
      hasSavingsAccount = it.getBoolean(KEY_HAS_SAVINGS_ACCOUNT, hasSavingsAccount)
    }
    clearFocus()
    setHasOptionsMenu(false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(KEY_BUCKETS_CREATED, bucketsCreated)
    outState.putBoolean(KEY_HAS_SAVINGS_ACCOUNT, hasSavingsAccount)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = viewBinding.root

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // A count of zero or less gets the unknown-number
    // text instead of a plural such as "0 buckets".
    val bucketsAddedLabelText = if (bucketsCreated >= 1) {
      // The count is passed twice: once to pick the plural form and once as the format argument,
      // so with 3 the plural resource's "other" form is filled with 3.
      resources.getQuantityString(
          R.plurals.you_have_added_buckets,
          bucketsCreated,
          bucketsCreated)
    } else {
      resources.getString(R.string.you_have_added_unknown_number_of_buckets)
    }
    viewBinding.bucketsAddedLabel.text = bucketsAddedLabelText
  }

  override fun setupComponentForFragment(component: VelreRioComponent) {
    // Fills stkNavigator and siteCatalyst, which the click listeners and the view tracking read.
    component.inject(this)
  }

  companion object {

    private const val KEY_BUCKETS_CREATED = "buckets_created"
    private const val KEY_HAS_SAVINGS_ACCOUNT = "has_savings_account"

    /**
     * The values go straight into fields, not into an arguments Bundle, so onSaveInstanceState is
     * the only thing that preserves them.
     */
    fun create(
      bucketsCreated: Int,
      hasSavingsAccount: Boolean
    ): CreateBucketsConfirmationFragment {
      return CreateBucketsConfirmationFragment().apply {
        this.bucketsCreated = bucketsCreated
        this.hasSavingsAccount = hasSavingsAccount
      }
    }
  }
}
