package com.ts.mobile.sdk;

import java.util.LinkedList;
import java.util.List;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyConfigurableAuthenticator), which implements it.
 */
public interface ConfigurableAuthenticator {

    List<AuthenticatorConfigurationAction> getAvailableActions();

    AuthenticatorDescription getDescription();
}
