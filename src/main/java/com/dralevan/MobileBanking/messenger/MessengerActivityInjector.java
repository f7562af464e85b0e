/*
 * Assigns the activity's holder field directly, as an injection helper for that package-private
 * field.
 */
package com.dralevan.MobileBanking.messenger;

import app.di.screen.LazyComponentHolder;

public final class MessengerActivityInjector {
  public static void injectPresenter(MessengerActivity injectable, LazyComponentHolder presenter) {
    injectable.presenter = presenter;
  }
}
