/*
 * Writes the given component holder into an InjectedActivity's protected component field,
 * replacing whatever it held before.
 */
package app.di.providers;

import app.zelle.di.ZelleComponentHolder;

public final class ComponentFieldInjector {
  public static void injectComponent(InjectedActivity instance, ZelleComponentHolder component) {
    instance.component = component;
  }
}
