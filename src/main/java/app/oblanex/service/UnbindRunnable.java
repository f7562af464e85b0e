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
      // Listeners are notified before service is cleared, so they still see the old reference.
      this.owner.context.unbindService(this.owner.connection);
      AssetModuleServiceConnection.notifyStateChanged(this.owner);
      this.owner.service = null;
      AssetModuleServiceConnection.onUnbound(this.owner);
    }
  }
}
