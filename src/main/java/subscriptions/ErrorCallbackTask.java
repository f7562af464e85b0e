/*
 * Base for tasks that report through a TaskErrorCallback; setCallback returns the task for
 * chaining.
 */
package subscriptions;

public abstract class  ErrorCallbackTask extends TaskBase {
    protected TaskErrorCallback callback;

    public TaskBase setCallback(TaskErrorCallback callback) {
        this.callback = callback;
        return this;
    }

}
