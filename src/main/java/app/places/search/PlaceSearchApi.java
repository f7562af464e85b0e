/*
 * Declares a suspending search for places around a latitude and longitude, within a radius passed
 * as a string, capped by limit and filtered by body.
 */
package app.places.search;

import java.util.List;

import atm.search.AtmSearchFilter;

import atm.search.LocationDetails;

public interface PlaceSearchApi {
    Object searchPlaces(
            double latitude,
            double longitude,
            String radiusInMeters,
            int limit,


            AtmSearchFilter body,


            kotlin.coroutines.Continuation<? super List<LocationDetails>> $completion
    );
}
