/*
 * Event that carries a result string from a secondary task. Dispatch casts the context to
 * ChainedListener and calls handleSecondaryTaskSuccess, which reads the string through
 * getTaskResult.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class SecondaryTaskSuccessEvent extends BaseEvent {

    private String taskResult;

    public SecondaryTaskSuccessEvent(String result) {
        super("SecondaryTaskSuccessEvent");
        this.taskResult = result;
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleSecondaryTaskSuccess(this);
    }

    public String getTaskResult(){
        return this.taskResult;
    }
}
