/*
 * A list adapter for the goal-tracker screen. It sends each ListItem2 to one of seven delegates
 * registered in init and passes the host's click callbacks into those delegates. The row types
 * nested here are what toItems produces, and the delegates match rows by these types in
 * isForViewType.
 */
package ui.booster.adapters

import account5.BoosterGroupBase
import account5.Transaction
import account5.UIBucket
import app.banking.ui.ValueCallback
import app.elmevio.ElmeVioState
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2

class GoalTrackerSectionItems(
    distributeMoneyClicked: (() -> Unit),
    editBucketClicked: (() -> Unit),
    onSetAGoalClicked: (() -> Unit),
    goalTrackerClickEvents: GoalTrackerDelegate.GoalTrackerClickEvents,
    onBoosterItemClickListener: ValueCallback<BoosterGroupBase>
) : DelegatingAdapter<List<ListItem2>>() {
        init {
            // Each row is drawn by the registered delegate whose isForViewType accepts it, and
            // each delegate receives only the callbacks its rows use.
            with(delegatesManager) {
                addDelegate(BucketItemDelegate(distributeMoneyClicked, editBucketClicked))
                addDelegate(SetGoalDelegate(onSetAGoalClicked))
                addDelegate(GoalTrackerDelegate(goalTrackerClickEvents))
                addDelegate(BoostersCarouselDelegate(onBoosterItemClickListener))
                addDelegate(PlaceholderDelegate())
                addDelegate(TextDelegate())
                addDelegate(TransactionDelegate())
            }
        }

    data class ElmeVioHeaderSectionItem(val bucket: UIBucket?): ListItem2
    /**
     * A single shared instance, since the row carries no data. toItems adds it when the goal
     * section is NotApplicable.
     */
    object PlaceholderItem : ListItem2
    data class GoalTrackerItem(val data: ElmeVioState.GoalSection.GoalTracker) : ListItem2
    data class BoostersCarouselSectionItem(val data: ElmeVioState.BoosterGroupsState.Data): ListItem2
    /**
     * SectionDividerItem and ElmeVioHeaderSectionItem have no delegate among those added
     * above.
     */
    object SectionDividerItem : ListItem2
    data class TransactionMessageItem(val data: ElmeVioState.TransactionsState.Message) : ListItem2
    /**
     * toItems creates one of these for each transaction.
     */
    data class TransactionItem(val data: Transaction) : ListItem2
}
