package subscriptions;

public abstract class ConnectionTask extends TaskBase {
    /**
     * Only notifyResult checks this listener for null. The other tasks call it directly, so it
     * must be set before execute.
     */
    protected TaskCallback listener;

    public TaskCallback getListener() {
        return listener;
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public TaskBase setListener(TaskCallback listener) {
        this.listener = listener;
        return this;
    }

    public void notifyResult(boolean successResult) {
        if(listener!=null) {
            listener.onResult(successResult);
        }
    }

    //The name of the subclass task
    public abstract String getName();

    /**
     * Whether the task runs in the background.
     */
    public boolean isBackground(){
        return false;
    }
}
