package app.zelle2;

import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity;

/**
 * Static setters for ZelleActivityActivity's injected fields (called by app.injection.AppComponentImpl).
 */
public final class ZelleActivityInjector {
  public static void injectPresenter(ZelleActivityActivity instance, ZelleActivityContract value) {
    instance.presenter = value;
  }
}
