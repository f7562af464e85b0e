package app.oblanex.service;

import com.google.android.play.core.tasks.i;

/**
 * Base class for runnables that correspond to a task, which fails if an exception is thrown.
 */
public abstract class TaskRunnable implements Runnable {

  /**
   * Null when the no-argument constructor is used; failures from such runnables are swallowed.
   */
  private final i<?> task;

  /**
   * Creates a runnable without an associated task.
   */
  TaskRunnable() {
    this.task = null;
  }

  /**
   * Creates a runnable task that fails if an exception is thrown.
   */
  public TaskRunnable(i<?> task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Every Exception thrown by doRun is caught here; Errors still propagate.
    try {
      doRun();
    } catch (Exception e) {
      if (task != null) {
        // Failure is reported to the associated task instead of the executing thread.
        task.d(e);
      }
    }
  }

  /**
   * Do the actual task work to run.
   */
  protected abstract void doRun();

  /**
   * Returns the task associated with this {@code TaskRunnable} instance.
   */
  final i<?> getTask() {
    return task;
  }
}
