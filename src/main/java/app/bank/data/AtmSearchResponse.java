/*
 * Collects ATM search results as a list of AtmLocation objects plus an optional AtmAddress. There
 * are three ways to build one: from a list of LocationDetails, from a JSON response, or from
 * another response. The JSON path reads the "LOCATIONS_LIST" array one element at a time and then
 * the "addressRequestVO" object. clear() empties the list and then sets it to null, so
 * getLocations returns null afterwards; the copy constructor treats such a source as having no
 * locations.
 */
package app.bank.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.account.support.Logger;
import atm.search.LocationDetails;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

@Deprecated
public class AtmSearchResponse {

    private List<AtmLocation> locations = new ArrayList<AtmLocation>();
    private AtmAddress address = null;

    public AtmSearchResponse() {}

    private AtmAddress getAddress() {
        return address;
    }

    public List<AtmLocation> getLocations() {
        return locations;
    }

    public void clear() {
        locations.clear();
        locations = null;
        address = null;
    }

    public AtmSearchResponse(List<LocationDetails> response) {
        // Converts each LocationDetails in turn, so the locations keep the order of the input
        // list.
        for (int i = 0; i < response.size(); i++) {
            AtmLocation location = new AtmLocation(response.get(i));
            this.locations.add(location);
        }
    }


    public AtmSearchResponse(DefaultingJsonObject response) {
        Logger.logMessage("AtmSearchResponse", "AtmSearchResponse : Constructor START");
        try {
            JSONArray locationsArray = response.getJSONArray("LOCATIONS_LIST");
            if (locationsArray != null) {
                for (int i = 0; i < locationsArray.length(); i++) {
                    DefaultingJsonObject jsonRespone = new DefaultingJsonObject(locationsArray.getJSONObject(i).toString());
                    AtmLocation location = new AtmLocation(jsonRespone);
                    this.locations.add(location);
                }
            }
            // Runs after the loop in the same try, so a JSONException here keeps the locations
            // already parsed and leaves the address null.
            DefaultingJsonObject jsonRespone = new DefaultingJsonObject(response.get("addressRequestVO").toString());
            address = new AtmAddress(jsonRespone);
        } catch (JSONException e) {
            // Errors are logged rather than rethrown, so callers always receive an object,
            // possibly with a partial list.
            Logger.logException("AtmSearchResponse", e.getMessage(), e);
        }
        Logger.logMessage("AtmSearchResponse", "AtmSearchResponse : Constructor END");
    }

    /**
     * Wraps each source location in a new AtmLocation and the address in a new AtmAddress. The two
     * responses therefore hold separate lists.
     */
    public AtmSearchResponse(AtmSearchResponse anotherAtmSearchResponse) {
        if (anotherAtmSearchResponse != null) {
            List<AtmLocation> anotherAtmSearchResponseLocations = anotherAtmSearchResponse.getLocations();
            if (anotherAtmSearchResponseLocations != null && !anotherAtmSearchResponseLocations.isEmpty()) {
                for (AtmLocation atmLocation : anotherAtmSearchResponseLocations) {
                    AtmLocation newAtmLocation = new AtmLocation(atmLocation);
                    locations.add(newAtmLocation);
                }
            }

            AtmAddress atmAddress = anotherAtmSearchResponse.getAddress();
            if (atmAddress != null ) {
                address = new AtmAddress(atmAddress);
            }
        }
    }
}
