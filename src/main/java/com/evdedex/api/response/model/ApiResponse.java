/*
 * Wraps a response envelope with a required "type" string and a required "result" object parsed as
 * ConversationInfo; a missing key throws JSONException.
 */
package com.evdedex.api.response.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.error3.ChangeParseException;


public class ApiResponse {

    public String       type;
    public ConversationInfo result;


    public ApiResponse(JSONObject json) throws JSONException, ChangeParseException {
        type = json.getString("type");
        result = new ConversationInfo( json.getJSONObject("result") );
    }

}
