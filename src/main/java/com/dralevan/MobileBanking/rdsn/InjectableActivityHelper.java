/*
 * Static hook that writes a given injector into an InjectableActivity's package-private
 * androidInjector field.
 */
package com.dralevan.MobileBanking.rdsn;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableActivityHelper {
    public static void injectAndroidInjector(InjectableActivity activity, DispatchingAndroidInjector<Object> androidInjector) {
        activity.androidInjector = androidInjector;
    }
}
