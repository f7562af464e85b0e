/*
 * Dagger factory that turns the held WealthConfig into a WealthCache through toCache on each get
 * and rejects a null result. DaggerWealthComponent wraps it in DoubleCheck, so toCache runs once
 * per component.
 */
package wealth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.wealth.cache.WealthCache;

public final class WealthConfigFactory implements Factory<WealthCache> {
  private final WealthConfig wealthConfig;

  public WealthConfigFactory(WealthConfig wealthConfig) {
    this.wealthConfig = wealthConfig;
  }

  public static WealthConfigFactory create(WealthConfig wealthConfig) {
    return new WealthConfigFactory(wealthConfig);
  }

  public static WealthCache provide(WealthConfig wealthConfig) {
    return Preconditions.checkNotNullFromProvides(wealthConfig.toCache());
  }

  @Override
  public WealthCache get() {
    return provide(wealthConfig);
  }
}
