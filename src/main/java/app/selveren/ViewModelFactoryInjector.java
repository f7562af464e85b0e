/*
 * Assigns the view-model factory field of a BaseSelveRenFragment during member injection.
 */
package app.selveren;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
    public static void injectFactory(BaseSelveRenFragment target, ViewModelProvider.Factory value) {
        target.viewModelFactory = value;
    }
}
