/*
 * Builds fingerprint prompt inputs, either with a prompt alone or with a fallback button title and
 * the control request type paired with that button.
 */
package ixlebex;

import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.FingerprintInput;

public class FingerprintInputImpl extends FingerprintInput {
    /**
     * Creates an instance of {@link FingerprintInputImpl}.
     */

    public static FingerprintInput create(String prompt) {
        return new FingerprintInputImpl(prompt);
    }


    /**
     * Fallback button title and control request type stay unset on this path.
     */
    public FingerprintInputImpl(String prompt) {
        setPrompt(prompt);
    }

    public static FingerprintInput create(String prompt, String fallbackButtonText, ControlRequestType fallbackControlRequestType) {
        return new FingerprintInputImpl(prompt, fallbackButtonText, fallbackControlRequestType);
    }

    public FingerprintInputImpl(String prompt, String fallbackButtonText, ControlRequestType fallbackControlRequestType) {
        setPrompt(prompt);
        setFallbackButtonTitle(fallbackButtonText);
        setFallbackControlRequestType(fallbackControlRequestType);
    }

}
