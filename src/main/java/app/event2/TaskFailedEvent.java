/*
 * Event that describes a failed task by its name, the ConnectionStep it failed at and the
 * exception raised. Dispatch hands it to ChainedListener.handleTaskFailed, which reads these
 * values through the getters.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;
import messaging.flow.ConnectionStep;

public class TaskFailedEvent extends BaseEvent {

    /**
     * All three fields are set once in the constructor. Nothing checks them for null.
     */
    private final String taskName;
    private final ConnectionStep reason;
    private final Exception exception;

    public TaskFailedEvent(final String taskName,
                           final ConnectionStep reason,
                           final Exception exception) {
        super("TaskFailedEvent");
        this.taskName = taskName;
        this.reason = reason;
        this.exception = exception;
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleTaskFailed(this);
    }

    public Exception getException() {
        return this.exception;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public ConnectionStep getReason() {
        return this.reason;
    }
}
