/*
 * Holds start, resume and install counters and passes a null action string to Event.
 */
package uk.co.ixrivan.mobilesdk.event.individual.installCount;

import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class RunCountEvent extends Event {

    private int start;
    private int resume;
    private int install;

    protected RunCountEvent() {
        super(null);
    }
}
