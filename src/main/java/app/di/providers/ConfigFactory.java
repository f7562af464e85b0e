/*
 * Dagger factory for the amount view binding: provideConfig reads getBuilder from the held
 * RtpAccountModule and throws if that returns null, and get calls it again on every request with
 * no caching in this class.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.transfer2.ZelleView;

public final class ConfigFactory implements Factory<ZelleView.ZelleAmountView> {
  private final RtpAccountInjector.RtpAccountModule module;

  public ConfigFactory(RtpAccountInjector.RtpAccountModule module) {
    this.module = module;
  }

  public static ConfigFactory create(RtpAccountInjector.RtpAccountModule module) {
    return new ConfigFactory(module);
  }

  public static ZelleView.ZelleAmountView provideConfig(
      RtpAccountInjector.RtpAccountModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }

  @Override
  public ZelleView.ZelleAmountView get() {
    return provideConfig(module);
  }
}
