/*
 * Adds the payment service's status description, message code and message description to
 * APIResponse. The base constructor first sets the status, error and outages. The three texts
 * default to "" so that the no-argument path and a null reply leave them empty rather than null.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

/**
 * Reply of the person-to-person payment service: the base reply plus its status description and
 * message code and description.
 */
public class CashEdgeAPIResponse extends APIResponse {

    private String statusDescription = "";
    private String messageCode = "";
    private String messageDescription = "";

    /**
     * The base constructor leaves a generic error set, so an object built this way always reports
     * a failure.
     */
    public CashEdgeAPIResponse() {
        super();
    }

    public CashEdgeAPIResponse(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
        // This check is needed because the base returns early on null while this constructor keeps
        // running. On a network or session error the JSON is not null, so these keys are still
        // read.
        if (responseJSON != null) {
            statusDescription = responseJSON.getString("statusDescription");
            messageCode = responseJSON.getString("messageCode");
            messageDescription = responseJSON.getString("messageDescription");
        }
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }
}
