package app.base.fragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the view model factory on a {@link BaseViewModelFragment}.
 */
public final class ViewModelFactoryBinder {

    /**
     * Assigns the factory field directly; call before the fragment reads it.
     */
    public static void setFactory(
            BaseViewModelFragment baseViewModelFragment,
            ViewModelProvider.Factory viewModelFactory
    ) {
        baseViewModelFragment.viewModelFactory = viewModelFactory;
    }
}
