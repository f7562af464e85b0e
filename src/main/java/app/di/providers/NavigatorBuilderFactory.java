/*
 * Dagger factory that hands out the ReviewViewActions stored in NavigationModule.NavigatorHolder;
 * provideNavigatorBuilder throws if getFactory yields null, and since it only reads a field, every
 * get returns that same instance.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.transfer2.ReviewView;

public final class NavigatorBuilderFactory implements Factory<ReviewView.ReviewViewActions> {
  private final NavigationModule.NavigatorHolder module;

  public NavigatorBuilderFactory(NavigationModule.NavigatorHolder module) {
    this.module = module;
  }

  public static NavigatorBuilderFactory create(NavigationModule.NavigatorHolder module) {
    return new NavigatorBuilderFactory(module);
  }

  public static ReviewView.ReviewViewActions provideNavigatorBuilder(
      NavigationModule.NavigatorHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFactory());
  }

  @Override
  public ReviewView.ReviewViewActions get() {
    return provideNavigatorBuilder(module);
  }
}
