/*
 * Holds the immutable screen state for a bucket's details view and builds its goal and transaction
 * sections. ElmeVioState combines the bucket, a loading flag and three sealed sub-states that the
 * view reads to decide what to show. The companion factory picks the goal section from a feature
 * flag, the account balance and whether the bucket's goal is active. It maps a nullable
 * transaction list to either a message or a list state. UiEvent lists the actions the view can
 * send back.
 */
package app.elmevio

import account5.BoosterGroupBase
import account5.Transaction
import account5.UiBucket
import account5.remainingAmount
import account5.isGoalActive
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import java.math.BigDecimal
import java.util.Date

/**
 * Immutable state representation for bucket details view.
 * All state changes must be done through copy() or new instance creation.
 */
data class ElmeVioState(
    val bucket: UiBucket? = null,
    val isLoading: Boolean = false,
    val goalSection: GoalSection = GoalSection.None,
    val boosterGroupsState: BoosterGroupsState = BoosterGroupsState.Empty,
    val transactionsState: TransactionsState = TransactionsState.Empty
) {
    /**
     * Only Empty gives false; a Data state counts as present even when its list is empty.
     */
    val hasBoosterGroups: Boolean
        get() = boosterGroupsState !is BoosterGroupsState.Empty
    
    /**
     * Message states also count as present, so a "no transactions" or "data unavailable" message
     * still makes this true.
     */
    val hasTransactions: Boolean
        get() = transactionsState !is TransactionsState.Empty
    
    /**
     * Represents different goal section states
     */
    sealed class GoalSection {
        /**
         * Chosen when the goal tracker is switched off or no account balance is known.
         */
        object None : GoalSection()
        /**
         * Chosen when the tracker can run but this bucket has no active goal.
         */
        object NotApplicable : GoalSection()
        /**
         * remainingAmount is already formatted as text, and goalProgressState is null when no
         * progress case matches.
         */
        data class GoalTracker(
            val bucket: UiBucket,
            val timeProgress: Int?,
            val targetGoalDate: Date?,
            val goalCreatedDate: Date?,
            val monetaryProgress: Int?,
            val remainingAmount: String,
            val bucketBalance: BigDecimal,
            val accountBalance: BigDecimal,
            val targetGoalAmount: BigDecimal,
            val goalProgressState: BoosterType?
        ) : GoalSection()
    }
    
    /**
     * Represents booster groups state
     */
    sealed class BoosterGroupsState {
        object Empty : BoosterGroupsState()
        data class Data(val items: List<BoosterGroupBase>) : BoosterGroupsState()
    }
    
    /**
     * Represents transactions state
     */
    sealed class TransactionsState {
        object Empty : TransactionsState()
        /**
         * message is an Android string resource id, not display text.
         */
        data class Message(val message: Int) : TransactionsState()
        data class Transactions(val items: List<Transaction> = emptyList()) : TransactionsState()
    }

    /**
     * State factory functions for creating different UI sections
     */
    companion object StateFactory {
        
        /**
         * Branch order matters: a bucket with an active goal still gets None when accountBalance
         * is null, because the flag and balance are checked before the goal.
         */
        fun createGoalSection(
            bucket: UiBucket,
            isGoalTrackerEnabled: Boolean,
            accountBalance: BigDecimal?
        ): GoalSection {
            return when {
                // Goal tracker not enabled or account balance not available
                !isGoalTrackerEnabled || accountBalance == null -> GoalSection.None
                
                // Goal not enabled for this bucket
                !bucket.isGoalActive() -> GoalSection.NotApplicable
                
                // Goal enabled and account balance available
                else -> {
                    val bucketBalance = bucket.balance
                    // A missing goal amount is shown as zero rather than left null.
                    val targetGoalAmount = bucket.goalAmount ?: BigDecimal.ZERO
                    val targetGoalDate = bucket.goalTargetDate
                    val goalCreatedDate = bucket.goalStartDate
                    val monetaryProgress = bucket.monetaryProgress
                    val timeProgress = bucket.timeProgress
                    
                    val goalProgressState = resolveGoalProgress(bucket)
                    val remainingAmount = formatRemainingAmount(bucket)
                    
                    GoalSection.GoalTracker(
                        bucket = bucket,
                        timeProgress = timeProgress,
                        targetGoalDate = targetGoalDate,
                        goalCreatedDate = goalCreatedDate,
                        monetaryProgress = monetaryProgress,
                        remainingAmount = remainingAmount,
                        bucketBalance = bucketBalance,
                        accountBalance = accountBalance,
                        targetGoalAmount = targetGoalAmount,
                        goalProgressState = goalProgressState
                    )
                }
            }
        }
        
        /**
         * Null means the data could not be loaded, and an empty list means there are none; both
         * become messages, so Transactions is only built with a non-empty list.
         */
        fun createTransactionsState(transactions: List<Transaction>?): TransactionsState {
            return when {
                transactions == null -> TransactionsState.Message(R.string.data_unavailable_transactions)
                transactions.isEmpty() -> TransactionsState.Message(R.string.bucket_details_no_transactions)
                else -> TransactionsState.Transactions(transactions)
            }
        }
        
        /**
         * Branches are tried in order. For example, monetary 100 with time 60 gives
         * AMOUNT100DATENOT100, and monetary 40 with time 100 gives AMOUNTNOT100DATE100. Monetary
         * 40 with time 60, both null, or monetary 120 with time 100 matches no branch and gives
         * null.
         */
        private fun resolveGoalProgress(bucket: UiBucket): BoosterType? {
            val monetaryProgress = bucket.monetaryProgress
            val timeProgress = bucket.timeProgress
            
            return when {
                monetaryProgress == 100 && timeProgress == 100 -> BoosterType.AMOUNT100DATE100
                monetaryProgress == 100 && (timeProgress == null || timeProgress < 100) -> BoosterType.AMOUNT100DATENOT100
                monetaryProgress == null && timeProgress == 100 -> BoosterType.ONLYDATE100
                monetaryProgress != null && monetaryProgress < 100 && timeProgress == 100 -> BoosterType.AMOUNTNOT100DATE100
                else -> null
            }
        }
        
        private fun formatRemainingAmount(bucket: UiBucket): String {
            // If the bucket reports no remaining amount, the text "0" is shown.
            return bucket.remainingAmount()?.toString() ?: "0"
        }
    }
    
    /**
     * UI events
     */
    sealed class UiEvent {
        /**
         * Carries the bucket distribution flag so the handler can choose the flow without reading
         * it again.
         */
        data class DistributeBuckets(val isBucketDistributionEnhancementEnabled: Boolean) : UiEvent()
        data class Boosters(val boosterType: BoosterTypeId) : UiEvent()
        object Retry : UiEvent()
        object Back : UiEvent()
        object Refresh : UiEvent()
        object Dismiss : UiEvent()
    }
}
