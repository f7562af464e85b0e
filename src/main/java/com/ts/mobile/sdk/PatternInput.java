/*
 * Pattern response that holds the pattern as a description String. create delegates to
 * PatternInputImpl.withDescription, and nothing here parses or checks that description.
 */
package com.ts.mobile.sdk;

import ixlebex.PatternInputImpl;

public abstract class PatternInput extends InputResponseType {
    public static String __norteraInterfaceName = "PatternInput";
    private String mPatternDescription;

    public static PatternInput create(String patternDescription) {
        return PatternInputImpl.withDescription(patternDescription);
    }

    public String getPatternDescription() {
        return this.mPatternDescription;
    }

    public void setPatternDescription(String patternDescription) {
        this.mPatternDescription = patternDescription;
    }
}
