/*
 * Factory that returns the OTP callbacks held by a feature-flag module, read through getBuilder()
 * on every get(). If the module was constructed with null callbacks, Dagger's provides check
 * throws NullPointerException when this is asked for a value.
 */
package app.di.providers;

import app.di.providers.FeatureFlagInjector.FeatureFlagModule;
import app.transfer2.ZelleOtpView.ZelleOtpCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureBuilderProvider implements Factory<ZelleOtpCallbacks> {
  private final FeatureFlagModule module;

  public FeatureBuilderProvider(FeatureFlagModule module) {
    this.module = module;
  }

  @Override
  public ZelleOtpCallbacks get() {
    return provideBuilder(module);
  }

  public static FeatureBuilderProvider create(FeatureFlagModule module) {
    return new FeatureBuilderProvider(module);
  }

  public static ZelleOtpCallbacks provideBuilder(FeatureFlagModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }
}
