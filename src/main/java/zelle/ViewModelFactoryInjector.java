package zelle;

import androidx.lifecycle.v0_2;

public final class ViewModelFactoryInjector {

    /**
     * Assigns the fragment's view model factory field directly, replacing any earlier value.
     */
    public static void injectFactory(ZelleTwoWaySmsVerifyFragment instance, v0_2.b_2 factory) {
        instance.viewModelFactory = factory;
    }
}
