/*
 * Lists form control kinds by their HTML type string. It also marks which kinds take free user
 * input.
 */
package com.ixmefen.android.dependencies;

public enum FormControlType {
    BUTTON("button"),
    TEXTAREA("textarea"),
    TEXT("text"),
    PASSWORD("password"),
    RADIO("radio"),
    CHECKBOX("checkbox"),
    SUBMIT("submit"),
    RESET("reset"),
    IMAGE("image"),
    SELECT("select"),
    FILE("file");
    
    private final String type;

    /**
     * Matches exactly and is case-sensitive, so "Text" gives null. An unknown or null type also
     * gives null.
     */
    public static FormControlType controlTypeFromString(String type) {
        for (FormControlType formControlType : values()) {
            if (formControlType.type.equals(type)) {
                return formControlType;
            }
        }
        return null;
    }

    public String getType() {
        return this.type;
    }

    FormControlType(String type) {
        this.type = type;
    }

    /**
     * True only for textarea, text, password and file. Buttons, choices and selects give false.
     */
    public boolean isUserInput() {
        switch (this) {
            case TEXTAREA:
            case TEXT:
            case PASSWORD:
            case FILE:
                return true;
            default:
                return false;
        }
    }
}
