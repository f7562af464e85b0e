/*
 * Assigns the given ViewModelProvider.Factory to the fragment's viewModelFactory field, for
 * dependency injection.
 */
package viewmodel2;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
  public static void injectFactory(ZelleSmsRejectedFragment fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
