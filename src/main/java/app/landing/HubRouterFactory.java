package app.landing;

/**
 * Holds the factory type that the component provides to LandingFragment: a
 * LandingFragmentViewModel.Factory (made by HubRouterFactoryModule over the HubRouter).
 */
public final class HubRouterFactory {
  private HubRouterFactory() {
  }

  public interface Builder extends LandingFragmentViewModel.Factory {
  }
}
