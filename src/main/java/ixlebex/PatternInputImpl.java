/*
 * Builds a new SDK pattern input carrying the given pattern description, with no other field set.
 */
package ixlebex;

import com.ts.mobile.sdk.PatternInput;

public class PatternInputImpl extends PatternInput {

    public static PatternInput withDescription(String patternDescription) {
        PatternInput result = new PatternInputImpl();
        result.setPatternDescription(patternDescription);
        return result;
    }
}
