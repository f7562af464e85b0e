package booster.data

import app.accounts.di.toBooster
import app.booster.BoosterActivityData
import app.booster.cache.BoosterPresenter
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse

/**
 * The boosters of one savings account, held in memory, with their activity in the activity cache
 * (written from BoosterRepositoryImpl's calls).
 */
class BoosterLocalDataSource(
    private val accountId: String,
    private val activityCache: BoosterPresenter
) : BoosterPresenter by activityCache {
    @Volatile
    private var boosters: List<Booster>? = null

    fun getAccountId() = accountId

    fun hasCachedBoosters() = boosters != null

    /** The service answers every call with the account's boosters, so a save replaces the list. */
    fun saveBoosters(result: List<BoosterResponse>) {
        boosters = result.map { it.toBooster() }
    }

    fun getAllBoosters() = boosters.orEmpty()

    fun getBooster(boosterId: String) = getAllBoosters().firstOrNull { it.id == boosterId }

    fun getBoostersByType(boosterType: BoosterTypeId) = getAllBoosters().filter { it.type == boosterType }

    suspend fun saveBoosterActivity(boosterId: String, data: BoosterActivityData) = saveAllBoosterActivity(boosterId, data)

    suspend fun getTransfersGroup(boosterId: String, month: Int) = getTransferGroupsForMonth(boosterId, month)

    suspend fun getDatedTransferGroup(transferId: String) = getPostedTransactionHistory(transferId)

    suspend fun getUndatedTransferGroup(boosterId: String) = getPendingTransactionHistory(boosterId)
}
