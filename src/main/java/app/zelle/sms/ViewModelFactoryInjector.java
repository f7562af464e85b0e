package app.zelle.sms;

import androidx.lifecycle.v0_2;

/**
 * Assigns the view-model factory straight to the fragment's field.
 */
public final class ViewModelFactoryInjector {
  public static void injectViewModelFactory(final SmsIneligibleFragment target,
      final v0_2.b_2 viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
