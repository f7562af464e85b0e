/*
 * Assigns the package-private store and api fields of a ReceiptLoader without going through the
 * application component.
 */
package app.content;

import app.mapping.PhoneTokenApi;

import app.rx.SchedulerTransformers;

public final class ReceiptLoaderInjector {
    public static void setStore(ReceiptLoader thisObject, SchedulerTransformers store) {
        thisObject.store = store;
    }

    public static void setApi(ReceiptLoader thisObject, PhoneTokenApi api) {
        thisObject.api = api;
    }
}
