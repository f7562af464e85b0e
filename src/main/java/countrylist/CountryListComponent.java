package countrylist;

import app.debitcard.countries.CountryListFragment;

/**
 * Subcomponent of the debit card graph for the screen of all allowed or declined countries; Factory makes a new one for each screen.
 */
public interface CountryListComponent {

    interface Factory {

        CountryListComponent create();
    }

    void inject(CountryListFragment fragment);
}
