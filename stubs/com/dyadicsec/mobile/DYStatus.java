// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: the result of an SDK call; code 0 is success.
package com.dyadicsec.mobile;

public class DYStatus {
    public static final DYStatus OK = new DYStatus(0, "OK", "");

    private final int code;
    private final String description;
    private final String suggestion;

    public DYStatus(int code, String description, String suggestion) {
        this.code = code;
        this.description = description;
        this.suggestion = suggestion;
    }

    public int getCode() { return code; }

    public String getDescription() { return description; }

    public String getSuggestion() { return suggestion; }
}
