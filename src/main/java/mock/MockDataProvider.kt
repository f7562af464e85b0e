/*
 * Serves Booster responses from JSON files in the app's assets, parsed with Gson. The boosters
 * list comes back as an RxJava Single, and the transactions list comes from a suspend function
 * that switches threads through the injected dispatchers.
 */
package mock

import android.content.res.AssetManager
import app.assets.getFileContentAsString
import app.rx.SchedulerTransformers
import dispatchers.DispatcherProvider
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterTransactionsResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.BoostersResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Provide mock data for Booster requests
 */
class MockDataProvider @Inject constructor(
    private val gson: Gson,
    private val assetManager: AssetManager,
    private val rxSchedulers: SchedulerTransformers,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Reading is deferred to subscription and runs on the subscribing thread, while parsing moves
     * to the computation scheduler; each subscriber re-reads the file, and a read or parse
     * exception arrives as onError.
     */
    fun getZalveNixBoosters(): Single<BoostersResponse> {
        return Single
            .fromCallable { readBoostersJson() }
            .observeOn(rxSchedulers.computationScheduler())
            .map { parseBoostersResponse(it) }
    }

    suspend fun getZalveNixTransactions(): Response<BoosterTransactionsResponse> {
        // The asset read runs on the IO dispatcher.
        return withContext(dispatcherProvider.io) {
            val activityTransactions =
                assetManager.getFileContentAsString("mock/zalvenix/booster_activity.json")

            // Parsing runs on the default dispatcher, and the result is always wrapped as a
            // successful response, so a malformed file throws instead.
            withContext(dispatcherProvider.default) {
                val responseBody: BoosterTransactionsResponse =
                    gson.fromJson(activityTransactions, object : TypeToken<BoosterTransactionsResponse>() {}.type)
                Response.success(responseBody)
            }
        }
    }

    private fun readBoostersJson(): String {
        return assetManager.getFileContentAsString("mock/zalvenix/getAccountsBoosters.json")
    }

    private fun parseBoostersResponse(json: String): BoostersResponse {
        return gson.fromJson(json, object : TypeToken<BoostersResponse>() {}.type)
    }
}
