/*
 * Static helper that assigns a ViewModelProvider.Factory straight into the fragment's
 * viewModelFactory field.
 */
package app.deposit.viewmodel;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInjector {
    public static void injectFactory(ZelleSmsStatusFragment instance, ViewModelProvider.Factory factory)
    {
        instance.viewModelFactory = factory;
    }
}
