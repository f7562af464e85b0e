/*
 * Sends booster create, update, delete and list calls to the remote booster service on the IO
 * dispatcher, passes every raw response through ResponseUnwrapper and casts the result to the
 * expected response type. For list-returning calls a null booster list becomes an empty list.
 * Fetching also drops round-up boosters unless the ZalveNix check passes. Activity data comes from
 * the live service or from the mock provider, depending on a global feature flag.
 */
package app.accounts.di

import dispatchers.DispatcherProvider
import booster.data.BoosterRemoteDataSource
import app.booster.BoosterActivityData
import app.galrotia.ZalveNixEnabledUseCase
import app.api.ResponseUnwrapper
import welteria.BoosterService
import com.dralevan.lib.featureflags.FeatureManager
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.network.BoosterStatus
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterAccountRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterBucketRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterTransactionsResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.BoostersResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.CreateBoosterRequestWrapper
import javax.inject.Inject
import kotlinx.coroutines.withContext
import mock.MockDataProvider

class BoosterRemoteDataSourceImpl @Inject constructor(
    private val api: BoosterService,
    private val apiHandler: ResponseUnwrapper,
    private val dispatcherProvider: DispatcherProvider,
    private val isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase,
    private val stkMockDataProvider: MockDataProvider
) : BoosterRemoteDataSource {

    /**
     * Returns exactly two entries in a fixed order, the funding account first and then the
     * monitoring account, each tagged with its category value.
     */
    private fun buildAccountRequests(fundingAccountId: String, monitoringAccountId: String): List<BoosterAccountRequest> {
        val fundingAccount = BoosterAccountRequest(fundingAccountId, BoosterAccountCategory.FUNDING.value)
        val monitoringAccount = BoosterAccountRequest(monitoringAccountId, BoosterAccountCategory.MONITORING.value)
        return listOf(fundingAccount, monitoringAccount)
    }

    /**
     * Each create request carries a single bucket.
     */
    private fun buildBucketRequests(bucketId: String): List<BoosterBucketRequest> {
        return listOf(BoosterBucketRequest(bucketId))
    }

    /**
     * Every booster built here starts as ACTIVE. The type is sent as the raw value of
     * boosterTypeId, not the enum itself.
     */
    private fun buildCreateBoosterRequest(
        fundingAccountId: String,
        monitoringAccountId: String,
        boosterTypeId: BoosterTypeId,
        bucketId: String
    ): CreateBoosterRequestWrapper {
        return CreateBoosterRequestWrapper(
            CreateBoosterRequestWrapper.CreateBoosterRequest(
                boosterStatus = BoosterStatus.ACTIVE,
                boosterType = boosterTypeId.value,
                accounts = buildAccountRequests(fundingAccountId, monitoringAccountId),
                buckets = buildBucketRequests(bucketId)
            )
        )
    }

    override suspend fun createBooster(
        userId: String,
        fundingAccountId: String,
        monitoringAccountId: String,
        boosterTypeId: BoosterTypeId,
        bucketId: String
    ): List<BoosterResponse> = withContext(dispatcherProvider.io) {
        // The user id is sent as the stkAccountId path or query argument, while the account ids
        // travel inside the request body.
        val requestWrapper = buildCreateBoosterRequest(fundingAccountId, monitoringAccountId, boosterTypeId, bucketId)
        val response = api.createBooster(stkAccountId = userId, request = requestWrapper)
        // The unwrapped result is cast to BoostersResponse, so any other type throws a
        // ClassCastException here. A null boosters field yields an empty list rather than null.
        val unwrappedResponse = apiHandler.unwrap(response)
        (unwrappedResponse as BoostersResponse).boosters ?: emptyList()
    }

    override suspend fun updateBooster(userId: String, booster: Booster): List<BoosterResponse> = withContext(dispatcherProvider.io) {
        // The request body comes from the booster's own conversion, so this method adds only the
        // user id and the IO context.
        val requestWrapper = booster.toUpdateRequest()
        val response = api.updateBoosters(stkAccountId = userId, request = requestWrapper)
        val unwrappedResponse = apiHandler.unwrap(response)
        (unwrappedResponse as BoostersResponse).boosters ?: emptyList()
    }

    override suspend fun fetchBoosters(userId: String): List<BoosterResponse> = withContext(dispatcherProvider.io) {
        val boosters = api.getBoosters(userId).let {
            apiHandler.unwrap(it)
        }.let {
            (it as BoostersResponse).boosters ?: emptyList()
        }

        // With the check off, every booster whose type equals ROUND_UPS.value is removed. For
        // example, a list holding one round-up booster and one booster of another type returns
        // only the latter. With the check on, the list is returned unchanged.
        if (!isRUPFeatureEnabledUseCase.isZalveNixEnabled()) {
            boosters.filterNot { it.boosterType == BoosterTypeId.ROUND_UPS.value }
        } else {
            boosters
        }
    }

    override suspend fun getBoosterActivityData(boosterId: String): BoosterActivityData {
        return withContext(dispatcherProvider.io) {
            (
                // Mock round-up transactions are used only when the feature flag is on
                if (!FeatureManager.isUseRoundUpBoosterMockData()) {
                    // The flag is read each time this method is called, so toggling it affects the
                    // next call without rebuilding this class.
                    api.getBoosterTransactions(boosterId)
                } else {
                    stkMockDataProvider.getZalveNixTransactions()
                }
                ).let {
                // Both the live and the mock result pass through the same unwrap and cast, so the
                // mock must produce a response that unwraps to BoosterTransactionsResponse.
                apiHandler.unwrap(it)
            }.let {
                (it as BoosterTransactionsResponse).boosterActivity.toActivity()
            }
        }
    }

    override suspend fun deleteBooster(userId: String, booster: Booster): List<BoosterResponse> = withContext(dispatcherProvider.io) {
        // This follows the same unwrap, cast and empty-list handling as update, so callers get
        // back the server's remaining list of boosters.
        val requestWrapper = booster.toDeleteRequest()
        val response = api.deleteBoosters(stkAccountId = userId, request = requestWrapper)
        val unwrappedResponse = apiHandler.unwrap(response)
        (unwrappedResponse as BoostersResponse).boosters ?: emptyList()
    }
}
