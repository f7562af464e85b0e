/*
 * Sets the view model factory on a BankMessagesFragment; this must happen before that fragment's
 * onCreate reads the field.
 */
package com.dralevan.MobileBanking.alrolia.bankmessages;

import app.alrolia.factory.BankMessagesViewModel;

public final class BankMessagesFragmentInjector {
  public static void injectViewModelFactory(BankMessagesFragment target,
      BankMessagesViewModel.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
