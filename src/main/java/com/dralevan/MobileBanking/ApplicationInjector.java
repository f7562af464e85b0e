/*
 * Writes the given injector into the application's package-visible androidInjector field, which
 * getInjector returns.
 */
package com.dralevan.MobileBanking;

public final class ApplicationInjector {
  public static void setAndroidInjector(AllyBankApplication instance,
      dagger.android.DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
