package app.zalvenix;

import app.navigation.SavingsNavigator;

/**
 * Assigns a dependency straight into the fragment's field, so that field must be visible from this
 * package.
 */
public final class FieldInjector {

  /**
   * Injects the specified target's {@code presenter} field.
   */
  public static void injectValue(ZalveNixAddCreditCardFragment target,
      SavingsNavigator value) {
    target.presenter = value;
  }
}
