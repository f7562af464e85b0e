/*
 * Declares suspending reads and one write over a booster's activity. saveAllBoosterActivity stores
 * a booster's activity data. The getters return the posted group, one month's transfer groups, the
 * pending group or the activity groups, and each return type is nullable.
 */
package app.booster.cache

import app.booster.BoosterActivityData
import app.booster2.BoosterActivityGroups
import app.booster2.BoosterActivityTransfers.DatedTransferGroup
import app.booster2.BoosterActivityTransfers.UndatedTransferGroup
import app.booster2.BoosterTransfersGroups

/**
 * The in-memory cache of booster activity, as BoosterTransactionsCacheImpl keeps it (written from
 * its implementation).
 */
interface BoosterPresenter {
    /**
     * Looked up by the transfer group's id alone, unlike the other reads, which take the booster's
     * id.
     */
    suspend fun getPostedTransactionHistory(transactionGroupId: String): DatedTransferGroup?
    suspend fun getTransferGroupsForMonth(boosterId: String, month: Int): BoosterTransfersGroups?
    suspend fun getPendingTransactionHistory(boosterId: String): UndatedTransferGroup?
    suspend fun getBoosterActivityGroups(boosterId: String): BoosterActivityGroups?
    suspend fun saveAllBoosterActivity(boosterId: String, boosterActivityData: BoosterActivityData)
}
