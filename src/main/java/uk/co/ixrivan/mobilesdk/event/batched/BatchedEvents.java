/*
 * Wraps a CompressedEvents payload with session, channel, client, consumer and SDK details plus a
 * generated event id, and moves whole instances in and out of an Android Bundle as Gson JSON.
 * toBundle stores the JSON alongside the runtime class name, so fromBundle can rebuild the same
 * subclass, such as SessionBatchedEvents, rather than only the base type.
 */
package uk.co.ixrivan.mobilesdk.event.batched;

import android.os.Bundle;

import com.google.gson.JsonSyntaxException;

import uk.co.ixrivan.mobilesdk.Config;
import uk.co.ixrivan.mobilesdk.DeviceIdentity;
import uk.co.ixrivan.mobilesdk.event.individual.CompressedEvents;

public class BatchedEvents extends BaseBatchedEvents {
    private static final String CLASS_KEY = "BatchedEvents.CLASS_KEY";
    private static final String JSON_KEY = "BatchedEvents.JSON_KEY";
    private final String channel;
    private final String sessionId;
    private final String clientId;
    private final String consumerId;
    private final String sdkVersion;
    private String eventTime;
    @SuppressWarnings("FieldCanBeLocal")
    private final String eventId;
    private final CompressedEvents eventData;
    private final int schemaVersion = 1;
    private final String eventType = "webtag";

    public BatchedEvents(CompressedEvents eventData, String sessionId, String channel) {
        this.sdkVersion = "1.11.195";
        this.clientId = Config.getInstance().getDefaultClientId();
        this.consumerId = Config.getInstance().getConsumerId();
        this.eventData = eventData;
        this.sessionId = sessionId;
        this.channel = channel;
        this.eventId = DeviceIdentity.generateId();
    }

    /**
     * Returns null on every failure: a null bundle, a missing key, an unknown class name,
     * malformed JSON, or a decoded object that is not a BatchedEvents.
     */
    public static BatchedEvents fromBundle(Bundle bundle) {
        Class clazz;
        Object fromJson;
        if (bundle == null) {
            return null;
        }
        String string = bundle.getString(CLASS_KEY);
        if (string == null) {
            return null;
        }
        try {
            clazz = Class.forName(string);
        } catch (ClassNotFoundException e) {
            return null;
        }
        string = bundle.getString(JSON_KEY);
        if (string == null) {
            return null;
        }
        try {
            fromJson = DeviceIdentity.getGson().fromJson(string, clazz);
        } catch (JsonSyntaxException e2) {
            return null;
        }

        // Catches a stored class name that resolves to a class outside the BatchedEvents
        // hierarchy.
        if (fromJson instanceof BatchedEvents) {
            return (BatchedEvents) fromJson;
        }
        return null;
    }

    public static Bundle toBundle(BatchedEvents be) {
        Bundle bundle = new Bundle();
        bundle.putString(JSON_KEY, DeviceIdentity.getGson().toJson(be));
        // Storing the runtime class rather than BatchedEvents lets a subclass keep its extra
        // fields through the round trip.
        bundle.putString(CLASS_KEY, be.getClass().getName());
        return bundle;
    }

    public CompressedEvents getEventData() {
        return this.eventData;
    }

    public String getEventId() {
        return this.eventId;
    }

    /**
     * Only the first call takes effect; once eventTime is non-null, later times are ignored, so a
     * batch keeps its original time when it is sent again.
     */
    public void setEventTime(String time) {
        if (this.eventTime != null) return;

        this.eventTime = time;
    }
}
