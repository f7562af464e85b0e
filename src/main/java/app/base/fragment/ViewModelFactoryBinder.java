package app.base.fragment;

import androidx.lifecycle.v0_2;

/**
 * Sets the view model factory on a {@link BaseViewModelFragment}.
 */
public final class ViewModelFactoryBinder {

    /**
     * Assigns the factory field directly; call before the fragment reads it.
     */
    public static void setFactory(
            BaseViewModelFragment baseViewModelFragment,
            v0_2.b_2 viewModelFactory
    ) {
        baseViewModelFragment.viewModelFactory = viewModelFactory;
    }
}
