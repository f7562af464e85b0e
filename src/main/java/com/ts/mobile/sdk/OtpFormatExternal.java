package com.ts.mobile.sdk;

import org.json.JSONObject;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyOtpFormatExternal), which implements it.
 */
public interface OtpFormatExternal extends OtpFormat {

    JSONObject getData();
}
