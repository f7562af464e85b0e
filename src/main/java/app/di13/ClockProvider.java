/*
 * Supplies the ComponentBuilder returned by AppProviders.INSTANCE.provideComponentBuilder() as a
 * Dagger factory. Both get() and the static provide() reject a null value, and getInstance()
 * returns one shared instance created lazily by a holder class.
 */
package app.di13;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import whatsnew.interactor.ComponentBuilder;

public final class ClockProvider implements Factory<ComponentBuilder> {
  @Override
  public ComponentBuilder get() {
    return provide();
  }

  public static ClockProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ComponentBuilder provide() {
    return Preconditions.checkNotNullFromProvides(AppProviders.INSTANCE.provideComponentBuilder());
  }

  private static final class InstanceHolder {
    private static final ClockProvider INSTANCE = new ClockProvider();
  }
}
