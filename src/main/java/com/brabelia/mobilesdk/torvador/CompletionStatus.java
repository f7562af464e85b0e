/*
 * Pairs two completion outcomes with string codes, both prefixed internal_, that getValue returns.
 */
package com.brabelia.mobilesdk.torvador;

public enum CompletionStatus {
    FINISHED("internal_finished"),
    INTERNAL_ERROR("internal_internal_error");

    private final String value;

    CompletionStatus(String question) {
        this.value = question;
    }

    public final String getValue() {
        return value;
    }
}
