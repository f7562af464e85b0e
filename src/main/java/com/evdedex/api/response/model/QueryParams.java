package com.evdedex.api.response.model;

import android.net.Uri;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host and query parameters of a temporary file URL (from a "queryParams" JSON object or a
 * resolved endpoint), added to the Uri.Builder of a download or upload request.
 */
public class QueryParams {
    private String authority;
    private final Map<String, String> params = new LinkedHashMap<>();

    public QueryParams(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, json.optString(key));
        }
    }

    public QueryParams(Uri endpoint) {
        authority = endpoint.getEncodedAuthority();
        for (String name : endpoint.getQueryParameterNames()) {
            params.put(name, endpoint.getQueryParameter(name));
        }
    }

    public void addToUriBuilder(Uri.Builder builder) {
        if (authority != null) {
            builder.encodedAuthority(authority);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
    }

    public String get(String name) {
        return params.get(name);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
