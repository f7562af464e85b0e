/*
 * Static setters that place a SavingsNavigator into a DraviTixFragment's navigator field and a
 * FrequencyPresenter into its presenter field.
 */
package app.frequency;

import app.navigation.SavingsNavigator;

public final class FrequencyFieldSetters {

    public static void setPresenter(DraviTixFragment fragment, SavingsNavigator navService) {
        fragment.navigator= navService;
    }

    public static void setView(DraviTixFragment fragment, FrequencyPresenter presenter) {
        fragment.presenter= presenter;
    }

}
