/*
 * Sets the viewModelFactory field on a SupportedCarriersFragment2 to the given factory.
 */
package app.injection3;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {

    public static void injectFactory(SupportedCarriersFragment2 instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
