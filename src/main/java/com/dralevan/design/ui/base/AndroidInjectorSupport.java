/*
 * Writes the given Dagger dispatching injector straight into the activity's androidInjector field.
 */
package com.dralevan.design.ui.base;

public final class AndroidInjectorSupport {

    public static void setAndroidInjector(InjectableActivity activity, dagger.android.DispatchingAndroidInjector<Object> injector) {
        activity.androidInjector = injector;
    }

}
