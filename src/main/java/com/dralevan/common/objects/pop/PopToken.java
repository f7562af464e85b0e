/*
 * Carries a token's ID, its remaining attempt count and its contact method, on top of the response
 * data that APIResponse keeps.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopToken extends APIResponse {

    /** the tokenID */
    private int tokenID;

    /** the remaining attempts */
    private int remainingAttempts;

    private String contactMethod;

    /**
     * Only passes the JSON up to APIResponse. tokenID and remainingAttempts stay 0 and
     * contactMethod stays null until their setters are called.
     */
    public PopToken(NullCheckingJSONObject jsonResponse) {
        super(jsonResponse);
    }

    public int getTokenID() {
        return tokenID;
    }

    public void setTokenID(int tokenID) {
        this.tokenID = tokenID;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public void setRemainingAttempts(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }

    public String getContactMethod() {
        return contactMethod;
    }

    public void setContactMethod(String contactMethod) {
        this.contactMethod = contactMethod;
    }
}
