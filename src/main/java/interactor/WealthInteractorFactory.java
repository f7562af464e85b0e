/*
 * Dagger factory that makes a WealthInteractorImpl from seven dependencies. get() resolves every
 * provider afresh and hands the results to newInstance, so nothing is cached here and each call
 * yields a new interactor. create() wraps the same seven providers into a factory, while
 * newInstance() skips providers and takes ready objects.
 */
package interactor;

import app.wealth.CustomersAPI;
import app.wealth.WealthApi;
import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import wealth.overview.mapper.GoalMapper;
import wealth.overview.mapper.NetWorthMapper;
import wealth.overview.mapper.OverviewMapper;
import wealth.overview.mapper.ProposalsMapper;

/**
 * Builds a new WealthInteractorImpl from the two APIs, the cache and the four mappers on every
 * get().
 */
public final class WealthInteractorFactory implements Factory<WealthInteractorImpl> {
  /**
   * Held unresolved; each provider is asked for its value only inside get(), once per call.
   */
  private final Provider<WealthApi> wealthApiProvider;

  private final Provider<CustomersAPI> customersApiProvider;

  private final Provider<WealthCache> cacheProvider;

  private final Provider<NetWorthMapper> netWorthMapperProvider;

  private final Provider<OverviewMapper> overviewMapperProvider;

  private final Provider<GoalMapper> goalsMapperProvider;

  private final Provider<ProposalsMapper> proposalsMapperProvider;

  public WealthInteractorFactory(Provider<WealthApi> wealthApiProvider,
      Provider<CustomersAPI> customersApiProvider, Provider<WealthCache> cacheProvider,
      Provider<NetWorthMapper> netWorthMapperProvider, Provider<OverviewMapper> overviewMapperProvider,
      Provider<GoalMapper> goalsMapperProvider, Provider<ProposalsMapper> proposalsMapperProvider) {
    this.wealthApiProvider = wealthApiProvider;
    this.customersApiProvider = customersApiProvider;
    this.cacheProvider = cacheProvider;
    this.netWorthMapperProvider = netWorthMapperProvider;
    this.overviewMapperProvider = overviewMapperProvider;
    this.goalsMapperProvider = goalsMapperProvider;
    this.proposalsMapperProvider = proposalsMapperProvider;
  }

  /**
   * Resolves all seven providers in the order newInstance takes them, left to right; a provider
   * that throws ends the call before any interactor is built.
   */
  @Override
  public WealthInteractorImpl get() {
    return newInstance(wealthApiProvider.get(), customersApiProvider.get(), cacheProvider.get(), netWorthMapperProvider.get(), overviewMapperProvider.get(), goalsMapperProvider.get(), proposalsMapperProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers, for code that builds
   * the factory without calling new.
   */
  public static WealthInteractorFactory create(Provider<WealthApi> wealthApiProvider,
      Provider<CustomersAPI> customersApiProvider, Provider<WealthCache> cacheProvider,
      Provider<NetWorthMapper> netWorthMapperProvider, Provider<OverviewMapper> overviewMapperProvider,
      Provider<GoalMapper> goalsMapperProvider, Provider<ProposalsMapper> proposalsMapperProvider) {
    return new WealthInteractorFactory(wealthApiProvider, customersApiProvider, cacheProvider, netWorthMapperProvider, overviewMapperProvider, goalsMapperProvider, proposalsMapperProvider);
  }

  /**
   * Builds the interactor from objects that are already resolved, for callers that hold them
   * without providers; the arguments pass straight through in the order of WealthInteractorImpl's
   * constructor.
   */
  public static WealthInteractorImpl newInstance(WealthApi wealthApi, CustomersAPI customersApi,
      WealthCache cache, NetWorthMapper netWorthMapper, OverviewMapper overviewMapper,
      GoalMapper goalsMapper, ProposalsMapper proposalsMapper) {
    return new WealthInteractorImpl(wealthApi, customersApi, cache, netWorthMapper, overviewMapper, goalsMapper, proposalsMapper);
  }
}
