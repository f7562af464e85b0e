/*
 * Supplies DebitCardViewModel to Dagger with nothing to resolve, so get() just builds a new one.
 */
package debitcard.shared;

import dagger.internal.Factory;

/** Builds DebitCardViewModel, which takes no dependencies; one shared factory. */
public final class ViewModelBindings implements Factory<DebitCardViewModel> {
  private static final ViewModelBindings INSTANCE = new ViewModelBindings();

  @Override
  public DebitCardViewModel get() {
    return newInstance();
  }

  public static ViewModelBindings create() {
    // Every call returns the same stateless INSTANCE.
    return INSTANCE;
  }

  public static DebitCardViewModel newInstance() {
    return new DebitCardViewModel();
  }
}
