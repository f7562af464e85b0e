/*
 * Shows one bucket's savings goal form, either alone or as one step of a multi-bucket enrollment,
 * and lets the user set a target amount and optional date, skip or cancel, or edit the bucket's
 * nickname. Nav params are kept in the fragment arguments through NavParamsDelegate, and the
 * companion create checks them before storing them. onActivityCreated subscribes to the view
 * model's bucket count, navigation results, messages and display state, then calls load with the
 * nav params. Each Success state re-renders the form in showContent. Picker and nickname results
 * come back through onActivityResult and go to the view model, and typed amounts are kept in
 * enteredAmount across re-renders.
 */
package app.velrerio.goals

import app.analytics4.trackPageView as trackState
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CheckResult
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import args.MissingArgumentException
import args.requireArg
import account5.UiBucket
import account5.formatBalance
import com.dralevan.MobileBanking.utilities.viewbinding.createViewBinding
import com.dralevan.velrerio.R
import com.dralevan.velrerio.navigation.BackStackController
import com.dralevan.velrerio.navigation.Navigator
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import app.binding3.BucketGoalBinding as StkFragmentSetBucketGoalBinding
import app.repository2.VelreRioComponent
import enrollment.BucketGoalsResult
import enrollment.BucketGoalsViewModel
import enrollment.SetBucketGoalsEnrollmentNavParams
import app.event3.EventObserver
import com.dralevan.common.utilities.DateUtilities as DateUtils
import app.goals.enrollment.toolkitFor
import app.account.support.Logger
import app.navigation.SavingsNavigator
import app.result.Failure
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.bucket.transfer.BucketNicknameLauncher
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SetBucketGoalFragment : BaseVelreRioFragment(R.layout.stk_fragment_set_bucket_goal) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModelFactory is lateinit, so the first access to viewModel fails unless injection has
     * already set it.
     */
    private val viewModel: SetBucketGoalsViewModel by viewModels { viewModelFactory }

    /**
     * The delegate has no key, so reads and writes use the argument key "navParamsArg". Reading
     * before create has stored a value throws MissingArgumentException.
     */
    private var navParamsArg by NavParamsDelegate(null)

    /**
     * The navigator is looked up from the hosting activity on every access, so it only works while
     * the fragment is attached.
     */
    private val enrollmentNavigator by NavigatorDelegate()

    /**
     * Binds through requireView(), so the binding is only valid while the fragment has a view.
     */
    private val viewBinding by createViewBinding(this) { fragment ->
        StkFragmentSetBucketGoalBinding.bind(fragment.requireView())
    }

    @Inject
    lateinit var stkNavigator: SavingsNavigator

    @Inject
    lateinit var showEditBucketNicknameUseCase: BucketNicknameLauncher

    /**
     * Amount the user typed. showContent prefers it over the bucket's saved goal, so a new state
     * does not wipe the input.
     */
    private var enteredAmount: BigDecimal? = null

    /**
     * Latest value from bucketCountLiveData. It stays 0 if a Confirmation result arrives before
     * any count.
     */
    private var totalBuckets: Int = 0

    /**
     * Counts the count emissions so that the first-page analytics flag is sent only once for each
     * fragment instance.
     */
    private var initialLoadCount = 0

    /**
     * Set by both title and the count observer, and reused as the page name for the Set Goal
     * action.
     */
    private var pageName = ""

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * The getter also sets pageName. In any mode other than SINGLE it shows a 1-based position:
     * currentIndex 0 and ofTotal 3 give 1 and 3. The !! operators rely on create having checked
     * both values for MULTIPLE.
     */
    override val title: CharSequence get() {
        return if (navParamsArg.enrollmentType == SetBucketGoalsEnrollmentNavParams.BucketEnrollmentMode.SINGLE) {
            pageName = "Set Bucket Goal"
            getString(R.string.set_bucket_goal)
        } else {
            pageName = "Set Bucket Goals"
            getString(
                R.string.set_bucket_goal_multiple,
                navParamsArg.currentIndex!! + 1,
                navParamsArg.ofTotal!!
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.bucketCountLiveData.observe(viewLifecycleOwner, { totalBucketsWithGoals ->
            totalBuckets = totalBucketsWithGoals
            pageName =
                if (navParamsArg.enrollmentType == SetBucketGoalsEnrollmentNavParams.BucketEnrollmentMode.SINGLE) "Set Bucket Goal" else "Set Bucket Goals"
            // Elvis binds tighter than ==, so a null currentIndex counts as 0. With currentIndex 0
            // the flag is true on the first emission and false once initialLoadCount is 1. Any
            // later index always gives false.
            siteCatalyst.trackState(
                pageName,
                hashMapOf<String, Any>(
                    "analytics.totalbucketswithgoals" to totalBuckets
                ),
                navParamsArg.currentIndex ?: 0 == 0 && initialLoadCount == 0
            )
            initialLoadCount++
        })

        viewModel.goalsResult.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is BucketGoalsResult.SetBucketGoalsEnrollment -> {
                    // Next bucket in a multi-bucket flow: a new instance of this fragment is
                    // pushed through create, so its params pass the same checks.
                    enrollmentNavigator.navigateTo(
                        create(result.params)
                    )
                }
                is BucketGoalsResult.Confirmation -> {
                    // Clears the navigator with inclusive = true, then pushes the confirmation
                    // built from the returned buckets, the distribute-enhancements flag and the
                    // last known totalBuckets.
                    enrollmentNavigator.clear(inclusive = true)
                    enrollmentNavigator.navigateTo(
                        BucketGoalsViewModel.newInstance(
                            result.buckets,
                            viewModel.isDistributeEnhancementsEnabled(), totalBuckets

                        )
                    )
                }
                else -> Unit
            }
        })

        viewModel.messages.observe(viewLifecycleOwner, EventObserver { errorModel ->
            showError(errorModel, null, null)
        })

        // Success renders the form, Failure ends in the finishing error dialog, and any other
        // state shows the progress bar.
        viewModel.state.observe(viewLifecycleOwner, { displayState ->
            when (displayState) {
                is Success -> {
                    hideProgressBar()
                    showContent(displayState.data)
                }
                is Failure -> {
                    handleError(displayState.throwable)
                }
                else -> showProgressBar()
            }
        })

        // Runs on every onActivityCreated, so a recreated view loads again with the same nav
        // params.
        viewModel.load(navParamsArg)
    }

    /**
     * Shared failure path: it hides progress, logs, and shows a generic error whose action
     * finishes the whole activity, not just this fragment.
     */
    private fun handleError(throwable: Throwable) {
        hideProgressBar()
        Logger.logError(this, throwable)
        showGenericErrorWithAction {
            requireActivity().finish()
        }
    }

    /**
     * A Success without a bucket or without date params is handled as an error instead of
     * rendering a partial form.
     */
    private fun showContent(displayState: SetBucketGoalsDisplayModel) {
        val bucket: UiBucket? = displayState.bucket
        if (bucket == null) {
            handleError(IllegalStateException("Success DisplayState.Bucket is null"))
            return
        }
        if (displayState.selectDateParams == null) {
            handleError(IllegalStateException("SelectDateParams is null"))
            return
        }

        // Bucket info
        viewBinding.bucketName.text = bucket.displayName
        viewBinding.bucketAmount.text =
            getString(R.string.bucket_goal_saved_amount, bucket.formatBalance())
        viewBinding.bucketImage.setImageResource(bucket.largeImageResId)
        viewBinding.goalsBanner.bannerText.text = getString(displayState.goalInsightStringId)

        viewBinding.bucketEditNickname.apply {
            // Nickname editing is hidden for a bucket named Core Savings in any letter case.
            isVisible = !bucket.displayName.equals("Core Savings", ignoreCase = true)
            setOnClickListener {
                // The edited nickname comes back through onActivityResult under request code 82.
                showEditBucketNicknameUseCase.openEditNickname(this@SetBucketGoalFragment, bucket)
                siteCatalyst.trackAction("Set Bucket Goal", "Edit Nickname")
            }
        }

        // User-entered target amount
        val targetAmount = enteredAmount ?: bucket.goalAmount ?: BigDecimal.ZERO
        viewBinding.targetAmount.setAmount(targetAmount)
        // Every edit re-checks the display model's rule for enabling Set Goal and records the
        // amount for later re-renders.
        viewBinding.targetAmount.setTextChangeListener { newAmount ->
            viewBinding.setGoalButton.isEnabled = displayState.isActionAllowed(
                newAmount
            )
            enteredAmount = newAmount
        }
        viewBinding.targetAmount.setTextEditorActionListener {
            viewBinding.targetAmount.clearFocus()
        }

        // Target calendar date
        viewBinding.targetDate.setText(bucket.goalTargetDate.toString())
        viewBinding.targetDate.setOnClickListener {
            navigateToSelectDate(displayState.selectDateParams)
        }

        // Negative action (cancel or skip) button
        viewBinding.negativeButton.text =
            getString(displayState.negativeActionButtonType.stringId)
        // CANCEL leaves the flow by finishing the activity. The other type asks the view model to
        // skip this bucket.
        if (displayState.negativeActionButtonType == SetBucketGoalsDisplayModel.NegativeActionButtonType.CANCEL) {
            viewBinding.negativeButton.setOnClickListener {
                requireActivity().finish()
            }
        } else {
            viewBinding.negativeButton.setOnClickListener {
                viewModel.skipGoal()
            }
        }

        // Set Goal button
        viewBinding.setGoalButton.isEnabled =
            displayState.isActionAllowed(viewBinding.targetAmount.getAmount())
        viewBinding.setGoalButton.setOnClickListener {
            siteCatalyst.trackAction(
                pageName, "Set Goal"
            )
            // Saves the field's current amount together with this state's calendarDate, which is
            // null when no date is chosen.
            viewModel.saveGoal(viewBinding.targetAmount.getAmount(), displayState.calendarDate)
        }

        // Target date
        if (displayState.calendarDate != null) {
            val presentDate =
                DateUtils.formatDate(displayState.calendarDate, "MMM dd, yyyy")
            showClearDateButton(presentDate, displayState.selectDateParams)
        } else {
            showSelectDateButton(displayState.selectDateParams)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker or nickname screen leaves the state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of the date picker
                112 -> {
                    requireNotNull(data) { "REQUEST_CODE_SELECT_DATE should contain EXTRA_DATE result data" }
                    // The picker's Long extra is turned into a Date as epoch milliseconds.
                    val calendarDate = Date(data.requireArg<Long>("ally.extra.DATE"))
                    viewModel.updateCalendarState(calendarDate)
                }
                // Result of the edit nickname screen
                82 -> {
                    requireNotNull(data) { "ShowEditBucketNicknameUseCase.RESQUEST_CODE should contain TEXT_INPUT_EXTRA_KEY result data" }

                    viewModel.updateNickname(data.requireArg("ally.extra.EXTRA_TEXT_INPUT"))
                    siteCatalyst.trackAction("Set Bucket Goal", "OK")
                }
                else -> Unit
            }
        }
    }

    private fun navigateToSelectDate(selectDateParams: SetBucketGoalsDisplayModel.SelectDateParams) {
        // Opens the date picker limited to the min and max millis, with the current selection,
        // holidays and weekend flag. Its result is handled in onActivityResult under code 112.
        stkNavigator.goToRoundUpHolidays(
            this,
            savingsAccountArg,
            selectDateParams.holidays,
            selectDateParams.minDateMillis,
            selectDateParams.maxDateMillis,
            selectDateParams.selectedDateMillis,
            selectDateParams.isWeekendGrayedOut
        )
    }

    private fun showClearDateButton(
        date: String,
        selectDateParams: SetBucketGoalsDisplayModel.SelectDateParams
    ) {
        viewBinding.targetDate.setText(date)
        viewBinding.dateSelector.apply {
            setImageResource(R.drawable.ic_close)
            // The icon now clears the date, so it is exposed to accessibility with its own
            // description, and the field reads out the date.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            contentDescription = getString(R.string.clear_target_date)
        }
        viewBinding.targetDate.contentDescription = date
        viewBinding.dateSelector.setOnClickListener {
            // Clears the date in the view model and switches the UI back to select mode directly.
            viewModel.updateCalendarState(null)
            showSelectDateButton(selectDateParams)
        }
    }

    private fun showSelectDateButton(selectDateParams: SetBucketGoalsDisplayModel.SelectDateParams) {
        viewBinding.targetDate.setText(null)
        viewBinding.dateSelector.apply {
            setImageResource(R.drawable.ic_calendar)
            // In select mode the icon is hidden from accessibility and the field's description is
            // blank.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        viewBinding.targetDate.contentDescription = getString(R.string.blank)
        viewBinding.dateSelector.setOnClickListener {
            navigateToSelectDate(selectDateParams)
        }
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Injects this fragment's @Inject fields. viewModelFactory, stkNavigator,
        // showEditBucketNicknameUseCase and siteCatalyst stay unset until this runs.
        toolkitFor(component).injectSetBucketGoalFragment(this)
    }

    private fun setNavParams(navParams: SetBucketGoalsEnrollmentNavParams) {
        // Writing through the delegate stores the params in the arguments Bundle instead of a
        // plain field.
        this.navParamsArg = navParams
    }

    // Stores the nav params in the fragment arguments, keyed by the property name unless a key is given.
    private inner class NavParamsDelegate(
        private val key: String?
    ) : ReadWriteProperty<Fragment, SetBucketGoalsEnrollmentNavParams> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): SetBucketGoalsEnrollmentNavParams {
            // An explicit key wins. Otherwise the property name is used, which matches the key
            // that setValue writes.
            val argumentKey = key ?: property.name
            // Creating empty arguments keeps requireArguments from failing, so a missing entry
            // throws MissingArgumentException instead.
            if (arguments == null) {
                arguments = Bundle()
            }
            val bundle = requireArguments()
            if (!bundle.containsKey(argumentKey)) {
                throw MissingArgumentException(argumentKey)
            }
            return bundle.get(argumentKey) as SetBucketGoalsEnrollmentNavParams
        }

        override fun setValue(
            thisRef: Fragment,
            property: KProperty<*>,
            value: SetBucketGoalsEnrollmentNavParams
        ) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // Merges into the existing arguments instead of replacing them, so other entries are
            // kept.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    // Resolves the navigator provided by the hosting activity.
    private inner class NavigatorDelegate : ReadOnlyProperty<Fragment, Navigator> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): Navigator {
            // The activity must be a BackStackHolder whose backStack is a Navigator. Anything
            // else, including no activity, throws IllegalStateException.
            return (activity as? BackStackController.BackStackHolder)?.backStack as? Navigator
                ?: error("The hosting Activity is not a Navigator Controller")
        }
    }

    companion object Factory {

        @CheckResult
        fun create(navParams: SetBucketGoalsEnrollmentNavParams) = SetBucketGoalFragment().apply {

            // Only MULTIPLE needs currentIndex and ofTotal. A missing value throws
            // IllegalArgumentException here, before the fragment is returned.
            if (navParams.enrollmentType == SetBucketGoalsEnrollmentNavParams.BucketEnrollmentMode.MULTIPLE) {
                requireNotNull(navParams.currentIndex) { "if EnrollmentType.MULTIPLE currentIndex must != null" }
                requireNotNull(navParams.ofTotal) { "if EnrollmentType.MULTIPLE ofTotal must != null" }
            }
            setNavParams(navParams)
        }
    }
}
