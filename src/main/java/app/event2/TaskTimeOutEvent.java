/*
 * Event that wraps a timed-out Subscription and goes to ChainedListener.handleTaskTimeOut on
 * dispatch. The handler can get the task's id or fail the task through abortWithTimeout.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;
import messaging.flow.ConnectionStep;
import subscriptions.Subscription;

import java.util.concurrent.TimeoutException;

public class TaskTimeOutEvent extends BaseEvent {

    private final Subscription task;

    public TaskTimeOutEvent(final Subscription task) {
        super("TaskTimeOutEvent");

        this.task = task;
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleTaskTimeOut(this);
    }

    /**
     * Reports the timeout to the subscription's own listener as a failure at CLOSING_SOCKET, with
     * a new TimeoutException. The task must be non-null.
     */
    public void abortWithTimeout() {
        task.getListener().onFailure(ConnectionStep.CLOSING_SOCKET, new TimeoutException());
    }

    public String getTaskId() {
        return this.task.getId();
    }
}
