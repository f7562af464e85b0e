package valnotor;

import androidx.lifecycle.v0_2;

/**
 * Sets the fragment's view model factory field directly; it must run before the fragment reads
 * that field.
 */
public final class FactoryInjector {
  public static void setViewModelFactory(RemoteConfigFragment instance,
      v0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
