package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyOtpFormatNumeric), which implements it.
 */
public interface OtpFormatNumeric extends OtpFormat {

    java.lang.Integer getOtpLength();
}
