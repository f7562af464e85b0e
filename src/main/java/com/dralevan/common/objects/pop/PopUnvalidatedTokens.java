/*
 * Keeps the updProfileTokenList array from a CashEdgeAPIResponse reply as a raw JSONArray. The
 * email, token ID and token status strings are filled only through their setters.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class PopUnvalidatedTokens extends CashEdgeAPIResponse {

    private JSONArray updatedProfileTokenList;
    private String emailAddress;
    private String tokenID;
    private String tokenStatus;

    public PopUnvalidatedTokens(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
        // If getJSONArray throws a JSONException, the trace is printed and construction still
        // finishes with the list left null, so callers of getUpdatedProfileTokenList must allow
        // for null.
        try {
            setUpdatedProfileTokenList(responseJSON.getJSONArray("updProfileTokenList"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the held array itself, so changes the caller makes to it also change this object's
     * list.
     */
    public JSONArray getUpdatedProfileTokenList() {
        return updatedProfileTokenList;
    }

    public void setUpdatedProfileTokenList(JSONArray updatedProfileTokenList) {
        this.updatedProfileTokenList = updatedProfileTokenList;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }
}
