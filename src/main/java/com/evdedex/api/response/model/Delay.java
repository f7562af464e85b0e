package com.evdedex.api.response.model;

import org.json.JSONObject;

/**
 * The delay data of a conversation's details: like TtrData, a TTR type and the effective time to
 * respond (-1 when absent).
 */
public class Delay {

    public String ttrType;
    public long value;

    public Delay(JSONObject delay_json) {
        this.ttrType = delay_json.optString("ttrType");
        this.value = delay_json.optLong("value", -1);
    }
}
