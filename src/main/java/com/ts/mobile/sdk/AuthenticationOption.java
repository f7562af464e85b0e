package com.ts.mobile.sdk;

import java.util.LinkedList;
import java.util.List;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyAuthenticationOption), which implements it.
 */
public interface AuthenticationOption {

    AuthenticatorDescription getAuthenticator();

    List<AuthenticationActionParameter> getSuggestedParameters();
}
