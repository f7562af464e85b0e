package com.dralevan.MobileBanking.evlaRo.framework;

import api.AuthService;

/**
 * Sets the injected field of SessionManager.KeepAliveJob (package-private, so the injector stands
 * in the job's package).
 */
public final class SessionManager_KeepAliveJob_MembersInjector {

    public static void injectAuthService(SessionManager.KeepAliveJob instance, AuthService authService) {
        instance.authService = authService;
    }
}
