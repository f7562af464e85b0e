/*
 * Parses a result holding a required conversation id and optional details. The details are parsed
 * with this outer id, so it overrides any "convId" inside them.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.error3.ChangeParseException;


public class ConversationInfo {

    public String convId;
    public ConversationDetails conversationDetails;

    public ConversationInfo(JSONObject json) throws JSONException, ChangeParseException
    {
        this.convId = json.optString("convId");
        // optString returns "" for a missing key, so an absent id and an empty id both throw here.
        if( TextUtils.isEmpty(convId) )
            throw new ChangeParseException( "no conversation id" );

        conversationDetails = null;
        JSONObject conversationDetails_json = json.optJSONObject("conversationDetails");
        if (conversationDetails_json != null) {
            conversationDetails = new ConversationDetails( conversationDetails_json, this.convId );
            conversationDetails.getWaitTime();
        }
    }

    @Override
    public String toString()
    {
        return "{ conversationId: "+convId+", conversationDetails: "+conversationDetails+" }";
    }
}
