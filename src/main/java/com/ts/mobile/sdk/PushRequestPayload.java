package com.ts.mobile.sdk;

/**
 * The base of the payloads that a push request carries.
 */
public abstract class PushRequestPayload {
    public static String __norteraInterfaceName = "PushRequestPayload";

    public abstract String title();
}
