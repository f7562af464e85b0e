/*
 * Assigns the fragment's presenter field directly, as an injection helper for that package-private
 * field.
 */
package com.dralevan.MobileBanking.messenger;

import presentation.MessengerPresenter;

public final class MessengerFragmentInjector {
  public static void injectPresenter(MessengerFragment injectable, MessengerPresenter presenter) {
    injectable.presenter = presenter;
  }
}
