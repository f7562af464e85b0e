package app.oblanex.service;

/**
 * Clears the owner's service so later calls are queued until a reconnect.
 */
final class DisconnectedRunnable extends TaskRunnable {

  final ServiceConnectionImpl owner;

  /**
   * Creates a local task that runs when the Asset Module Service disconnects.
   */
  DisconnectedRunnable(ServiceConnectionImpl owner) {
    this.owner = owner;
  }

  @Override
  public final void doRun() {
    // The disconnect hook runs while service still holds the old reference; listeners are notified
    // only after it is cleared.
    AssetModuleServiceConnection.onDisconnected(this.owner.owner);

    this.owner.owner.service = null;
    AssetModuleServiceConnection.notifyStateChanged(this.owner.owner);
  }
}
