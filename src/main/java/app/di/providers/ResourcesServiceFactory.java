/*
 * Dagger factory for the ZelleView binding. get resolves five dependencies from their providers
 * (resources, the amount view, the payment interactor, the payee repository and the scheduler
 * transformers), and provideService hands them, together with the held RtpAccountModule, to
 * createAccount. The amount view is its own binding; ConfigFactory in this package provides that
 * type from the same module class.
 */
package app.di.providers;

import android.content.res.Resources;

import app.content.PayeeRepository;
import app.content.PaymentInteractor;
import app.rx.SchedulerTransformers;
import app.transfer2.ZelleView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesServiceFactory implements Factory<ZelleView> {
  private final RtpAccountInjector.RtpAccountModule resourcesModule;

  private final Provider<Resources> resourcesProvider;

  /**
   * Yields the amount view that createAccount receives as its bundle argument.
   */
  private final Provider<ZelleView.ZelleAmountView> bundleProvider;

  private final Provider<PaymentInteractor> controllerProvider;

  private final Provider<PayeeRepository> policyProvider;

  private final Provider<SchedulerTransformers> clientProvider;

  /**
   * Stores the module and providers only; no provider is queried until get.
   */
  public ResourcesServiceFactory(
      RtpAccountInjector.RtpAccountModule resourcesModule,
      Provider<Resources> resourcesProvider,
      Provider<ZelleView.ZelleAmountView> bundleProvider,
      Provider<PaymentInteractor> controllerProvider,
      Provider<PayeeRepository> policyProvider,
      Provider<SchedulerTransformers> clientProvider) {
    this.resourcesModule = resourcesModule;
    this.resourcesProvider = resourcesProvider;
    this.bundleProvider = bundleProvider;
    this.controllerProvider = controllerProvider;
    this.policyProvider = policyProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Equivalent to calling the constructor; it adds no caching or scoping of its own.
   */
  public static ResourcesServiceFactory create(
      RtpAccountInjector.RtpAccountModule resourcesModule,
      Provider<Resources> resourcesProvider,
      Provider<ZelleView.ZelleAmountView> bundleProvider,
      Provider<PaymentInteractor> controllerProvider,
      Provider<PayeeRepository> policyProvider,
      Provider<SchedulerTransformers> clientProvider) {
    return new ResourcesServiceFactory(
        resourcesModule, resourcesProvider, bundleProvider, controllerProvider, policyProvider, 
        clientProvider);
  }

  public static ZelleView provideService(
      RtpAccountInjector.RtpAccountModule instance,
      Resources resources,
      ZelleView.ZelleAmountView bundle,
      PaymentInteractor controller,
      PayeeRepository policy,
      SchedulerTransformers client) {
    // Preconditions.checkNotNullFromProvides rejects a null result here, so createAccount must never return null for this
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.createAccount(resources, bundle, controller, policy, client));
  }

  @Override
  public ZelleView get() {
    // Each call reads every provider again in declaration order and calls createAccount again, so
    // whether the same view comes back depends on createAccount and on how the providers are
    // scoped, not on this factory.
    return provideService(resourcesModule, resourcesProvider.get(), bundleProvider.get(), controllerProvider.get(), policyProvider.get(), clientProvider.get());
  }
}
