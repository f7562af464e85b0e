/*
 * Searches PlaceSearchApi for ATM locations near a point. fetchAtmLocations is a suspend call run
 * on the io dispatcher, and getAtmLocationsLiveData wraps it in a LiveData that emits one list.
 */
package zalrotec.domain

import app.account.support.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import atm.search.AtmSearchFilter
import atm.search.LocationDetails
import app.places.search.PlaceSearchApi

class GetAtmLocationsUseCase @Inject constructor(
  private val atmLocationsRepository: PlaceSearchApi,
  private val dispatcherProvider: DispatcherProvider
) {

  fun getAtmLocationsLiveData(
    latitude: Double,
    longitude: Double,
    address: String,
    maxResults: Int,
    atmSearchFilter: AtmSearchFilter
  ): LiveData<List<LocationDetails>> {
    // The block runs when the LiveData gains an active observer. A failed search is logged and
    // emitted as an empty list instead of being thrown to observers.
    return liveData {
      try {
        // The address argument is passed on as fuzzyLocation.
        val s = fetchAtmLocations(latitude, longitude, address, maxResults, atmSearchFilter)
        emit(s)
      } catch (e: Exception) {
        Logger.logError(this, "Unable to Load ATMLocation", e)
        emit(emptyList<LocationDetails>())
      }
    }
  }

  suspend fun fetchAtmLocations(
    latitude: Double,
    longitude: Double,
    fuzzyLocation: String,
    maxResults: Int,
    atmSearchFilter: AtmSearchFilter
  ): List<LocationDetails> {
    // withContext runs the search on the io dispatcher and returns its list to the caller.
    // Exceptions from the search propagate to the caller.
    return withContext(dispatcherProvider.io) {
      atmLocationsRepository.searchPlaces(
        latitude,
        longitude,
        fuzzyLocation,
        maxResults,
        atmSearchFilter
      )
    }
  }
}
