/*
 * Event named "RunTaskEvent" that carries a task id. Dispatch passes it to
 * ChainedListener.handleRunTask.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class RunTaskEvent extends BaseEvent {

    private int taskId;

    public RunTaskEvent() {
        super("RunTaskEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleRunTask(this);
    }

    /**
     * Appends " #" and the id to the base text, so task 7 adds " #7". An event built with the
     * no-argument constructor shows " #0".
     */
    @Override
    public String toString() {
        return super.toString() + " #" + this.taskId;
    }

    /**
     * Runs the no-argument constructor for the name, then stores only the task id.
     */
    public RunTaskEvent(int taskId, int workerType) {
        this();
        this.taskId = taskId;
    }
}
