/*
 * Maps ON and OFF to the string flags "1" and "0" that getValue returns.
 */
package com.brabelia.mobilesdk.torvador;

public enum ToggleState {
    ON("1"),
    OFF("0");

    private final String value;

    ToggleState(String question) {
        this.value = question;
    }

    public final String getValue() {
        return value;
    }
}
