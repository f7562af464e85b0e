/*
 * Event that carries a task's result string. Dispatch casts the context to ChainedListener and
 * calls handleTaskSuccess, which reads the string through getResult.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class TaskSuccessEvent extends BaseEvent {

    private String result;

    public TaskSuccessEvent(String result) {
        super("TaskSuccessEvent");
        this.result = result;
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleTaskSuccess(this);
    }

    public String getResult() {
        return this.result;
    }
}
