/*
 * Assigns the package-private api field of a PaymentInteractorImpl directly.
 */
package app.content;

import api2.ZelleService;

public final class PaymentInteractorInjector {
    public static void setApi(PaymentInteractorImpl thisObject, ZelleService api) {
        thisObject.api = api;
    }
}
