/*
 * Assigns the SessionListener to InterruptFragment.navigator; run it before the buttons can be
 * tapped.
 */
package zelle.interrupt2;

import com.dralevan.MobileBanking.SessionListener;

public final class InterruptFragmentInjector {

  public static void injectNavigator(InterruptFragment instance, SessionListener navigator) {
    instance.navigator = navigator;
  }
}
