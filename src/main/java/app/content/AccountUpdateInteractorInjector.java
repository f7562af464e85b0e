/*
 * Assigns the package-private store and api fields of an AccountUpdateInteractorImpl directly,
 * without the application component.
 */
package app.content;

import app.mapping.PhoneTokenApi;

import app.rx.SchedulerTransformers;

public final class AccountUpdateInteractorInjector {
    public static void setStore(AccountUpdateInteractorImpl thisObject, SchedulerTransformers store) {
        thisObject.store = store;
    }

    public static void setApi(AccountUpdateInteractorImpl thisObject, PhoneTokenApi api) {
        thisObject.api = api;
    }
}
