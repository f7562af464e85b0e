/*
 * Sets PopManager's popRepository directly, bypassing its component injection.
 */
package app.auth3;

import api2.ZelleService;

public final class PopManagerInjector {
    public static void injectRepository(PopManager pm, ZelleService repository) {
        pm.popRepository = repository;
    }
}
