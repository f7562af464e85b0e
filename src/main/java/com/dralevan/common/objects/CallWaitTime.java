/*
 * Wraps a response that carries one value, read from "waitTime". When the response object is null,
 * the wait time becomes an empty string instead, so the getter returns "" rather than null in that
 * case.
 */
package com.dralevan.common.objects;

public class CallWaitTime extends APIResponse {

    private String waitTime;

    public CallWaitTime(NullCheckingJSONObject responseJSON) {
        super(responseJSON);

        if (responseJSON != null) {
            setWaitTime(responseJSON.getString("waitTime"));
        } else {
            setWaitTime("");
        }
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }
}
