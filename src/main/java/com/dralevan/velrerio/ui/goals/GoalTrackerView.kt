/*
 * Shows a savings goal's progress card. The card has a message, an image and an optional action
 * button chosen from amount and date progress percentages, plus a progress meter, target details
 * and a set of booster action rows. Callers push state in through the public update and bind
 * methods. The view itself keeps only the formatted remaining amount and the button label, and a
 * button click goes to one of three callbacks by matching that label. setRemainingGoalAmount
 * should run before updateProgressMessage or setGoalProgressActionSection, since both insert the
 * stored amount into their text.
 */
package com.dralevan.velrerio.ui.goals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.binding3.GoalTrackerBinding
import app.elmevio.BoosterType
import app.format.formatDate
import app.util4.takePercent as calculatePercent
import com.dralevan.velrerio.R
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import java.util.Date

class GoalTrackerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Click handlers chosen by onProgressButtonClicked; a null handler makes a click on that
     * button label do nothing.
     */
    var onClickGoalProgressAddMoney: (() -> Unit)? = null
    var onClickGoalProgressMakeATransfer: (() -> Unit)? = null
    var onClickGoalProgressTransferMoney: (() -> Unit)? = null

    /**
     * Holds the already formatted amount; it stays empty until setRemainingGoalAmount is called,
     * and that empty text is what the messages insert until then.
     */
    private var remainingGoalAmount: String = ""

    /**
     * Labels read once at construction and used as lookup keys by onProgressButtonClicked;
     * updateProgressMessage sets the button from these same resources in its transfer-money and
     * add-money cases, which is how those clicks reach their callbacks.
     */
    private val transferMoneyButtonText = resources.getString(R.string.bucket_goal_progress_button_transfer_money)
    private val makeATransferButtonText = resources.getString(R.string.bucket_goal_progress_button_make_a_transfer)
    private val addMoneyButtonText = resources.getString(R.string.bucket_goal_progress_button_add_money_now)

    var viewBinding: GoalTrackerBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflates the layout and attaches it to this FrameLayout, so the findViewById calls
        // further down find the action rows inside it.
        viewBinding = GoalTrackerBinding.inflate(layoutInflater, this, true)
        // One listener serves every state; what it does depends on the label shown at click time,
        // not on which branch set the button up.
        viewBinding.progressButton.setOnClickListener { onProgressButtonClicked() }
    }

    fun setRemainingGoalAmount(amount: String) {
        // Formats once on input, so both message builders can insert the text directly.
        remainingGoalAmount = CurrencyFormatter.formatStringMoney(amount)
    }

    /**
     * Resets all five booster rows to GONE, so a later booster type never inherits rows shown for
     * an earlier one.
     */
    private fun hideOptionalActions() {
        findViewById<LinearLayout>(R.id.challenge_yourself_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.give_yourself_more_time_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.scratch_off_goal_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.make_a_transfer_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.start_a_recurring_transfer_layout).visibility = View.GONE
    }

    // The action is chosen by the label currently shown on the button
    private fun onProgressButtonClicked() {
        // The comparison ignores case; a label that matches none of the three keys invokes
        // nothing.
        if (viewBinding.progressButton.text.toString().equals(transferMoneyButtonText, true)) {
            onClickGoalProgressTransferMoney?.invoke()
        } else if (viewBinding.progressButton.text.toString().equals(makeATransferButtonText, true)) {
            onClickGoalProgressMakeATransfer?.invoke()
        } else if (viewBinding.progressButton.text.toString().equals(addMoneyButtonText, true)) {
            onClickGoalProgressAddMoney?.invoke()
        }
    }

    /**
     * Picks one state from a when whose branches are checked top to bottom, so earlier branches
     * win. Amount at 100 or more beats any date state, and both date-reached branches come before
     * the zero-progress ones. Null percentages count as 0, but a null progressPercent is still
     * checked on its own in the second branch. If no branch matches, such as a negative amount
     * percent or amount 0 with date between 1 and 99, the message, button and image keep whatever
     * the last call set.
     */
    fun updateProgressMessage(accountBalance: BigDecimal, progressPercent: Int?, progressDate: Int?, amountGoal: BigDecimal) {
        val amountProgressPercent = progressPercent ?: 0
        // Used only by the 80..99 branch: for 82 percent this gives 18, shown as the share still
        // to go.
        val remainingAmountProgressPercent = 100 - amountProgressPercent
        val dateProgressPercent = progressDate ?: 0
        // Computed on every call but shown only in the 1..4 branch.
        val fivePercentAmount = amountGoal.calculatePercent(5).toString()

        when {
            amountProgressPercent >= 100 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_amount_reached)
                viewBinding.progressButton.visibility = View.GONE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_trophy)
            }
            // Reached only when progressPercent is null and date is at least 100; for example null
            // and 100 shows the date-reached, no-amount message with the stopwatch image.
            progressPercent == null && dateProgressPercent >= 100 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_date_reached_no_amount)
                viewBinding.progressButton.visibility = View.GONE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_stopwatch)
            }
            // Here progressPercent was non-null and below 100, so the message includes the stored
            // remaining amount.
            amountProgressPercent < 100 && dateProgressPercent >= 100 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_date_reached_amount_not_reached, remainingGoalAmount)
                viewBinding.progressButton.visibility = View.GONE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_stopwatch)
            }
            // With no progress and a zero or negative balance the button reads transfer money; the
            // next branch is the same case with a positive balance, where it reads add money now.
            amountProgressPercent == 0 && dateProgressPercent == 0 && accountBalance.compareTo(BigDecimal.ZERO) <= 0 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_no_money_added)
                viewBinding.progressButton.visibility = View.VISIBLE
                viewBinding.progressButton.text = resources.getString(R.string.bucket_goal_progress_button_transfer_money)
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
            amountProgressPercent == 0 && dateProgressPercent == 0 && accountBalance.compareTo(BigDecimal.ZERO) == 1 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_no_money_added)
                viewBinding.progressButton.text = resources.getString(R.string.bucket_goal_progress_button_add_money_now)
                viewBinding.progressButton.visibility = View.VISIBLE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
            // Amount values 1 to 4 show the milestone message filled with fivePercentAmount taken
            // from the goal.
            amountProgressPercent in 1..4 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_five_percent_milestone, fivePercentAmount)
                viewBinding.progressButton.text = resources.getString(R.string.make_a_transfer_title)
                viewBinding.progressButton.visibility = View.VISIBLE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
            // The ranges 5..49, 50..54, 55..74, 75..79 and 80..99 cover every remaining value
            // below 100 with no overlap, and only the last one shows the button.
            amountProgressPercent in 5..49 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_amount_percent_way_there, amountProgressPercent)
                viewBinding.progressButton.visibility = View.GONE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
            amountProgressPercent in 50..54 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_amount_halfway_there)
                viewBinding.progressButton.visibility = View.GONE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
            amountProgressPercent in 55..74 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_amount_over_halfway_there)
                viewBinding.progressButton.visibility = View.GONE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
            amountProgressPercent in 75..79 -> {
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_amount_75_percent)
                viewBinding.progressButton.visibility = View.GONE
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
            amountProgressPercent in 80..99 -> {
                // Example: 91 passes 9 into the message and shows the transfer-money button, which
                // dispatches to onClickGoalProgressTransferMoney.
                viewBinding.progressMessage.text =
                        resources.getString(R.string.bucket_goal_progress_message_amount_only_percent_more, remainingAmountProgressPercent)
                viewBinding.progressButton.visibility = View.VISIBLE
                viewBinding.progressButton.text = resources.getString(R.string.bucket_goal_progress_button_transfer_money)
                viewBinding.progressImage.setImageResource(R.drawable.ic_ironmaiden_goaltarget)
            }
        }
    }

    fun updateProgressMeter(amountProgressPercent: Int?, targetGoalAmount: BigDecimal) {
        // Uses compareTo so that 0.00 also counts as zero, since BigDecimal equals also compares
        // scale; a zero target hides the meter, and a null percent shows an empty one.
        if (targetGoalAmount.compareTo(BigDecimal.ZERO) != 0) {
            viewBinding.progressMeterBar.visibility = View.VISIBLE
            viewBinding.progressMeterBar.percentComplete =
                    amountProgressPercent ?: 0
        } else {
            viewBinding.progressMeterBar.visibility = View.GONE
        }
    }

    /**
     * Each row is hidden when its value is absent, meaning a zero target amount or a null date;
     * the data setter of StackedLabelAndDataView also hides its value text when given null or
     * blank.
     */
    fun bindTargetDetails(
        targetAmount: BigDecimal,
        targetDate: Date?,
        goalCreated: Date?
    ) {
        viewBinding.targetAmount.visibility = if (targetAmount.compareTo(BigDecimal.ZERO) != 0) View.VISIBLE else View.GONE
        viewBinding.targetAmount.data = if (targetAmount.compareTo(BigDecimal.ZERO) != 0) CurrencyFormatter.formatBigDecimal(targetAmount) else ""
        viewBinding.targetDate.visibility = if (targetDate != null) View.VISIBLE else View.GONE
        // Both dates use the same fixed pattern: a short month name, a two-digit day and a
        // four-digit year.
        viewBinding.targetDate.data = targetDate?.formatDate("MMM dd, yyyy")
        viewBinding.goalCreated.visibility = if (goalCreated != null) View.VISIBLE else View.GONE
        viewBinding.goalCreated.data = goalCreated?.formatDate("MMM dd, yyyy")
    }

    /**
     * A null booster type hides the whole actions section. Any non-null type first clears every
     * row and then shows the subset for that type, and types without a branch leave every row
     * hidden.
     */
    fun setGoalProgressActionSection(goalBoosterType: BoosterType?) {
        findViewById<LinearLayout>(R.id.goal_progress_actions_layout).visibility = if (goalBoosterType != null) VISIBLE else GONE
        // Reads back the visibility set just above, so this block runs exactly when
        // goalBoosterType is non-null.
        if (findViewById<LinearLayout>(R.id.goal_progress_actions_layout).visibility == VISIBLE) {
            hideOptionalActions()
            when (goalBoosterType) {
                BoosterType.AMOUNT100DATE100 -> {
                    findViewById<LinearLayout>(R.id.challenge_yourself_layout).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.scratch_off_goal_layout).visibility = VISIBLE
                }
                BoosterType.AMOUNT100DATENOT100 -> {
                    findViewById<LinearLayout>(R.id.challenge_yourself_layout).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.make_a_transfer_layout).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.scratch_off_goal_layout).visibility = VISIBLE
                }
                BoosterType.ONLYDATE100 -> {
                    findViewById<LinearLayout>(R.id.give_yourself_more_time_layout).visibility = VISIBLE
                    // This branch rewrites the title and description of the more-time row with
                    // target-amount text; no other branch sets those texts, so they stay as set
                    // here on later calls.
                    findViewById<TextView>(R.id.give_yourself_more_time_title).text = resources.getString(R.string.set_a_target_amount_title)
                    findViewById<TextView>(R.id.give_yourself_more_time_description).text = resources.getString(R.string.set_a_target_amount_description)
                    findViewById<LinearLayout>(R.id.make_a_transfer_layout).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.start_a_recurring_transfer_layout).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.scratch_off_goal_layout).visibility = VISIBLE
                }
                BoosterType.AMOUNTNOT100DATE100 -> {
                    findViewById<LinearLayout>(R.id.give_yourself_more_time_layout).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.make_a_transfer_layout).visibility = VISIBLE
                    // Fills in the stored remaining amount, so setRemainingGoalAmount must have
                    // been called first for the description to show a value.
                    findViewById<TextView>(R.id.make_a_transfer_description).text = resources.getString(R.string.make_a_transfer_dynamic_amount_description, remainingGoalAmount)
                    findViewById<LinearLayout>(R.id.start_a_recurring_transfer_layout).visibility = VISIBLE
                }
                else -> {
                }
            }
        }
    }
}
