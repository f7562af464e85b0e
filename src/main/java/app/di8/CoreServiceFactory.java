package app.di8;

import app.user.CoreBankSettings;

/**
 * Supplies CoreBankSettings through the module's provideAccountManager.
 */
public final class CoreServiceFactory implements aj0.d_2<CoreBankSettings> {
  private final AppModule module;

  public CoreServiceFactory(AppModule module) {
    this.module = module;
  }

  public static CoreServiceFactory create(AppModule module) {
    return new CoreServiceFactory(module);
  }

  /**
   * The instance returned is whatever the module gives back, passed through aj0.h_2.f.
   */
  public static CoreBankSettings provideCoreService(AppModule instance) {
    return aj0.h_2.f(instance.provideAccountManager());
  }

  @Override
  public CoreBankSettings get() {
    return provideCoreService(module);
  }
}
