/*
 * Supplies DebitCardInfoViewModel to Dagger; nothing is injected, as the view model reads its
 * phone numbers from DebitCardFeatureApi.
 */
package debitcardinfoui;

import dagger.internal.Factory;

/**
 * Builds DebitCardInfoViewModel, which takes no dependencies; one shared factory.
 */
public final class DebitCardInfoViewModel_Factory implements Factory<DebitCardInfoViewModel> {
  private static final DebitCardInfoViewModel_Factory INSTANCE = new DebitCardInfoViewModel_Factory();

  @Override
  public DebitCardInfoViewModel get() {
    return newInstance();
  }

  /**
   * Hands out the single INSTANCE on each call.
   */
  public static DebitCardInfoViewModel_Factory create() {
    return INSTANCE;
  }

  public static DebitCardInfoViewModel newInstance() {
    return new DebitCardInfoViewModel();
  }
}
