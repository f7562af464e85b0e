/*
 * Reads the send limit as a string and the limit-reached flag from the sendlimit and limitflag
 * keys of the reply, on top of what APIResponse keeps.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class SendAmountLimitResponse extends APIResponse {

    private String sendLimit;
    private boolean isLimitReached;

    public SendAmountLimitResponse(NullCheckingJSONObject response) {
        super(response);
        // The limit stays text, so any numeric comparison is left to callers.
        setSendLimit(response.getString("sendlimit"));
        setLimitReached(response.getBoolean("limitflag"));
    }

    public String getSendLimit() {
        return sendLimit;
    }

    public void setSendLimit(String sendLimit) {
        this.sendLimit = sendLimit;
    }

    public boolean isLimitReached() {
        return isLimitReached;
    }

    public void setLimitReached(boolean limitReached) {
        isLimitReached = limitReached;
    }
}
