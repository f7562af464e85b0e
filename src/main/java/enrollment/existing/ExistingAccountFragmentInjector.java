package enrollment.existing;

import app.mapping.SessionState;

/**
 * Sets the @Inject fields of ExistingAccountFragment (the member injector its component calls).
 */
public final class ExistingAccountFragmentInjector {
  private ExistingAccountFragmentInjector() {
  }

  public static void injectService(ExistingAccountFragment instance, SessionState cache) {
    instance.setCache(cache);
  }
}
