/*
 * Implements PlaceSearchApi by forwarding each search's coordinates, address, radius and filter
 * unchanged to the injected PlaceFetcher and returning its LocationDetails list, with no caching,
 * filtering or error handling of its own.
 */
package app.login.data

import atm.search.AtmSearchFilter
import atm.search.LocationDetails
import app.places.PlaceFetcher
import app.places.search.PlaceSearchApi
import javax.inject.Inject

class DataRepositoryImpl @Inject constructor(
    private val remoteDataSource: PlaceFetcher
) : PlaceSearchApi {

    override suspend fun searchPlaces(
        locationLatitude: Double,
        locationLongitude: Double,
        address: String,
        radiusMiles: Int,
        nearestAtmFilter: AtmSearchFilter
    ): List<LocationDetails> =
        remoteDataSource.fetchPlaces(
            locationLatitude,
            locationLongitude,
            address,
            radiusMiles,
            nearestAtmFilter
        )
}
