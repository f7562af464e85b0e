package com.ts.mobile.sdkhost;

import org.json.JSONObject;

/**
 * Data that the host collected for the SDK, handed over as JSON.
 */
public interface CollectionResult {
    JSONObject toJson();
}
