/*
 * Renders the goal-tracker card of the goal-tracker list. The delegate claims GoalTrackerItem rows
 * and binds their GoalTracker data into the custom goalTracker view: remaining amount, progress
 * message, target details, progress meter, and an action section chosen from goalProgressState.
 * Every tap on the card is forwarded to a callback in the GoalTrackerClickEvents given at
 * construction, and the same callbacks are reused for every bind. The suggestion buttons also
 * receive this bind's goalProgressState, so the host can tell which progress state the tapped
 * suggestion belonged to.
 */
package ui.booster.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ElmeVioGoalTrackerBinding
import app.elmevio.BoosterType
import app.elmevio.ElmeVioState
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util4.inflater

class GoalTrackerDelegate(private val clickEvents: GoalTrackerClickEvents) :
    AdapterDelegate<GoalTrackerSectionItems.GoalTrackerItem, ListItem2, GoalTrackerDelegate.GoalTrackerViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is GoalTrackerSectionItems.GoalTrackerItem
    }

    override fun onBindViewHolder(
        item: GoalTrackerSectionItems.GoalTrackerItem,
        holder: GoalTrackerViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item.data, clickEvents)
    }

    override fun onCreateViewHolder(parent: ViewGroup): GoalTrackerViewHolder {
        return GoalTrackerViewHolder.create(parent)
    }

    class GoalTrackerViewHolder(private val viewBinding: ElmeVioGoalTrackerBinding): RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * A null goal sets nothing, so a recycled holder keeps the values and listeners of
         * whatever goal it showed before.
         */
        fun bind(goal: ElmeVioState.GoalSection.GoalTracker?, clickEvents: GoalTrackerClickEvents) {
            with(viewBinding.goalTracker) {
                goal?.let { g ->
                    setRemainingGoalAmount(g.remainingAmount)
                    updateProgressMessage(g.accountBalance, g.monetaryProgress, g.timeProgress, g.targetGoalAmount)
                    onClickGoalProgressAddMoney = clickEvents.goalProgressAddMoneyClicked
                    onClickGoalProgressMakeATransfer = clickEvents.goalProgressMakeATransferClicked
                    // A null monetaryProgress is sent to the callback as 0.
                    onClickGoalProgressTransferMoney = { clickEvents.goalProgressTransferMoneyClicked(g.monetaryProgress ?: 0) }
                    bindTargetDetails(g.targetGoalAmount, g.targetGoalDate, g.goalCreatedDate)
                    updateProgressMeter(g.monetaryProgress, g.targetGoalAmount)
                    // Read once here so that each listener below captures the state of this bind
                    // rather than looking it up at click time.
                    val goalProgressState = g.goalProgressState
                    setGoalProgressActionSection(goalProgressState)
                    // The listeners are replaced on every bind, so a recycled holder reports the
                    // current goal's state rather than an earlier one.
                    viewBinding.editGoalButton.setOnClickListener {
                        clickEvents.editGoalClicked()
                    }

                    viewBinding.challengeYourselfLayout.setOnClickListener {
                        clickEvents.challengeYourselfClicked(goalProgressState)
                    }

                    viewBinding.giveYourselfMoreTimeLayout.setOnClickListener {
                        clickEvents.giveYourselfMoreTimeClicked(goalProgressState)
                    }

                    viewBinding.scratchOffGoalLayout.setOnClickListener {
                        clickEvents.scratchOffGoalClicked(goalProgressState)
                    }

                    viewBinding.makeATransferLayout.setOnClickListener {
                        clickEvents.makeATransferClicked(goalProgressState)
                    }

                    viewBinding.startRecurringTransferLayout.setOnClickListener {
                        clickEvents.startRecurringTransferClicked(goalProgressState)
                    }
                }
            }
        }

        companion object Factory {
            fun create(parent: ViewGroup): GoalTrackerViewHolder {
                val layoutInflater = parent.inflater
                val viewBinding = ElmeVioGoalTrackerBinding.inflate(layoutInflater, parent, false)
                return GoalTrackerViewHolder(viewBinding)
            }
        }
    }

    /**
     * A plain bundle of host callbacks. The BoosterType? arguments receive the goalProgressState
     * of the bound goal, and the Int argument receives the monetary progress, with null sent as 0.
     */
    class GoalTrackerClickEvents(
        val goalProgressAddMoneyClicked: () -> Unit,
        val goalProgressTransferMoneyClicked: (Int) -> Unit,
        val goalProgressMakeATransferClicked: () -> Unit,
        val editGoalClicked: () -> Unit,
        val challengeYourselfClicked: (BoosterType?) -> Unit,
        val giveYourselfMoreTimeClicked: (BoosterType?) -> Unit,
        val scratchOffGoalClicked: (BoosterType?) -> Unit,
        val makeATransferClicked: (BoosterType?) -> Unit,
        val startRecurringTransferClicked: (BoosterType?) -> Unit,
    )
}
