/*
 * Dagger factory that asks the held JalbeRoComponent.Module for the screen's JalbeRoView on every
 * get() and throws if the module returns null; proxyGetView does the same for a module instance
 * passed in.
 */
package app.jalbero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BucketsViewFactory implements Factory<JalbeRoView> {
  private final JalbeRoComponent.Module component;

  public BucketsViewFactory(JalbeRoComponent.Module component) {
    this.component = component;
  }

  @Override
  public JalbeRoView get() {
    return Preconditions.checkNotNullFromProvides(component.getView());
  }

  public static BucketsViewFactory create(JalbeRoComponent.Module component) {
    return new BucketsViewFactory(component);
  }

  /** Proxies {@link JalbeRoComponent.Module#getView()}. */
  public static JalbeRoView proxyGetView(JalbeRoComponent.Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
