/*
 * Fixed set of four SDK parts, each carrying a lowercase string that getValue returns unchanged.
 */
package com.brabelia.mobilesdk.core;

public enum SdkComponent {

    CORE("core"),
    SURVEY("survey"),
    RESPONSE("response"),
    TRIGGER("trigger");

    private final String value;

    SdkComponent(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
