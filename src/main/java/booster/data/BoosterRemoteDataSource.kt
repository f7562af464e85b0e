/*
 * Suspend calls for the booster service, so each must run inside a coroutine. Create, update,
 * fetch and delete each return a list of BoosterResponse, while getBoosterActivityData returns a
 * single booster's activity.
 */
package booster.data

import app.booster.BoosterActivityData
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse

/**
 * The booster service calls behind BoosterRepositoryImpl (written from BoosterRemoteDataSourceImpl
 * and the repository's calls).
 */
interface BoosterRemoteDataSource {
    /**
     * Takes separate funding and monitoring account ids plus a bucket id, while update and delete
     * take a whole Booster.
     */
    suspend fun createBooster(userId: String, fundingAccountId: String, monitoringAccountId: String, boosterTypeId: BoosterTypeId, bucketId: String): List<BoosterResponse>
    suspend fun updateBooster(userId: String, booster: Booster): List<BoosterResponse>
    suspend fun fetchBoosters(userId: String): List<BoosterResponse>
    suspend fun getBoosterActivityData(boosterId: String): BoosterActivityData
    suspend fun deleteBooster(userId: String, booster: Booster): List<BoosterResponse>
}
