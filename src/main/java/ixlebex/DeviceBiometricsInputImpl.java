/*
 * Builds the text for a device biometric prompt: title, subtitle, prompt and cancel-button label,
 * each stored as given.
 */
package ixlebex;

import com.ts.mobile.sdk.DeviceBiometricsInput;

public class DeviceBiometricsInputImpl extends DeviceBiometricsInput {
    /**
     * Creates an instance of {@link DeviceBiometricsInput}.
     */

    public static DeviceBiometricsInput withPrompt(String prompt) {
        // Only the prompt is supplied here; title, subtitle and cancel-button label are all left
        // null.
        return DeviceBiometricsInputImpl.create(null, null, prompt, null);
    }

    public static DeviceBiometricsInput create(String title, String subtitle, String prompt, String cancelButtonTitle) {
        DeviceBiometricsInput result = new DeviceBiometricsInputImpl();
        result.setTitle(title);
        result.setSubtitle(subtitle);
        result.setPrompt(prompt);
        result.setCancelButtonTitle(cancelButtonTitle);
        return result;
    }

}
