/*
 * Writes the given ViewModel factory straight into the fragment's viewModelFactory field.
 */
package zelle;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {

    public static void injectFactory(ZelleTwoWaySmsVerifyFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
