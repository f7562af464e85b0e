/*
 * FeatureFlag that reads isPlaidMockZensaRio from FeatureManager.INSTANCE on every invoke, keeping
 * no state.
 */
package plaid;

import com.dralevan.lib.featureflags.FeatureManager;

import javax.inject.Inject;

public final class PlaidMockFeatureFlag implements FeatureFlag {
  @Inject
  public PlaidMockFeatureFlag() {
  }

  @Override
  public boolean invoke() {
    return FeatureManager.INSTANCE.isPlaidMockZensaRio();
  }
}
