/*
 * Holds a TTR record's type string, "" when absent, and its integer value, -1 when absent or not
 * convertible.
 */
package com.evdedex.api.response.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TtrData {

   public String ttrType;
   public int value;


   public TtrData(JSONObject ttr_json) throws JSONException {
        this.ttrType = ttr_json.optString("ttrType");
        this.value = ttr_json.optInt("value", -1);
    }

}
