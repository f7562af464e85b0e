package network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The parameters of an invest (TAPI) request: orders, positions and watchlists. TapiRequestUtil
 * serialises them, with the session defaults, into the request's JSON body.
 */
public class PositionRequest {
    private final Map<String, Object> params = new HashMap<>();

    public void putString(String key, String value) {
        params.put(key, value);
    }

    public void putInt(String key, int value) {
        params.put(key, value);
    }

    public void putArray(String key, JSONArray value) {
        params.put(key, value);
    }

    public void putList(String key, List<?> value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
