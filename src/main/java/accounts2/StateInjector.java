/*
 * Assigns the view-model factory directly to an AccountsSelectionFragment's package-visible field.
 */
package accounts2;

import androidx.lifecycle.ViewModelProvider;

public final class StateInjector {
  public static void injectState(AccountsSelectionFragment instance, ViewModelProvider.Factory state) {
    instance.viewModelFactory = state;
  }
}
