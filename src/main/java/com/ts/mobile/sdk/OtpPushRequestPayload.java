package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyOtpPushRequestPayload), which implements it.
 */
public abstract class OtpPushRequestPayload {
    public static String __norteraInterfaceName = "OtpPushRequestPayload";

    public abstract java.lang.String body();

    public abstract java.lang.String title();

    public abstract java.lang.String userId();
}
