/*
 * Supplies CoreBankSettings from AppModule; get() and the static provideCoreService share one path
 * that throws NullPointerException on a null result.
 */
package app.di8;

import app.user.CoreBankSettings;

public final class CoreServiceFactory implements dagger.internal.Factory<CoreBankSettings> {
  private final AppModule module;

  public CoreServiceFactory(AppModule module) {
    this.module = module;
  }

  public static CoreServiceFactory create(AppModule module) {
    return new CoreServiceFactory(module);
  }

  /**
   * The instance returned is whatever the module gives back, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static CoreBankSettings provideCoreService(AppModule instance) {
    // The module method called here is provideAccountManager; it is the source of
    // CoreBankSettings.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }

  @Override
  public CoreBankSettings get() {
    return provideCoreService(module);
  }
}
