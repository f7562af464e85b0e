/*
 * Supplies an AccountMapper for injection through FeatureModule.provideHelper. That method
 * constructs a new mapper, so every get() returns a distinct instance, and a null result would
 * raise NullPointerException from checkNotNullFromProvides.
 */
package di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.accounts.ui.AccountMapper;

import di.module.FeatureComponent.FeatureModule;

public final class HelperFactory implements Factory<AccountMapper> {

  private final FeatureModule module;

  public HelperFactory(FeatureModule module) {
    this.module = module;
  }

  public static HelperFactory create(FeatureModule module) {
    return new HelperFactory(module);
  }

  public static AccountMapper provideHelper(FeatureModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideHelper());
  }

  @Override
  public AccountMapper get() {
    return provideHelper(this.module);
  }
}
