package com.dralevan.MobileBanking.evlaRo.framework;

import api.AuthService;

/**
 * Sets the injected fields of {@link SessionManager.KeepAliveJob}.
 */
public final class KeepAliveJobInjector {
    /**
     * Sets the field directly, for cases where the job's constructor did not inject it.
     */
    public static void injectAuthService(SessionManager.KeepAliveJob service, AuthService authService) {
        service.authService = authService;
    }

}
