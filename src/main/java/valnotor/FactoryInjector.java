/*
 * Writes the given ViewModelProvider.Factory directly into the fragment's viewModelFactory field.
 */
package valnotor;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryInjector {
  public static void setViewModelFactory(RemoteConfigFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
