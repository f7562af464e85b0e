/*
 * Member injection for SavingsFragment. Each static method writes one dependency straight into a
 * fragment field without a null check, so those fields must be visible to this package.
 */
package app.presentation;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class ViewHolderInjector {
  public static void injectNavigator(SavingsFragment fragment, SavingsNavigator navigator) {
    fragment.navigator = navigator;
  }

  public static void injectTracker(SavingsFragment fragment, AnalyticsTracker tracker) {
    fragment.tracker = tracker;
  }

  public static void injectViewModelFactory(SavingsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
