package app.oblanex.service;

import android.os.IBinder;
import android.os.IInterface;

final class ConnectedRunnable extends TaskRunnable {

  final ServiceConnectionImpl owner;
  final IBinder binder;

  /**
   * Creates a local task that finalizes setting up the Asset Module Service.
   */
  ConnectedRunnable(ServiceConnectionImpl owner, IBinder binder) {
    this.owner = owner;
    this.binder = binder;
  }

  @Override
  public final void doRun() {
    // The service must be set before the queued tasks below run, since they call through it.
    this.owner.owner.service = (IInterface) this.owner.owner.binderConverter.convert(this.binder);
    AssetModuleServiceConnection.onConnected(this.owner.owner);

    AssetModuleServiceConnection.notifyStateChanged(this.owner.owner);

    // Run the tasks queued while the service was not connected.
    for (Runnable onConnect : this.owner.owner.pendingTasks) {
      onConnect.run();
    }

    // Cleared after the loop so no queued task runs twice.
    this.owner.owner.pendingTasks.clear();
  }
}
