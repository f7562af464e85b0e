package app.oblanex.service;

/**
 * Runs through the owner's task queue, so the unbind is ordered with the connect and disconnect
 * work.
 */
final class UnbindRunnable extends TaskRunnable {

  final AssetModuleServiceConnection owner;

  /**
   * Creates a local task that unbinds the Asset Module Service.
   */
  UnbindRunnable(AssetModuleServiceConnection owner) {
    this.owner = owner;
  }

  @Override
  public final void doRun() {
    // Does nothing when already unbound, so repeated unbind requests are harmless.
    if (owner.service != null) {
      owner.logger.debug("Unbind from service.");
      // Listeners are notified only after service is cleared, so they see the unbound state.
      this.owner.context.unbindService(this.owner.connection);
      this.owner.service = null;
      AssetModuleServiceConnection.notifyStateChanged(this.owner);
      AssetModuleServiceConnection.onUnbound(this.owner);
    }
  }
}
