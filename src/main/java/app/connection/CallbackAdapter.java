/*
 * Turns a service's success and failure callbacks into events tagged with the service name, and
 * hands them to the state machine through addListener. setUseAlternate picks which success event
 * type later onSuccess calls produce.
 */
package app.connection;

import app.event.Event;
import app.event2.SecondaryTaskSuccessEvent;
import app.event2.TaskFailedEvent;
import app.event2.TaskSuccessEvent;
import app.state2.StateMachine;
import messaging.flow.ConnectionStep;
import subscriptions.Callback;

class CallbackAdapter implements Callback<Exception>
{
    private boolean useAlternate = false;
    private StateMachine eventSink;
    protected String serviceName;

    public CallbackAdapter(StateMachine eventSink, String serviceName)
    {
        this.eventSink = eventSink;
        this.serviceName = serviceName;
    }
    @Override
    public void onSuccess()
    {
        // The flag is read at call time. By default a success yields TaskSuccessEvent, and after
        // setUseAlternate(true) later successes yield SecondaryTaskSuccessEvent.
        Event event = useAlternate ? new SecondaryTaskSuccessEvent(serviceName) : new TaskSuccessEvent(serviceName);
        eventSink.addListener(event);
    }

    @Override
    public void setUseAlternate(boolean value)
    {
        this.useAlternate = value;

    }

    @Override
    public void onFailure(ConnectionStep step, Exception e)
    {
        eventSink.addListener(new TaskFailedEvent(serviceName, step, e));
    }

}
