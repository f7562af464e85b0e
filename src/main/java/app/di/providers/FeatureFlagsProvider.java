/*
 * Provides the review-and-send interactor for the feature-flag module. It pulls the service, the
 * feature manager and the feature-flag manager from their providers and passes them to
 * createFeatureFlags. The class keeps only the module and the three providers, so it holds no
 * per-call state.
 */
package app.di.providers;

import javax.inject.Provider;

import api2.ZelleService;
import app.content.ReviewAndSendInteractor;
import app.di.providers.FeatureFlagInjector.FeatureFlagModule;
import com.dralevan.lib.featureflags.FeatureManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import featureflags2.FeatureFlagManager;

public final class FeatureFlagsProvider implements Factory<ReviewAndSendInteractor> {
  private final FeatureFlagModule module;

  private final Provider<ZelleService> zelleServiceProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public FeatureFlagsProvider(FeatureFlagModule module,
      Provider<ZelleService> zelleServiceProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.module = module;
    this.zelleServiceProvider = zelleServiceProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ReviewAndSendInteractor get() {
    // Resolves all three providers on each call, and the module constructs a new interactor every
    // time, so nothing is cached between injections.
    return provideFeatureFlags(module, zelleServiceProvider.get(), featureManagerProvider.get(), featureFlagManagerProvider.get());
  }

  public static FeatureFlagsProvider create(FeatureFlagModule module,
      Provider<ZelleService> zelleServiceProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new FeatureFlagsProvider(module, zelleServiceProvider, featureManagerProvider, featureFlagManagerProvider);
  }

  /**
   * Used by component code that already has the three values. A null interactor would be rejected
   * with NullPointerException by Dagger's check.
   */
  public static ReviewAndSendInteractor provideFeatureFlags(FeatureFlagModule instance,
      ZelleService service, FeatureManager manager, FeatureFlagManager featureFlagManager) {
    return Preconditions.checkNotNullFromProvides(instance.createFeatureFlags(service, manager, featureFlagManager));
  }
}
