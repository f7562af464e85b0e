package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

/**
 * A way to reach a payment contact (e-mail, phone or account token): the address itself (the
 * avenue), its token id and status, and whether it is suspended. Subclasses read their own keys.
 */
public class PopAvenueOfContact {

    private String avenue;
    private String tokenID;
    private String tokenStatus;
    private boolean suspended;

    public PopAvenueOfContact(NullCheckingJSONObject json) {
    }

    public String getAvenue() {
        return avenue;
    }

    public void setAvenue(String avenue) {
        this.avenue = avenue;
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

    /** Suspended when so marked, or when the token's status is "Suspended" (any case). */
    public boolean isSuspended() {
        return suspended || "Suspended".equalsIgnoreCase(tokenStatus);
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
