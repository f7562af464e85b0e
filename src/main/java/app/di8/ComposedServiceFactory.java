/*
 * Assembles the ZelleApiService from four injected dependencies through
 * ZelleModule.provideZelleRepository. The providers are held as fields and resolved only in get,
 * so constructing the factory builds none of its inputs. The static provideComposite lets
 * generated code pass instances it has already resolved, and it rejects a null module result.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.mapping.PhoneTokenApi;
import app.mapping.SessionState;
import app.mapping.ZelleApiService;
import app.mapping.ZelleMockDataProvider;
import app.rx.SchedulerTransformers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposedServiceFactory implements Factory<ZelleApiService> {
  private final ZelleModule module;

  private final Provider<PhoneTokenApi> repository;

  private final Provider<SchedulerTransformers> session;

  private final Provider<SessionState> store;

  private final Provider<ZelleMockDataProvider> config;

  public ComposedServiceFactory(ZelleModule module, Provider<PhoneTokenApi> repository,
      Provider<SchedulerTransformers> session, Provider<SessionState> store,
      Provider<ZelleMockDataProvider> config) {
    this.module = module;
    this.repository = repository;
    this.session = session;
    this.store = store;
    this.config = config;
  }

  public static ComposedServiceFactory create(ZelleModule module,
      Provider<PhoneTokenApi> repository, Provider<SchedulerTransformers> session,
      Provider<SessionState> store, Provider<ZelleMockDataProvider> config) {
    return new ComposedServiceFactory(module, repository, session, store, config);
  }

  public static ZelleApiService provideComposite(ZelleModule module, PhoneTokenApi repository,
      SchedulerTransformers session, SessionState store, ZelleMockDataProvider config) {
    // Argument order must match the module method: PhoneTokenApi, SchedulerTransformers,
    // SessionState, then ZelleMockDataProvider. Because the types are distinct, a reordering would
    // fail to compile rather than silently mix values.
    return Preconditions.checkNotNullFromProvides(module.provideZelleRepository(repository, session, store, config));
  }

  @Override
  public ZelleApiService get() {
    // Java evaluates these arguments left to right, so the providers are invoked in that order on
    // each call and none of their results is cached here.
    return provideComposite(module, repository.get(), session.get(), store.get(), config.get());
  }
}
