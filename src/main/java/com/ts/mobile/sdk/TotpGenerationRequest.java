package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyTotpGenerationRequest), which implements it.
 */
public interface TotpGenerationRequest {

    String getChallenge();

    String getGeneratorName();

    UserHandleType getUserHandleType();

    String getUserId();

    void setChallenge(String value);

    void setGeneratorName(String value);

    void setUserHandleType(UserHandleType userHandleType);

    void setUserId(String value);
}
