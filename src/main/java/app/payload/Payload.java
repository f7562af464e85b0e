package app.payload;

import org.json.JSONException;

/**
 * The content of a published message: what messaging.PublishEventRequest puts under the event's
 * "message" (a text, or an object for files and forms).
 */
public interface Payload {
    Object toMessage() throws JSONException;
}
