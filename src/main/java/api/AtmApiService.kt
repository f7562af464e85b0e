package api

import com.dralevan.feature.zalrotec.remote.model.LocationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ATM locations search of the API gateway (app.di9.RepositoryModule creates it on the apigee Retrofit): the
 * locations near a point or an address, of the types that the filter asks for, at most count of them.
 */
interface AtmApiService {

    @GET("locations")
    suspend fun getLocations(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("address") address: String?,
        @Query("count") count: Int,
        @Query("locationtype") locationTypes: String
    ): Response<LocationResponse>
}
