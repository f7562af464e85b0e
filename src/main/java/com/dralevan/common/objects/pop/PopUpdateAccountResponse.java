/*
 * Picks one account record out of an update-account reply. It scans five account-group keys in a
 * fixed order and keeps element 0 of the first group that yields an object. That element is stored
 * as a fresh NullCheckingJSONObject, and its cfiid string is copied out beside it.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class PopUpdateAccountResponse extends APIResponse {

    /** the account list */
    private NullCheckingJSONObject accountList;

    /** the cfiid */
    private String cfiid;

    public PopUpdateAccountResponse(NullCheckingJSONObject responseJSON) {
        super(responseJSON);

        // Order matters: if both accounts and accountsmma are present, only accounts is used.
        String[] validAccounts = { "accounts", "accountsmma",
                "accountssda", "accountscmg", "accountscda"
        };

        // Take the first entry of the first account group that parses
        for (int i = 0; i < validAccounts.length; i++) {
            // The cast expects any value under these keys to be a JSONArray; a null result moves
            // the loop on to the next key.
            JSONArray array = (JSONArray) responseJSON.get(validAccounts[i]);
            if (array != null) {
                try {
                    // Element 0 is copied through its string form, so later changes to the array
                    // don't reach accountList. An empty array makes getJSONObject(0) throw a
                    // JSONException, which is printed before the loop tries the next key.
                    NullCheckingJSONObject jsonObject = new NullCheckingJSONObject(array.getJSONObject(0).toString());
                    setAccountList(jsonObject);
                    if (array.getJSONObject(0) != null) {
                        // If cfiid is absent and getString throws, accountList is already set. The
                        // loop then moves on, and a later group may replace accountList; with no
                        // later match, the earlier record stays with a null cfiid.
                        setCfiid(array.getJSONObject(0).getString("cfiid"));
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public NullCheckingJSONObject getAccountList() {
        return accountList;
    }

    public void setAccountList(NullCheckingJSONObject accountList) {
        this.accountList = accountList;
    }

    public String getCfiid() {
        return cfiid;
    }

    public void setCfiid(String cfiid) {
        this.cfiid = cfiid;
    }
}
