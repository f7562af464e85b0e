package com.ts.mobile.sdk;

import java.util.List;
import java.util.Map;

/**
 * Interface to handle an authentication configuration session.
 * Providing set of properties for processing session.
 *
 * @tsinterface
 **/
public interface UIAuthenticationConfigurationSession {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIAuthenticationConfigurationSession";

    /**
     * Set sessionAuthenticatorsList property. This list is a collection of {@link ConfigurableAuthenticator} objects.
    */
    void setAuthenticatorsList(List<ConfigurableAuthenticator> authenticators);

    /**
     * Start authentication configuration session and execute flow.
     */
    void startSession(AuthenticationConfigurationSessionServices sessionServices, PolicyAction control, Map<String, Object> dataSource);

    /**
     * End authentication configuration session. The implementation should close all related UI components and clear associated data.
     */
    void endSession();
}
