/*
 * Holds one network connectivity value and converts it to and from a JSON object with a single
 * "connectivity" property that carries the enum constant's name. toJson writes the name and
 * fromJson reads it back with valueOf, so renaming a constant makes JSON that is already stored
 * unreadable.
 */
package app.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * The device's network connectivity, stored as JSON by NetworkInfoSerializer and read back by
 * NetworkInfoDeserializer.
 */
public final class NetworkInfo {
    public enum Connectivity {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_WIMAX, NETWORK_BLUETOOTH, NETWORK_2G, NETWORK_3G,
        NETWORK_4G, NETWORK_5G, NETWORK_MOBILE_OTHER, NETWORK_CELLULAR, NETWORK_OTHER,
        NETWORK_NOT_CONNECTED
    }

    private final Connectivity connectivity;

    public NetworkInfo() {
        // A NetworkInfo made without arguments reports no connection.
        this(Connectivity.NETWORK_NOT_CONNECTED);
    }

    public NetworkInfo(Connectivity connectivity) {
        this.connectivity = connectivity;
    }

    public Connectivity getConnectivity() {
        return connectivity;
    }

    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("connectivity", connectivity.name());
        return json;
    }

    /** Throws JsonParseException for malformed JSON or an unknown connectivity. */
    public static NetworkInfo fromJson(String json) {
        try {
            // A missing "connectivity" key makes get return null, so getAsString throws
            // NullPointerException. A name that matches no constant makes valueOf throw
            // IllegalArgumentException. The catch below turns both into JsonParseException.
            return new NetworkInfo(Connectivity.valueOf(
                    JsonParser.parseString(json).getAsJsonObject().get("connectivity").getAsString()));
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new JsonParseException("Unable to parse NetworkInfo: " + json, e);
        }
    }
}
