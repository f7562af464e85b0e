/*
 * Extends the parsed conversation with optional TTR data, a delay and a manual ETTR value, and
 * requires that a stage was parsed.
 */
package com.evdedex.api.response.model;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.common.base.Preconditions;
import app.error3.ChangeParseException;


public class ConversationDetails extends Conversation {


    public TtrData ttr;

    public Delay delay;

    public long manualETTR;

    public ConversationDetails(JSONObject json, String newConversationID )  throws JSONException, ChangeParseException {
        super(json, newConversationID );

        json.optLong("metaDataLastUpdateTs",-1);

        // Throws IllegalStateException when the JSON had no "stage" key or it parsed to null,
        // which makes the parsing in ConversationInfo fail as well.
        Preconditions.checkState(stage!=null);

        this.ttr = null;
        JSONObject ttr = json.optJSONObject("ttr");
        if (ttr != null)
            this.ttr = new TtrData(ttr);

        this.delay = null;
        JSONObject delay = json.optJSONObject("delay");
        if (delay != null)
            this.delay = new Delay(delay);

        // Set to -1 when absent; ttr and delay stay null when their objects are missing.
        this.manualETTR = json.optLong("manualETTR", -1);
    }

    public long getWaitTime(){
        return 0;
    }


    @Override
    public String toString() {
        return Arrays.toString(dialogs);
    }
}
