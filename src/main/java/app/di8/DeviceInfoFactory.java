/*
 * Supplies DeviceInfo2 from AppModule.provideDeviceInfo2 through get() or the static
 * provideDeviceInfo.
 */
package app.di8;

import app.format.DeviceInfo2;

public final class DeviceInfoFactory implements dagger.internal.Factory<DeviceInfo2> {
  private final AppModule module;

  public DeviceInfoFactory(AppModule module) {
    this.module = module;
  }

  public static DeviceInfoFactory create(AppModule module) {
    return new DeviceInfoFactory(module);
  }

  /**
   * Static form; the result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static DeviceInfo2 provideDeviceInfo(AppModule instance) {
    // The factory does not keep the returned DeviceInfo2; each call asks the module again.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo2());
  }

  @Override
  public DeviceInfo2 get() {
    return provideDeviceInfo(module);
  }
}
