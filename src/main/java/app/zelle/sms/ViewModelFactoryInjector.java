/*
 * Stores the given ViewModelProvider.Factory in the fragment's viewModelFactory field and does no
 * other work.
 */
package app.zelle.sms;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
  public static void injectViewModelFactory(final ZelleSmsIneligibleFragment target,
      final ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
