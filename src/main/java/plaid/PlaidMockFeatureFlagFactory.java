/*
 * Stateless Dagger factory: create returns one shared instance, while get and instance build a new
 * PlaidMockFeatureFlag on every call.
 */
package plaid;

import dagger.internal.Factory;

public final class PlaidMockFeatureFlagFactory implements Factory<PlaidMockFeatureFlag> {
  @Override
  public PlaidMockFeatureFlag get() {
    return instance();
  }

  public static PlaidMockFeatureFlagFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PlaidMockFeatureFlag instance() {
    return new PlaidMockFeatureFlag();
  }

  private static final class SingletonHolder {
    /**
     * The holder class defers creating the shared factory until create first runs.
     */
    private static final PlaidMockFeatureFlagFactory INSTANCE = new PlaidMockFeatureFlagFactory();
  }
}
