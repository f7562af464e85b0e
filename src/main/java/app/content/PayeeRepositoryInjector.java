/*
 * Assigns the package-private payeeApi field of a PayeeRepositoryImpl directly.
 */
package app.content;

import api2.ZelleService;

public final class PayeeRepositoryInjector {
    public static void setPayeeApi(PayeeRepositoryImpl thisObject, ZelleService payeeApi) {
        thisObject.payeeApi = payeeApi;
    }
}
