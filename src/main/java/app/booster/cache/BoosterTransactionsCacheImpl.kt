/*
 * Caches booster activity in memory: saveAllBoosterActivity splits a booster's transactions into
 * posted and pending, builds per-group histories, per-month transfer groups and a booster-level
 * summary, and writes each into its own concurrent map. Posted and pending work run as sibling
 * coroutines on the io dispatcher, and the posted path starts further child coroutines for each
 * transaction and month. The four getters only read these maps, so they return null for any key
 * that no completed save has written. A failure in any child fails the whole save before the
 * summary map is written.
 */
package app.booster.cache

import app.booster.BoosterActivityData
import app.booster.BoosterTransactions.PendingTransactions
import app.booster.BoosterTransactions.PostedTransactions
import app.booster2.BoosterActivityGroups
import app.booster2.BoosterActivityTransfers.DatedTransferGroup
import app.booster2.BoosterActivityTransfers.UndatedTransferGroup
import app.booster2.BoosterTransfersGroups
import app.extensions.getMonthInt
import app.extensions.getYearInt
import dispatchers.DispatcherProvider
import java.math.BigDecimal.ZERO
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoosterTransactionsCacheImpl @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
) : BoosterPresenter {


    /**
     * Keyed by booster id and holds the summary written last in each save; each save replaces the
     * previous entry for that booster.
     */
    private val boosterActivityGroups =
        ConcurrentHashMap<String, BoosterActivityGroups>()

    /**
     * Keyed by buildTransferKey, which has no year, so the same month in different years shares
     * one slot.
     */
    private val transferGroupsByMonth =
        ConcurrentHashMap<String, BoosterTransfersGroups>()

    /**
     * Keyed by transaction group id rather than booster id, so groups of every booster share this
     * map.
     */
    private val postedHistories =
        ConcurrentHashMap<String, DatedTransferGroup>()
    /**
     * Keyed by booster id and holds at most one pending group per booster, built from the first
     * pending transaction.
     */
    private val pendingHistories =
        ConcurrentHashMap<String, UndatedTransferGroup>()

    /**
     * The key is the id followed directly by the month, for example id "b1" and month 3 give
     * "b1month:3".
     */
    private fun buildTransferKey(boosterId: String, month: Int): String =
        "${boosterId}month:$month"

    /**
     * Returns null when no save has stored this group id.
     */
    override suspend fun getPostedTransactionHistory(transactionGroupId: String): DatedTransferGroup? =
        withContext(dispatcherProvider.io) {
            postedHistories[transactionGroupId]
        }

    override suspend fun getTransferGroupsForMonth(
        boosterId: String,
        month: Int
    ): BoosterTransfersGroups? =
        withContext(dispatcherProvider.io) {
            val key = buildTransferKey(boosterId, month)
            transferGroupsByMonth[key]
        }

    override suspend fun getPendingTransactionHistory(boosterId: String): UndatedTransferGroup? =
        withContext(dispatcherProvider.io) {
            pendingHistories[boosterId]
        }

    override suspend fun getBoosterActivityGroups(boosterId: String): BoosterActivityGroups? =
        withContext(dispatcherProvider.io) {
            boosterActivityGroups[boosterId]
        }


    override suspend fun saveAllBoosterActivity(
        boosterId: String,
        boosterActivityData: BoosterActivityData
    ) =
        withContext(dispatcherProvider.io) {
            //Step : 1
            val boosterTransactions = boosterActivityData.boosterTransactions
            //Split posted vs pending for parallel path
            val postedList = ArrayList<PostedTransactions>()
            val pendingList = ArrayList<PendingTransactions>()
            // Any element that is neither posted nor pending matches no branch and is dropped.
            for (txn in boosterTransactions) {
                when (txn) {
                    is PostedTransactions -> {
                        postedList.add(txn)
                    }

                    is PendingTransactions -> {
                        pendingList.add(txn)
                    }
                }
            }
            // Started with async so the posted path runs alongside the pending path below, inside
            // the withContext scope.
            val postedDeferred =
                async {
                    //preparing month,year and value based group transfers.
                    val groupByMonth = LinkedHashMap<Pair<Int, Int>, MutableList<app.booster2.BoosterTransfersGroup>>()
                    // Month numbers already written to transferGroupsByMonth during this save,
                    // used to keep only the first year met for each month.
                    val storedMonths = HashSet<Int>()
                    //Posted transactions are grouped by their corresponding month
                    val postedJobs = ArrayList<Job>()
                    val monthGroups = ArrayList<app.booster2.BoosterActivityGroup.PostedActivityGroup>()
                    // Sorting newest first makes the LinkedHashMap's insertion order newest first,
                    // which both the month cache rule and the order of monthGroups rely on.
                    val sortedPosted = postedList.sortedByDescending { it.transferDate }
                    for (txn in sortedPosted) {
                        // The key is the year and month. Transfers from the same month in
                        // different years get separate groups.
                        val month = txn.transferDate.getYearInt() to txn.transferDate.getMonthInt()
                        // Posted history extra computations in parallel
                        postedJobs.add(launch {
                            // Sums transferAmount from ZERO, so an empty history gives ZERO, and
                            // amounts 10.00 and 5.50 give 15.50.
                            val computeAmountDeferred = async {
                                var actual = ZERO
                                for (item in txn.transactionHistory) {
                                    actual += item.transferAmount
                                }
                                actual
                            }
                            // Sorted newest posted date first, in parallel with the sum.
                            val sortHistoryDeferred = async {
                                txn.transactionHistory.sortedByDescending { it.postedDate }
                            }

                            val computeActual = computeAmountDeferred.await()

                            // A null triggerAmount or transactionLimit throws inside this child,
                            // which cancels the other coroutines and makes saveAllBoosterActivity
                            // throw before the summary is stored; the check runs only when at
                            // least one posted transaction exists.
                            postedHistories[txn.transactionGroupId] =
                                DatedTransferGroup(
                                    transferDate = txn.transferDate,
                                    boosterId = boosterId,
                                    accruedAmount = txn.accruedAmount,
                                    triggerAmount = boosterActivityData.triggerAmount
                                        ?: throw IllegalArgumentException(
                                            "triggerAmount == null"
                                        ),
                                    transactionLimit = boosterActivityData.transactionLimit
                                        ?: throw IllegalArgumentException(
                                            "transactionLimit == null"
                                        ),
                                    items = sortHistoryDeferred.await(),
                                    actualAccruedAmount = computeActual
                                )
                        })
                        val transferGroup = app.booster2.BoosterTransfersGroup(
                            transactionGroupId = txn.transactionGroupId,
                            transferDate = txn.transferDate,
                            transferState = txn.transactionStatus,
                            accruedAmount = txn.accruedAmount
                        )
                        // Appends to the list for this year and month, creating it on first use.
                        val list = groupByMonth.getOrPut(month) { mutableListOf() }
                        list += transferGroup
                    }
                    for ((yearMonth, list) in groupByMonth) {
                        val month = yearMonth.second
                        // Every item in the list shares the same year, so the first item's year
                        // equals yearMonth.first.
                        val yearDeferred = async {
                            list.first().transferDate.getYearInt()
                        }
                        // Sums accruedAmount over the month's groups, for example 2.00 and 3.00
                        // give 5.00.
                        val valueDeferred = async {
                            var total = ZERO
                            for (item in list) {
                                total += item.accruedAmount
                            }
                            total
                        }
                        val year = yearDeferred.await()
                        val total = valueDeferred.await()
                        val group = app.booster2.BoosterTransfersGroups(
                            boosterId = boosterId,
                            monthInt = month,
                            yearInt = year,
                            groups = list,
                            accruedAmount = total
                        )
                        // Groups come newest first, so each month key keeps its latest year.
                        if (storedMonths.add(month)) postedJobs.add(launch {
                            // Only reached for the newest year of each month number, because
                            // storedMonths rejects later ones.
                            transferGroupsByMonth[buildTransferKey(boosterId, month)] = group
                        })
                        // Added for every year and month, unlike the month cache, so the summary
                        // keeps older years too, newest first.
                        monthGroups.add(
                            app.booster2.BoosterActivityGroup.PostedActivityGroup(
                            monthInt = group.monthInt,
                            yearInt = group.yearInt,
                            accruedAmount = group.accruedAmount
                        )
                        )
                    }
                    // Waits for all history and month cache writes, so those maps are filled
                    // before the summary is written.
                    postedJobs.joinAll()
                    monthGroups
                }
            //Step : 2
            val pendingDeferred = async {
                // Only the first pending transaction is used; with none, the result is null and no
                // pending history is written.
                pendingList.firstOrNull()
                    ?.let { pending ->
                        val computeActual = async {
                            var total = ZERO
                            for (item in pending.transactionHistory) {
                                total += item.transferAmount
                            }
                            total
                        }
                        val sortHistory = async {
                            pending.transactionHistory
                                .sortedByDescending { it.postedDate }
                        }
                        // Throws on a null triggerAmount or transactionLimit in the same way as
                        // the posted path, failing the save.
                        pendingHistories[boosterId] =
                            UndatedTransferGroup(
                                boosterId = boosterId,
                                accruedAmount = pending.accruedAmount,
                                triggerAmount = boosterActivityData.triggerAmount ?: throw IllegalArgumentException(
                                    "triggerAmount == null"
                                ),
                                transactionLimit = boosterActivityData.transactionLimit ?: throw IllegalArgumentException(
                                    "transactionLimit == null"
                                ),
                                items = sortHistory.await(),
                                actualAccruedAmount = computeActual.await()
                            )
                        // This value becomes the pending part of the summary.
                        app.booster2.BoosterActivityGroup.PendingActivityGroup(
                        accruedAmount = pending.accruedAmount)
                    }

            }

            // Both paths already run concurrently, so the order of the two awaits changes only
            // which failure surfaces first.
            val pendingActivityGroup = pendingDeferred.await()
            // The summary is written only after both paths finish without error, so a failed save
            // leaves the previous summary for this booster in place.
            val months = postedDeferred.await()
            //Save
            boosterActivityGroups[boosterId] =
                app.booster2.BoosterActivityGroups(
                boosterId = boosterId,
                pendingActivityGroup = pendingActivityGroup,
                postedActivityGroups = months
            )
        }

}
