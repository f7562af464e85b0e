/*
 * Assigns ZelleActivity's dependencies one field at a time for the generated component. Each call
 * overwrites its field, and the fields have to be visible from this package.
 */
package app.zelle.presenter;

import app.mapping.SessionState;
import com.dralevan.MobileBanking.SessionListener;
import com.dralevan.zelle.ui.ZelleActivity;

/**
 * Static setters for ZelleActivity's injected fields (called by app.injection.AppComponentImpl).
 */
public final class ZelleActivityPresenterInjector {
  public static void injectNavigator(ZelleActivity instance, SessionListener value) {
    instance.appNavigator = value;
  }

  public static void injectPresenter(ZelleActivity instance, ZellePresenter value) {
    instance.presenter = value;
  }

  /**
   * This sets the activity's rtpStarter field.
   */
  public static void injectClient(ZelleActivity instance, RtpStarter value) {
    instance.rtpStarter = value;
  }

  /**
   * This fills the field named cache with the session state.
   */
  public static void injectService(ZelleActivity instance, SessionState value) {
    instance.cache = value;
  }

  /**
   * This fills the activity's accountUtils field.
   */
  public static void injectPreferenceController(ZelleActivity instance, AccountUtils value) {
    instance.accountUtils = value;
  }
}
