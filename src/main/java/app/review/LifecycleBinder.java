package app.review;

import androidx.lifecycle.v0_2;

public final class LifecycleBinder {


    /**
     * Injects the view model factory into the fragment's field.
     */
    public static void bindViewModel(final LimitsFragment instance, final v0_2.b_2 value) {
        instance.viewModelFactory = value;
    }
}
