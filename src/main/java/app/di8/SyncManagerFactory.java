/*
 * Builds an AdobeBannerInteractor through AdobeTargetModule.provideAdobeTargetController from a
 * Gson, an AdobeTargetInteractor, SchedulerTransformers and a DispatcherProvider. The providers
 * stay unresolved until get, which fetches all four in argument order and passes them to the
 * static provideSyncManager. That method rejects a null controller with NullPointerException.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.adobe.AdobeBannerInteractor;
import app.adobe.AdobeTargetInteractor;
import app.rx.SchedulerTransformers;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class SyncManagerFactory implements Factory<AdobeBannerInteractor> {
  private final AdobeTargetModule module;

  private final Provider<Gson> gson;

  private final Provider<AdobeTargetInteractor> store;

  private final Provider<SchedulerTransformers> session;

  private final Provider<DispatcherProvider> clock;

  public SyncManagerFactory(AdobeTargetModule module, Provider<Gson> gson,
      Provider<AdobeTargetInteractor> store, Provider<SchedulerTransformers> session,
      Provider<DispatcherProvider> clock) {
    this.module = module;
    this.gson = gson;
    this.store = store;
    this.session = session;
    this.clock = clock;
  }

  public static SyncManagerFactory create(AdobeTargetModule module, Provider<Gson> gson,
      Provider<AdobeTargetInteractor> store, Provider<SchedulerTransformers> session,
      Provider<DispatcherProvider> clock) {
    return new SyncManagerFactory(module, gson, store, session, clock);
  }

  public static AdobeBannerInteractor provideSyncManager(AdobeTargetModule module, Gson gson,
      AdobeTargetInteractor store, SchedulerTransformers session, DispatcherProvider clock) {
    // The parameter names differ from their types, but the types fix which value reaches each
    // module argument.
    return Preconditions.checkNotNullFromProvides(module.provideAdobeTargetController(gson, store, session, clock));
  }

  @Override
  public AdobeBannerInteractor get() {
    // Each call resolves all four providers and asks the module again, so nothing is cached in
    // this factory.
    return provideSyncManager(module, gson.get(), store.get(), session.get(), clock.get());
  }
}
