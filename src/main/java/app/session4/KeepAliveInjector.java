/*
 * Writes dependencies straight into KeepAliveManager's fields through static methods, one field
 * per method; the class holds no state and needs no particular call order.
 */
package app.session4;

import app.keepalive.KeepAliveController;
import app.oauth.TokenRepository;
import com.dralevan.MobileBanking.AppController;
import dispatchers.DispatcherProvider;

/**
 * Injects the members of {@link KeepAliveManager} (called by app.di14.ApiComponent): the keep-alive
 * controller goes to sessionRepository, the token repository to apigeeTokenRepository.
 */
public final class KeepAliveInjector {
    /**
     * Private so the class serves only as a holder of static setters.
     */
    private KeepAliveInjector() {
    }

    public static void injectKeepAliveController(KeepAliveManager instance, KeepAliveController controller) {
        // Direct field access means sessionRepository must stay non-private and reachable from
        // this package; a repeated call simply overwrites it.
        instance.sessionRepository = controller;
    }

    public static void injectDispatcherProvider(KeepAliveManager instance, DispatcherProvider dispatcherProvider) {
        instance.dispatcherProvider = dispatcherProvider;
    }

    public static void injectApplicationInteractor(KeepAliveManager instance, AppController applicationInteractor) {
        instance.applicationInteractor = applicationInteractor;
    }

    public static void injectSessionRepository(KeepAliveManager instance, TokenRepository tokenRepository) {
        instance.apigeeTokenRepository = tokenRepository;
    }
}
