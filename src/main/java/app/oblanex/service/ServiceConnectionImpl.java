/*
 * Forwards binder connect and disconnect events to the owning connection. It logs each event and
 * posts a ConnectedRunnable or DisconnectedRunnable, which updates the owner's service and runs or
 * clears its pending tasks.
 */
package app.oblanex.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionImpl implements ServiceConnection
{

  final AssetModuleServiceConnection owner;

  ServiceConnectionImpl(AssetModuleServiceConnection owner) {
    this.owner = owner;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    this.owner.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name);
    this.owner.post(new ConnectedRunnable(this, binder));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    this.owner.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
    this.owner.post(new DisconnectedRunnable(this));
  }
}
