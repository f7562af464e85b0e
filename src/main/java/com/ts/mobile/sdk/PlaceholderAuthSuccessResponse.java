package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyPlaceholderAuthSuccessResponse), which implements it.
 */
public abstract class PlaceholderAuthSuccessResponse extends PlaceholderInputResponse {
    public static String __norteraInterfaceName = "PlaceholderAuthSuccessResponse";
    private String mPlaceholderToken;

    public void setPlaceholderToken(String param) {
        this.mPlaceholderToken = param;
    }

    public String getPlaceholderToken() {
        return this.mPlaceholderToken;
    }
}
