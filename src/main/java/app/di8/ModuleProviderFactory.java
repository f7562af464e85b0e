/*
 * Dagger Factory for the module's interactor: each get() resolves a DispatcherProvider and passes
 * it to the module's interactor method, with a null check on the result.
 */
package app.di8;

import javax.inject.Provider;

import app.adobe.AdobeTargetInteractor;
import dispatchers.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderFactory implements Factory<AdobeTargetInteractor> {
  private final AdobeTargetModule module;

  /**
   * This DispatcherProvider is the type from the dispatchers package, not the
   * app.dispatch.DispatcherProvider that AppModule binds to the application, so the two bindings
   * are separate.
   */
  private final Provider<DispatcherProvider> provider;

  public ModuleProviderFactory(AdobeTargetModule module,
      Provider<DispatcherProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleProviderFactory create(AdobeTargetModule module,
      Provider<DispatcherProvider> provider) {
    return new ModuleProviderFactory(module, provider);
  }

  public static AdobeTargetInteractor provideInstance(AdobeTargetModule module,
      DispatcherProvider provider) {
    return Preconditions.checkNotNullFromProvides(module.provideAdobeTargetInteractor(provider));
  }

  @Override
  public AdobeTargetInteractor get() {
    return provideInstance(module, provider.get());
  }
}
