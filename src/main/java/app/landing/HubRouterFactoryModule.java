/*
 * Wraps a HubRouter in a HubRouterFactory.Builder and exposes it through an InstanceFactory, so
 * every get on the returned provider yields that same wrapper. Impl only forwards the two flags of
 * create to HubRouter.get, which fetches the remaining dependencies.
 */
package app.landing;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

/**
 * Provides the one LandingFragmentViewModel factory built over the assisted factory HubRouter.
 */
public final class HubRouterFactoryModule {
  private HubRouterFactoryModule() {
  }

  public static Provider<HubRouterFactory.Builder> provideFactory(HubRouter delegateFactory) {
    return InstanceFactory.create(new Impl(delegateFactory));
  }

  private static final class Impl implements HubRouterFactory.Builder {
    private final HubRouter delegateFactory;

    Impl(HubRouter delegateFactory) {
      this.delegateFactory = delegateFactory;
    }

    @Override
    public LandingFragmentViewModel create(boolean hasWealthRelationship, boolean isFromWealthModule) {
      return delegateFactory.get(hasWealthRelationship, isFromWealthModule);
    }
  }
}
