/*
 * Builds the ApiService implementation from a configured Retrofit instance through Retrofit's
 * interface proxy.
 */
package api.factory

import app.buckets.ApiService
import retrofit2.Retrofit

abstract class ServiceFactory {
    companion object {

        fun createService(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }
    }
}
