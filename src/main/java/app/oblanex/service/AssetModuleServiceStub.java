package app.oblanex.service;

import android.os.IBinder;
import android.os.IInterface;

/** Binder stub for the asset module service. */
public abstract class AssetModuleServiceStub extends BaseStub implements AssetModuleService
{
  /** Returns the local AssetModuleService of the binder, or a proxy for it. */
  public static AssetModuleService asInterface(IBinder binder) {
    // A null binder yields null, not a proxy.
    if (binder == null) {
      return null;
    }
    // In-process callers get the local object directly and skip binder marshalling.
    IInterface iface = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
    if (iface instanceof AssetModuleService) {
      return (AssetModuleService) iface;
    }
    return new AssetModuleServiceProxy(binder);
  }

  /**
   * Passing the service descriptor means queries for it find this object locally.
   */
  protected AssetModuleServiceStub() {
    super("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
  }
}
