/*
 * Dagger factory for PopManager: get() delegates to the static providePopManager, which asks
 * PopModule2 on every call and rejects a null result.
 */
package app.zelle2;

import app.auth3.PopManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the session's PopManager through PopModule2.
 */
public final class PopManagerFactory implements Factory<PopManager> {
  private final PopModule2 module;

  public PopManagerFactory(PopModule2 module) {
    this.module = module;
  }

  public static PopManagerFactory create(PopModule2 module) {
    return new PopManagerFactory(module);
  }

  public static PopManager providePopManager(PopModule2 module) {
    // checkNotNullFromProvides throws when the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.providePopManager());
  }

  @Override
  public PopManager get() {
    return providePopManager(module);
  }
}
