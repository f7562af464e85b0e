package viewmodel2;

import androidx.lifecycle.v0_2;

/**
 * Sets the view-model factory field on the fragment directly.
 */
public final class ViewModelFactoryInjector {
  public static void injectFactory(ZelleSmsRejectedFragment fragment, v0_2.b_2 viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
