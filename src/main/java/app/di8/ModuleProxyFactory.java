/*
 * Supplies SchedulerTransformers from an instance of GsonModule, calling its provideSettingsStore
 * method.
 */
package app.di8;

import app.rx.SchedulerTransformers;

public final class ModuleProxyFactory implements dagger.internal.Factory<SchedulerTransformers> {
  private final GsonModule module;

  public ModuleProxyFactory(GsonModule module) {
    this.module = module;
  }

  public static ModuleProxyFactory create(GsonModule module) {
    return new ModuleProxyFactory(module);
  }

  public static SchedulerTransformers provideSchedulerTransformers(GsonModule proxyInstance) {
    // Unlike the static GsonModule calls elsewhere here, this needs the held module instance.
    return dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance.provideSettingsStore());
  }

  @Override
  public SchedulerTransformers get() {
    return provideSchedulerTransformers(module);
  }
}
