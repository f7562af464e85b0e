/*
 * Abstract callback that subclasses implement to process a JSON array of messages.
 */
package app.json;

import org.json.JSONArray;

public abstract class JsonHandler {

    public abstract void handle(JSONArray messages);
}
