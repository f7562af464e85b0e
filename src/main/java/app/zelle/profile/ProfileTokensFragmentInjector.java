package app.zelle.profile;

import app.mapping.SessionState;

/**
 * Static setters for ProfileTokensFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class ProfileTokensFragmentInjector {
  public static void injectPresenter(ProfileTokensFragment instance, TokenProfileContract value) {
    instance.presenter = value;
  }

  public static void injectService(ProfileTokensFragment instance, SessionState value) {
    instance.cache = value;
  }
}
