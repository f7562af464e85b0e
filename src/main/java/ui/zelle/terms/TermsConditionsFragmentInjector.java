package ui.zelle.terms;

import app.mapping.SessionState;

/**
 * Sets the @Inject fields of TermsConditionsFragment (the member injector its component calls).
 */
public final class TermsConditionsFragmentInjector {
  private TermsConditionsFragmentInjector() {
  }

  public static void injectPresenter(TermsConditionsFragment instance, TermsConditionsPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectService(TermsConditionsFragment instance, SessionState cache) {
    instance.setCache(cache);
  }
}
