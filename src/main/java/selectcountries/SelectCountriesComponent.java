package selectcountries;

import app.debitcard.selectcountries.SelectCountriesFragment;

/**
 * Subcomponent of the debit card graph for the select countries screen; Factory makes a new one for each screen.
 */
public interface SelectCountriesComponent {

    interface Factory {

        SelectCountriesComponent create();
    }

    void inject(SelectCountriesFragment fragment);
}
