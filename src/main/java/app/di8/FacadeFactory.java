/*
 * Produces the ZelleDecider through ZelleModule.provideZelleInteractor, feeding it a
 * ZelleApiService, SessionState, RtpStarter and GetRiskStatusUseCase. get resolves each provider
 * once per call in that order. The static provideFacade then passes the module result through the
 * same null check as every factory here, so a null interactor stops provisioning immediately.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.mapping.SessionState;
import app.mapping.ZelleApiService;
import app.zelle.core.ZelleDecider;
import app.zelle.presenter.RtpStarter;
import zelle.sms2.GetRiskStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacadeFactory implements Factory<ZelleDecider> {
  private final ZelleModule module;

  private final Provider<ZelleApiService> clientProvider;

  private final Provider<SessionState> apiProvider;

  private final Provider<RtpStarter> storeProvider;

  private final Provider<GetRiskStatusUseCase> cacheProvider;

  public FacadeFactory(ZelleModule module, Provider<ZelleApiService> clientProvider,
      Provider<SessionState> apiProvider, Provider<RtpStarter> storeProvider,
      Provider<GetRiskStatusUseCase> cacheProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static FacadeFactory create(ZelleModule module, Provider<ZelleApiService> clientProvider,
      Provider<SessionState> apiProvider, Provider<RtpStarter> storeProvider,
      Provider<GetRiskStatusUseCase> cacheProvider) {
    return new FacadeFactory(module, clientProvider, apiProvider, storeProvider, cacheProvider);
  }

  /**
   * The parameter names differ from the provider field names, but the types fix which value goes
   * where.
   */
  public static ZelleDecider provideFacade(ZelleModule module, ZelleApiService client,
      SessionState api, RtpStarter store, GetRiskStatusUseCase cache) {
    return Preconditions.checkNotNullFromProvides(module.provideZelleInteractor(client, api, store, cache));
  }

  @Override
  public ZelleDecider get() {
    // Each call builds a new ZelleDecider unless the module or the incoming providers reuse
    // instances.
    return provideFacade(module, clientProvider.get(), apiProvider.get(), storeProvider.get(), cacheProvider.get());
  }
}
