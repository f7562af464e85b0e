/*
 * Supplies the TokenCache from the network module, which takes no inputs. The shared factory lives
 * in a lazily initialized holder. If the module returns a null cache, an exception is thrown
 * instead of returning it.
 */
package app.di14;

import app.oauth.TokenCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoordinatorFactory implements Factory<TokenCache> {
  @Override
  public TokenCache get() {
    return newInstance();
  }

  public static CoordinatorFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenCache newInstance() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenCache());
  }

  private static final class InstanceHolder {
    private static final CoordinatorFactory INSTANCE = new CoordinatorFactory();
  }
}
