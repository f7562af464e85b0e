/*
 * Injects the given ViewModelProvider.Factory into the fragment's viewModelFactory field by direct
 * assignment.
 */
package app.review;

import androidx.lifecycle.ViewModelProvider;

public final class LifecycleBinder {


    public static void bindViewModel(final ZelleLimitsFragment instance, final ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}
