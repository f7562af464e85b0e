/*
 * Ties each response identifier field to its exact key string from getValue, including the
 * mixed-case CapiInterviewerId.
 */
package com.brabelia.mobilesdk.torvador;

public enum ResponseIdField {
    RESP_ID("respid"),
    SID("sid"),
    ROW_GUID("rowguid"),
    CAPI_INTERVIEWER_ID("CapiInterviewerId");


    private final String value;

    ResponseIdField(String question) {
        this.value = question;
    }

    public final String getValue() {
        return value;
    }
}
