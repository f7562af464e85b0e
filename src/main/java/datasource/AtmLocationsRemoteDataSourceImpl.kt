package datasource

import api.AtmApiService
import app.network.response.ApiResponseParser
import app.network.response.LocationDetailsMapper
import app.places.PlaceFetcher
import atm.search.AtmSearchFilter
import atm.search.LocationDetails
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Fetches the ATM locations from the API gateway on the IO dispatcher; an error reply throws (ApiResponseParser),
 * and each location of the reply is mapped to LocationDetails.
 */
class AtmLocationsRemoteDataSourceImpl @Inject constructor(
    private val atmApiService: AtmApiService,
    private val dispatcherProvider: DispatcherProvider,
    private val apiResponseParser: ApiResponseParser,
    private val locationDetailsMapper: LocationDetailsMapper
) : PlaceFetcher {

    override suspend fun fetchPlaces(
        latitude: Double,
        longitude: Double,
        query: String?,
        radius: Int,
        filter: AtmSearchFilter
    ): List<LocationDetails> = withContext(dispatcherProvider.io) {
        val response = apiResponseParser.parseResponse(
            atmApiService.getLocations(latitude, longitude, query, radius, filter.joinLocationTypes())
        )
        response.locationList.orEmpty().map(locationDetailsMapper::toLocationDetails)
    }
}
