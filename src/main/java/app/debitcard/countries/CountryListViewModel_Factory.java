/*
 * Supplies CountryListViewModel, whose constructor takes no arguments. A single factory instance
 * is shared, while each get or newInstance call builds a new view model.
 */
package app.debitcard.countries;

import dagger.internal.Factory;

/**
 * Builds CountryListViewModel, which takes no dependencies; one shared factory.
 */
public final class CountryListViewModel_Factory implements Factory<CountryListViewModel> {
  /**
   * The factory holds no state, so one shared instance serves every create call.
   */
  private static final CountryListViewModel_Factory INSTANCE = new CountryListViewModel_Factory();

  @Override
  public CountryListViewModel get() {
    return newInstance();
  }

  public static CountryListViewModel_Factory create() {
    return INSTANCE;
  }

  public static CountryListViewModel newInstance() {
    return new CountryListViewModel();
  }
}
