/*
 * Lets the user edit or remove a savings bucket's goal, which is an optional positive target
 * amount and an optional target date, each behind its own switch. After the view model loads the
 * bucket by the id stored in the fragment arguments, each state update goes through render, which
 * fills both rows from pending update data or the bucket and wires the listeners. Every switch
 * toggle, amount edit or picked date recomputes whether the update button is enabled by comparing
 * the on-screen values with the bucket's saved ones. Dates come from a separate picker screen
 * through onActivityResult, and a completed save pops this fragment.
 */
package ui.bucket.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import com.dralevan.velrerio.navigation.BackStackController
import com.dralevan.velrerio.navigation.Navigator
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import app.account.support.Logger
import app.bucket.transfer.CalendarParamsProvider as GoalsCalendarParamsUseCase
import app.format.DateUtils2
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.analytics4.trackPageClick as trackAction
import app.analytics4.trackPageView as trackState
import app.tracking2.AnalyticsTracker
import app.binding3.EditBucketGoalBinding
import dialogs.showConfirmDialog
import app.event3.EventObserver
import account5.UIBucket
import args.MissingArgumentException

class EditBucketGoalFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var stkNavigator: SavingsNavigator

    @Inject
    lateinit var getGoalsCalendarParamsUseCase: GoalsCalendarParamsUseCase

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Resolved again on every access, so it throws only when actually used from a host that is not
     * a back-stack holder with a Navigator.
     */
    private val fragmentNavigator: Navigator
        get() = resolveNavigator()

    private val viewModel: EditBucketGoalViewModel by viewModels { viewModelFactory }

    private val viewBinding: EditBucketGoalBinding by viewBinding {
        EditBucketGoalBinding.inflate(it.layoutInflater)
    }

    /**
     * Placeholder shown when no date is set; showDate writes it and currentDate reads it back as
     * "no date", so both must see the same value.
     */
    private lateinit var selectADateString: String

    /**
     * Filled in setupComponentForFragment right after injection; openCalendar reads it, so it must
     * not run before that.
     */
    private lateinit var calendarParams: GoalsCalendarParamsUseCase.CalendarParams

    companion object {

        fun newInstance(bucketId: String): EditBucketGoalFragment {
            return EditBucketGoalFragment().apply {
                bucketIdArg = bucketId
            }
        }
    }

    private fun resolveNavigator(): Navigator {
        return (activity as? BackStackController.BackStackHolder)?.backStack as? Navigator
            ?: error("The hosting Activity is not a Navigator Controller")
    }

    /**
     * Returns null when the amount switch is off or the entered amount is not positive, so zero
     * counts as no amount.
     */
    private fun currentAmount(): BigDecimal? {
        val binding = viewBinding
        return if (binding.goalAmountSwitch.isChecked) {
            val amount = binding.targetAmountInput.getAmount()
            if (ValidatorsKt.isPositive(amount)) amount else null
        } else {
            null
        }
    }

    /**
     * The date lives only as text in the view, so it is parsed back with the same pattern showDate
     * formats with; the placeholder or a blank text yields null.
     */
    private fun currentDate(): Date? {
        val binding = viewBinding
        return if (binding.goalDateSwitch.isChecked) {
            val dateString = binding.targetAmountTextView.text.toString()
            if (dateString.isNullOrBlank() || dateString == selectADateString) {
                null
            } else {
                DateUtils2.parseDate(binding.targetAmountTextView.text.toString(), "MMM dd, yyyy")
            }
        } else {
            null
        }
    }

    /**
     * Enables the update button only when the shown values differ from the saved goal and no
     * switched-on row is left empty. With both switches off both values are null and the button is
     * disabled, so removing the whole goal goes through the delete button instead.
     */
    private fun updateSaveButton(bucket: UIBucket) {
        val binding = viewBinding
        val newAmount = currentAmount()
        val newDate = currentDate()

        if (newAmount == null && newDate == null) {
            binding.updateButton.isEnabled = false
            return
        }

        val oldAmount = bucket.goalAmount
        val oldDate = bucket.goalTargetDate

        val amountDirty =
            if (newAmount != null && oldAmount != null) {
                // compareTo ignores scale, so a saved 100.00 and an entered 100 are not a change,
                // where equals would report one.
                newAmount.compareTo(oldAmount) != 0
            } else if (oldAmount == null) {
                newAmount != null
            } else {
                // oldAmount != null && newAmount == null
                newAmount == null && !binding.goalAmountSwitch.isChecked
            }

        val dateDirty =
            if (oldDate != null && newDate != null) {
                // Date equality compares milliseconds, so a parsed date at midnight differs from a
                // saved date carrying a time of day.
                newDate != oldDate
            } else if (oldDate == null) {
                newDate != null
            } else {
                // oldDate != null && newDate == null
                newDate == null && !binding.goalDateSwitch.isChecked
            }

        // True only when both switches are on; in that case the inner branch always takes the
        // amount path and requires a positive amount.
        val atLeastOneIsChecked =
            binding.goalAmountSwitch.isChecked && binding.goalDateSwitch.isChecked

        // Example: saved amount 40 and no date, amount switch on showing 50, date switch off:
        // amountDirty is true, the flag is false, so the button is enabled.
        binding.updateButton.isEnabled =
            (amountDirty || dateDirty) && (
                    if (atLeastOneIsChecked) {
                        if (binding.goalAmountSwitch.isChecked) {
                            newAmount != null
                        } else {
                            !binding.goalDateSwitch.isChecked || newDate != null
                        }
                    } else {
                        true
                    }
                    )
    }

    /**
     * Getter creates an empty Bundle if none exists, then throws MissingArgumentException when the
     * key is absent; setter merges the id into existing arguments.
     */
    private var bucketIdArg: String
        get() {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().let { args ->
                if (args.containsKey("bucketIdArg")) {
                    args.get("bucketIdArg")
                } else {
                    throw MissingArgumentException("bucketIdArg")
                }
            } as String
        }
        set(value) {
            if (arguments == null) {
                arguments = Bundle()
            }
            arguments?.putAll(bundleOf("bucketIdArg" to value))
        }

    /**
     * A null date formats to an empty string, which is replaced by the placeholder so currentDate
     * treats it as unset.
     */
    private fun showDate(date: Date?): Unit = with(viewBinding) {
        targetAmountTextView.text = DateUtils2.formatDate(date, "MMM dd, yyyy")
            .takeUnless { it.isNullOrEmpty() }
            ?: selectADateString
    }

    private fun render(bucket: UIBucket?, model: EditBucketGoalDisplayModel) {
        // While loading, nothing else is drawn and no listeners are attached; they are attached on
        // the next non-loading state.
        if (model.isViewLoading) {
            showProgressBar()
            return
        } else {
            hideProgressBar()
        }

        // A null bucket after loading leaves nothing to edit, so the screen is popped.
        if (bucket == null) {
            hideProgressBar()
            fragmentNavigator.pop()
            return
        }

        val binding = viewBinding

        // Pending update data wins over the bucket's saved values, so a re-render keeps what is
        // being saved.
        updateAmountRow(bucket, pendingAmount = model.pendingUpdateData?.goalAmount)
        updateDateRow(bucket, pendingDate = model.pendingUpdateData?.goalTargetDate)

        // Listeners are reattached on each render so they capture the latest bucket and model.
        binding.goalAmountSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateAmountRow(bucket, enabled = isChecked, pendingAmount = model.pendingUpdateData?.goalAmount)
            updateSaveButton(bucket)
        }

        binding.goalDateSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateDateRow(bucket, enabled = isChecked, pendingDate = model.pendingUpdateData?.goalTargetDate)
            updateSaveButton(bucket)
        }

        binding.targetAmountInput.apply {
            setTextChangeListener {
                updateSaveButton(bucket)
            }
            setTextEditorActionListener {
                clearFocus()
            }
        }

        binding.updateButton.setOnClickListener {
            Logger.debug(this, "updateButton Clicked!")
            // Reads the values from the views at click time, not from the model.
            viewModel.saveGoalDetails(bucket, currentAmount(), currentDate())
            siteCatalyst.trackAction("Edit Bucket Goal", "Update")

        }

        binding.deleteButton.setOnClickListener {
            Logger.debug(this, "deleteButton Clicked!")
            confirmDelete(bucket)
        }

        updateSaveButton(bucket)
    }

    /**
     * When enabled is null the switch state follows the data: on only for a positive amount;
     * otherwise the caller's toggle decides and a missing amount shows as zero.
     */
    private fun updateAmountRow(
        bucket: UIBucket,
        enabled: Boolean? = null,
        pendingAmount: BigDecimal? = null
    ) {
        with(viewBinding) {
            val amount = pendingAmount ?: bucket.goalAmount
            val switchEnabled = enabled ?: ValidatorsKt.isPositive(amount)
            goalAmountSwitch.isChecked = switchEnabled
            amountInputRow.visibility = if (switchEnabled) View.VISIBLE else View.GONE
            if (switchEnabled) {
                targetAmountInput.setAmount(amount ?: BigDecimal.ZERO)
            }
        }
    }

    /**
     * Same rule as the amount row, keyed on whether a date is present; the click listener passes
     * the date shown at render time into openCalendar.
     */
    private fun updateDateRow(
        bucket: UIBucket,
        enabled: Boolean? = null,
        pendingDate: Date? = null
    ) {
        with(viewBinding) {
            val date = pendingDate ?: bucket.goalTargetDate
            val switchEnabled = enabled ?: ValidatorsKt.isDatePresent(date)
            goalDateSwitch.isChecked = switchEnabled
            dateInputRow.visibility = if (switchEnabled) View.VISIBLE else View.GONE
            if (switchEnabled) {
                showDate(date)
                targetAmountTextView.setOnClickListener {
                    openCalendar(bucket, date)
                }
            }
        }
    }

    private fun openCalendar(bucket: UIBucket, date: Date?) = with(calendarParams) {
        // Read from calendarParams through the surrounding with block.
        val account = savingsAccountArg

        // Use the provided date, or fall back to the bucket's target date, or the calendar's minimum date
        val d = (date?.time ?: bucket.goalTargetDate?.time ?: minDateMillis)

        // The date picker (its result comes back under request code 112).
        stkNavigator.goToRoundUpHolidays(
            this@EditBucketGoalFragment,
            account,
            holidays,
            minDateMillis,
            maxDateMillis,
            d,
            isWeekendGrayedOut
        )

        siteCatalyst.trackState("Select Date")
    }

    override val title: CharSequence
        get() = getString(R.string.edit_bucket_goal)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must be set before the state observer can call render, since showDate and currentDate
        // read this lateinit value.
        selectADateString = getString(R.string.select_a_date)

        // A finished save closes the screen.
        viewModel.saveCompleteEvents.observe(viewLifecycleOwner, EventObserver {
            fragmentNavigator.pop()
        })

        viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver { throwable ->
            showGenericError()
            Logger.error(this, throwable)
        })

        viewModel.state.observe(viewLifecycleOwner) { displayModel ->
            val bucket = displayModel.bucket
            render(bucket, displayModel)
        }

        // Loading starts after the observers are registered, so the loading and loaded states
        // reach render.
        viewModel.loadBucket(bucketIdArg)

        siteCatalyst.trackState("Edit Bucket Goal")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // result of the date picker
                112 -> {
                    // Both the Intent and its extras are required for this request code; either
                    // missing throws IllegalArgumentException.
                    requireNotNull(data) { "REQUEST_CODE_SELECT_DATE should contain EXTRA_DATE result data" }
                    val extras = requireNotNull(data.extras) { "Intent.extras == null" }

                    if (extras.containsKey("ally.extra.DATE")) {
                        // The extra holds epoch milliseconds and is cast directly to Long.
                        val dateLong = extras.get("ally.extra.DATE") as Long
                        val bucket = viewModel.state.value?.bucket
                        if (bucket != null) {
                            val date = Date(dateLong)
                            // Forces the date row on with the picked date, which becomes the text
                            // currentDate parses back.
                            updateDateRow(bucket, true, date)
                            updateSaveButton(bucket)
                        } else {
                            // Without a loaded bucket there is nothing to apply the date to, so an
                            // error is shown and the screen closed.
                            showGenericError()
                            fragmentNavigator.pop()
                        }
                    } else {
                        throw MissingArgumentException("ally.extra.DATE")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
        // Runs after injection because it uses the injected use case.
        calendarParams = getGoalsCalendarParamsUseCase.createCalendarParams()
    }

    /**
     * Deleting passes null for both goal values to the same save call as an update, so it
     * completes through saveCompleteEvents like any save.
     */
    fun confirmDelete(bucket: UIBucket) {
        requireActivity().showConfirmDialog(
            title = "",
            message = getString(R.string.bucket_goal_delete_confirmation),
            onPositiveClick = {
                viewModel.saveGoalDetails(bucket, null, null)
                siteCatalyst.trackAction("Edit Bucket Goal", "Delete Goal")
            },
            positiveButtonText = getString(R.string.delete),
            negativeButtonText = getString(R.string.cancel)
        )
    }
}
