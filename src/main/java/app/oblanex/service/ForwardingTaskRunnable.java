package app.oblanex.service;

import com.google.android.play.core.tasks.i;

/**
 * The wrapped runnable is not run here; it is handed to the owner, which may queue it until the
 * service is connected.
 */
final class ForwardingTaskRunnable extends TaskRunnable {

  final AssetModuleServiceConnection owner;
  final TaskRunnable task2;

  /**
   * Creates a task that hands the given runnable to the owning connection.
   */
  ForwardingTaskRunnable(
      AssetModuleServiceConnection owner,
      i<?> task,
      TaskRunnable task2) {
    // An exception from the hand-off fails this task, not task2's.
    super(task);
    this.owner = owner;
    this.task2 = task2;
  }

  @Override
  public final void doRun() {
    AssetModuleServiceConnection.runTask(this.owner, task2);
  }
}
