/*
 * Serves booster data from a local store, fills it from a remote source when needed, and sends
 * booster changes to the remote side. Write methods get the account id locally, send the change
 * remotely, save the returned boosters locally, call fetchAndSaveBoostersIfNeeded, and then notify
 * the injected service by booster type. List reads run the same fetch check before reading
 * locally. Detail reads try the local store first. On a miss they download the booster's whole
 * activity data, save it, retry once and throw IllegalArgumentException if the item is still
 * absent.
 */
package booster.data

import app.booster2.BoosterActivityGroups
import app.booster2.BoosterActivityTransfers
import app.booster2.BoosterTransfersGroups
import app.navigation.VelreRioService
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject
import booster2.BoosterRepository

/**
 * All three collaborators come through constructor injection, and localDataSource acts as the
 * cache that every read returns from.
 */
class BoosterRepositoryImpl @Inject constructor(
    private val localDataSource: BoosterLocalDataSource,
    private val remoteDataSource: BoosterRemoteDataSource,
    private val interactor: VelreRioService
): BoosterRepository {
    override suspend fun addBooster(booster: Booster) {
        val accountId = localDataSource.getAccountId()
        val result = remoteDataSource.deleteBooster(accountId, booster)

        localDataSource.saveBoosters(result)

        // Make sure we have the latest set of boosters.
        fetchAndSaveBoostersIfNeeded(forceRefresh = false)

        // The type is checked only after the remote call and the local save, so a booster with a
        // null type still changes both stores before requireNotNull throws
        // IllegalArgumentException.
        val boosterType = requireNotNull(booster.type) { "boosterType == null" }
        interactor.removeBooster(boosterType)
        // Of the write methods here, only this one also calls refreshAll after removeBooster.
        interactor.refreshAll()
    }

    override suspend fun getBoosterDetails(boosterId: String): BoosterActivityGroups {
        return localDataSource.run {
            getBoosterActivityGroups(boosterId) ?: run {
                // On a miss, the full activity data for the booster is fetched and saved, then the
                // same lookup runs once more, with no further retry.
                saveBoosterActivity(boosterId, remoteDataSource.getBoosterActivityData(boosterId))
                getBoosterActivityGroups(boosterId)
                    ?: throw IllegalArgumentException("${BoosterActivityGroups::class.java} was not found")
            }
        }
    }

    override suspend fun getBooster(boosterId: String): Booster? {
        // Make sure we have the latest set of boosters.
        fetchAndSaveBoostersIfNeeded(forceRefresh = false)
        return localDataSource.getBooster(boosterId)
    }

    override suspend fun getBoosterProgress(boosterId: String, year: Int): BoosterTransfersGroups {
        return localDataSource.run {
            // The year narrows only the local lookup. The remote fetch pulls all activity for the
            // booster, so a year absent from that data ends in the exception below.
            getTransfersGroup(boosterId, year) ?: run {
                saveBoosterActivity(boosterId, remoteDataSource.getBoosterActivityData(boosterId))
                getTransfersGroup(boosterId, year)
                    ?: throw IllegalArgumentException("${BoosterTransfersGroups::class.java} was not found")
            }
        }
    }

    override suspend fun getBoosterTransferResult(boosterId: String, transferId: String): BoosterActivityTransfers.DatedTransferGroup {
        return localDataSource.run {
            // This lookup uses transferId alone, and boosterId matters only for choosing which
            // activity data to download on a miss.
            getDatedTransferGroup(transferId) ?: run {
                saveBoosterActivity(boosterId, remoteDataSource.getBoosterActivityData(boosterId))
                getDatedTransferGroup(transferId)
                    ?: throw IllegalArgumentException("${BoosterActivityTransfers.DatedTransferGroup::class.java} was not found")
            }
        }
    }

    override suspend fun getBoostersByType(boosterType: BoosterTypeId, forceRefresh: Boolean): List<Booster> {
        // Make sure we have the latest set of boosters.
        fetchAndSaveBoostersIfNeeded(forceRefresh)
        return localDataSource.getBoostersByType(boosterType)
    }

    override suspend fun getAllBoosters(forceRefresh: Boolean): List<Booster> {
        // Make sure we have the latest set of boosters.
        fetchAndSaveBoostersIfNeeded(forceRefresh)
        return localDataSource.getAllBoosters()
    }

    override suspend fun createBooster(name: String, nickname: String, boosterType: BoosterTypeId, amount: String) {
        val accountId = localDataSource.getAccountId()
        // Create booster remotely.
        val result = remoteDataSource.createBooster(accountId, nickname, name, boosterType, amount)

        // Cache the result.
        localDataSource.saveBoosters(result)

        // Make sure we have the latest set of boosters.
        fetchAndSaveBoostersIfNeeded(forceRefresh = false)

        interactor.removeBooster(boosterType)
    }

    override suspend fun getBoosterSummary(boosterId: String): BoosterActivityTransfers.UndatedTransferGroup {
        return localDataSource.run {
            getUndatedTransferGroup(boosterId) ?: run {
                saveBoosterActivity(boosterId, remoteDataSource.getBoosterActivityData(boosterId))
                getUndatedTransferGroup(boosterId)
                    ?: throw IllegalArgumentException("${BoosterActivityTransfers.UndatedTransferGroup::class.java} was not found")
            }
        }
    }

    override suspend fun updateBooster(booster: Booster) {
        val accountId = localDataSource.getAccountId()
        // Update booster remotely.
        val result = remoteDataSource.updateBooster(accountId, booster)

        // Update the db with the result.
        localDataSource.saveBoosters(result)

        // Make sure we have the latest set of boosters.
        fetchAndSaveBoostersIfNeeded(forceRefresh = false)

        // As in addBooster, a null type throws only after the remote update and the local save
        // have already run.
        val boosterType = requireNotNull(booster.type) { "boosterType == null" }
        interactor.removeBooster(boosterType)
    }

    /**
     * Fetches only when the store reports no cached boosters or forceRefresh is true. Cached with
     * false skips the fetch, cached with true fetches, and not cached fetches either way.
     */
    suspend fun fetchAndSaveBoostersIfNeeded(forceRefresh: Boolean) {
        // Skip the fetch when boosters are cached, unless a refresh is forced.
        if (localDataSource.hasCachedBoosters() && !forceRefresh) return

        // Fetch from remote.
        val accountId = localDataSource.getAccountId()
        val boosters = remoteDataSource.fetchBoosters(accountId)
        localDataSource.saveBoosters(boosters)
    }
}
