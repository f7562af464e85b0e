/*
 * Static builders for the SDK's face input: one sets only the prompt, the other the prompt plus a
 * fallback button title and control request type.
 */
package ixlebex;

import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.NativeFaceInput;

public class NativeFaceInputImpl extends NativeFaceInput {

    public static NativeFaceInput withPrompt(String prompt) {
        NativeFaceInput result = new NativeFaceInputImpl();
        result.setPrompt(prompt);
        return result;
    }

    /**
     * Reuses withPrompt, so the prompt is always set before the two fallback values.
     */
    public static NativeFaceInput withFallback(String prompt, String fallbackButtonTitle, ControlRequestType fallbackControlRequestType) {
        NativeFaceInput result = withPrompt(prompt);
        result.setFallbackButtonTitle(fallbackButtonTitle);
        result.setFallbackControlRequestType(fallbackControlRequestType);
        return result;
    }
}
