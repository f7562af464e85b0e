package com.ts.common.internal.core.collection.impl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject filled by the collectors in their constructors: put does not declare JSONException and rethrows it
 * (a NaN or infinite number) unchecked.
 */
public class StrictJsonObject extends JSONObject {

    @Override
    public JSONObject put(String name, Object value) {
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
