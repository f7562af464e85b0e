/*
 * Kotlin suspend-style lookup that returns LocationDetails for the given coordinates, query,
 * radius and AtmSearchFilter through the Continuation.
 */
package app.places;

import java.util.List;

import kotlin.coroutines.Continuation;

import atm.search.AtmSearchFilter;
import atm.search.LocationDetails;

public interface PlaceFetcher {
    Object fetchPlaces(double latitude, double longitude, String query, int radius, AtmSearchFilter filter, Continuation<? super List<LocationDetails>> continuation);
}
