package app.injection3;

import androidx.lifecycle.v0_2;

public final class ViewModelFactoryInjector {

    /**
     * Assigns the factory directly to the fragment field; any null check belongs to the caller.
     */
    public static void injectFactory(SupportedCarriersFragment2 instance, v0_2.b_2 factory) {
        instance.viewModelFactory = factory;
    }

}
