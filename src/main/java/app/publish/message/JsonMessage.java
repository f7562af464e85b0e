/*
 * Wraps a message together with the URL to parse from it. toPayload returns a JSON string rather
 * than a JSONObject. Of the six keys it writes, only original_message and original_url_to_parse
 * get values, because nothing in this class assigns title, description, imageUrl or siteNameUrl.
 */
package app.publish.message;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;

public class JsonMessage extends PublishMessage {

    private String originalMessage;
    private String originalUrl;
    private String siteNameUrl;
    private String title;
    private String description;
    private String imageUrl;

    public JsonMessage(String originalMessage, String originalUrl) {
        // Both arguments are trimmed here, so neither may be null.
        this.originalMessage = originalMessage.trim();
        this.originalUrl = originalUrl.trim();
    }

    @Override
    public String getText() {
        // Returns only the sanitized message, not the URL or any other field.
        return sanitize(originalMessage);
    }

    @Override
    public MessageType getType() {
        return MessageType.JSON;
    }

    /**
     * Narrows MessageContent's Object return type to String.
     */
    @Override
    public String toPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("description", description);
            json.put("image_url", imageUrl);
            json.put("original_message", originalMessage);
            json.put("original_url_to_parse", originalUrl);
            json.put("site_name_url_to_parse", siteNameUrl);
        } catch (JSONException e) {
            // On failure the JSON text built so far is still returned.
            Logger.debug("JsonPublishMessage", "getMessage - Can't create URL message:");
        }

        return json.toString();
    }
}
