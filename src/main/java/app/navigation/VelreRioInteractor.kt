package app.navigation

import app.account.support.Logger
import app.errors.Optional
import app.result.Resource
import app.result.Success
import accounts.model.AccountInfo
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.network.BoosterGroup
import com.dralevan.velrerio.network.LandingData
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.network.response.GrowthChart
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse
import dispatchers.DispatcherProvider
import io.reactivex.functions.Function3
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class VelreRioInteractor(
    private val service: VelreRioService,
    private val stkResourceFlow: Flow<Resource<AccountInfo>>,
    private val cache: VelreRioCache,
    private val dispatcherProvider: DispatcherProvider
) : VelreRioService by service {

    private val fetchInProgress = AtomicBoolean(false)

    /**
     * Stores balance and APY of every successful result in the cache and reloads the landing data.
     * Exceptions while handling a result are logged and swallowed.
     */
    suspend fun fetchStkData() {
        @Suppress("UNCHECKED_CAST")
        val successFlow = stkResourceFlow
            .filter { it is Success<*> }
            .map { it as Success<AccountInfo> }
        // Collecting suspends until the flow completes, and each Success result triggers its own
        // reload. Errors are caught per result, so one failure does not stop later results.
        successFlow.collect { result ->
            try {
                // Clearing first means values from an earlier account never mix with the new
                // balance and APY.
                cache.clear()
                cache.accountBalance = result.data.currentBalance
                cache.accountAPY = result.data.accountAPY
                withContext(dispatcherProvider.io) {
                    try {
                        getLandingData(true, true, true).await()
                    } finally {
                        // Clearing the flag in finally keeps it reset even when landingData fails
                        // or the coroutine is cancelled.
                        fetchInProgress.set(false)
                    }
                }
            } catch (e: Exception) {
                Logger.warn(
                    successFlow,
                    "silently consumed exception for Flow",
                    e
                )
            }
        }
    }

    /** Accepts every booster response. */
    internal object AcceptAllFilter : (BoosterResponse) -> Boolean {
        override fun invoke(response: BoosterResponse): Boolean = true
    }

    /** Builds [LandingData] from the values of the three zipped results. */
    @Suppress("UNCHECKED_CAST")
    class LandingDataCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
        override fun apply(t1: T1, t2: T2, t3: T3): R {
            // The casts rely on the zip order: buckets, then the booster groups, then the growth
            // chart. A different order fails only later, when the values are used.
            val growthChart = t3 as Optional<GrowthChart>
            val boosterGroups = t2 as Optional<List<BoosterGroup>>
            val buckets = t1 as Optional<List<BucketResponse>>
            return LandingData(buckets.value, boosterGroups.value, growthChart.value) as R
        }
    }

    /** Sorts boosters by creation date, newest first. */
    class BoosterCreationDateComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped so that later dates sort first. Null dates count as smaller
         * under compareValues, so they end up last.
         */
        override fun compare(o1: T, o2: T): Int =
            compareValues((o2 as BoosterResponse).boosterCreationDate, (o1 as BoosterResponse).boosterCreationDate)
    }
}
