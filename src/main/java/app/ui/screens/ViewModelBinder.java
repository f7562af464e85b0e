/*
 * Member injector that stores a given ViewModelProvider.Factory into a
 * TransactionMethodsFragment's viewModelFactory field.
 */
package app.ui.screens;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelBinder {

    public static void bindViewModel(TransactionMethodsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
