package com.evdedex.api.response.model;

import org.json.JSONArray;

/**
 * The delivery-status information sent along with a message or an accept-status event: the
 * message's metadata (a JSON array, as the app's message options hold it).
 */
public class DeliveryStatusUpdateInfo {

    private final JSONArray metadata;

    public DeliveryStatusUpdateInfo(JSONArray metadata) {
        this.metadata = metadata;
    }

    public JSONArray getMetadata() {
        return metadata;
    }
}
