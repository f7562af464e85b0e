/*
 * Builds a Conversation with no supplied id, so its id comes from the record's own "convId" key.
 */
package com.evdedex.api.response.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.error3.ChangeParseException;

public class ConversationData extends Conversation {
    public ConversationData(JSONObject jsonObject) throws JSONException, ChangeParseException {
        super(jsonObject, null);
    }
}
