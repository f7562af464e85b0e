package app.deposit.viewmodel;

import androidx.lifecycle.v0_2;

/**
 * Sets the view-model factory field on the fragment directly.
 */
public final class ViewModelInjector {
    public static void injectFactory(ZelleSmsStatusFragment instance, v0_2.b_2 factory)
    {
        instance.viewModelFactory = factory;
    }
}
