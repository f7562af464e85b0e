/*
 * Base for the event types here; it stores the action string given to the constructor and a time
 * that stays 0 until setTime is called.
 */
package uk.co.ixrivan.mobilesdk.event.individual;

public abstract class Event {

    @SuppressWarnings({"MismatchedReadAndWriteOfArray", "unused"})
    private String a;

    @SuppressWarnings({"MismatchedReadAndWriteOfArray", "unused"})
    private long t;

    public Event(String action) {
        this.a = action;
    }

    @SuppressWarnings("unused")
    public void setTime(long time) {
        this.t = time;
    }
}
