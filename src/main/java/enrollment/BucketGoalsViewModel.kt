/*
 * Shows the screen confirming which bucket goals were just created and offers follow-up actions. A
 * caller builds it through newInstance, which stores the created buckets, the enrolled flag and a
 * running goal count on the instance. onViewCreated writes the summary label, attaches the list
 * adapter and records the page view. onActivityCreated then wires the back press and the three
 * buttons, each of which records a click and navigates through stkNavigator.
 */
package enrollment

import account5.UIBucket
import app.analytics4.trackPageClick
import app.analytics4.trackPageView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.assets.clearFocus
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.velrerio.R
import app.binding3.CreateBucketGoalsConfirmationBinding as StkFragmentCreateBucketGoalsConfirmationBinding
import com.dralevan.velrerio.navigation.addBackPressCallback as addOnBackPressedCallback
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import savings.detail.navigateToBucketsOrChooser
import app.goals.enrollment.toolkitFor
import javax.inject.Inject
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker

class BucketGoalsViewModel : BaseVelreRioFragment() {
  @Inject
  lateinit var stkNavigator: SavingsNavigator

  @Inject
  internal lateinit var siteCatalyst: AnalyticsTracker

  private val viewBinding by ViewBindingFactory.create(this) { fragment: Fragment ->
    StkFragmentCreateBucketGoalsConfirmationBinding.inflate(fragment.layoutInflater)
  }
  private var isEnrolled: Boolean = false

  private var totalAddedCount: Int = 0
  private var bucketsWithGoalsCreated: List<UIBucket> = emptyList()

  companion object {
    // totalAddedCount counts goals from earlier steps plus these ones: with addedBefore 2 and
    // three buckets it becomes 5, which is the figure sent with the page view.
    fun newInstance(
        bucketsWithGoalsCreated: List<UIBucket>,
        isEnrolled: Boolean,
        addedBefore: Int,
    ): BucketGoalsViewModel {
      return BucketGoalsViewModel().apply {
        this.bucketsWithGoalsCreated = bucketsWithGoalsCreated
        this.isEnrolled = isEnrolled
        this.totalAddedCount = addedBefore + bucketsWithGoalsCreated.size
      }
    }
  }

  override val title: CharSequence
    get() = getString(R.string.create_bucket_goals_confirmation)

  fun initView() {
    viewBinding.bucketGoals.adapter = BucketGoalsConfirmationAdapter(bucketsWithGoalsCreated)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Back press finishes the hosting activity, so this screen leaves the flow entirely.
    addOnBackPressedCallback {
      requireActivity().finish()
    }

    viewBinding.addMoney.setOnClickListener {
      // Passes isEnrolled so the helper can choose the destination; unlike the other two buttons,
      // this click is tracked after navigation starts.
      navigateToBucketsOrChooser(isEnrolled, stkNavigator)
      siteCatalyst.trackPageClick("Set Bucket Goals Confirmation", "Add Money to Buckets")
    }

    viewBinding.addRecurringTransfer.setOnClickListener {
      siteCatalyst.trackPageClick("Set Bucket Goals Confirmation", "Add Recurring Transfers")
      stkNavigator.goToManageLanmeRia(requireActivity(), savingsAccountArg)
    }

    viewBinding.viewYourBuckets.setOnClickListener {
      siteCatalyst.trackPageClick("Set Bucket Goals Confirmation", "View Your Buckets")
      stkNavigator.goToBuckets(requireActivity(), savingsAccountArg)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    clearFocus()

    setHasOptionsMenu(false)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return viewBinding.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // An empty list falls back to a fixed string. Otherwise the size both selects the plural form
    // and fills in the count, so three buckets give the plural text with 3.
    val goalsAddedText = if (bucketsWithGoalsCreated.isNotEmpty()) {
      resources.getQuantityString(
          R.plurals.you_added_goals,
          bucketsWithGoalsCreated.size,
          bucketsWithGoalsCreated.size
      )
    } else resources.getString(R.string.you_added_unknown_number_of_goals)
    viewBinding.goalsAddedLabel.text = goalsAddedText
    initView()
    siteCatalyst.trackPageView(
        "Set Bucket Goals Confirmation",
        hashMapOf<String, Any>("analytics.totalbucketswithgoals" to totalAddedCount)
    )
  }

  /**
   * Hands this fragment to injectBucketGoalsViewModel; stkNavigator and siteCatalyst are lateinit,
   * so reading them before this has run throws.
   */
  override fun setupComponentForFragment(component: VelreRioComponent) {
    toolkitFor(component)
        .injectBucketGoalsViewModel(this)
  }
}
