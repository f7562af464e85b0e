/*
 * Assigns TransactionLoader's package-private store and api fields directly, bypassing the
 * application component.
 */
package app.content;

import app.mapping.PhoneTokenApi;

import app.rx.SchedulerTransformers;

public final class TransactionLoaderInjector {
    public static void setStore(TransactionLoader thisObject, SchedulerTransformers store) {
        thisObject.store = store;
    }

    public static void setApi(TransactionLoader thisObject, PhoneTokenApi api) {
        thisObject.api = api;
    }
}
