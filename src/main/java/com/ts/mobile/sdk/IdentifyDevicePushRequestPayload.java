/*
 * Push payload for a device-identify request; each subclass supplies the user ID.
 */
package com.ts.mobile.sdk;

public abstract class IdentifyDevicePushRequestPayload extends PushRequestPayload {
    public static String __norteraInterfaceName = "IdentifyDevicePushRequestPayload";

    public abstract String userId();
}
