package app.callback2;

import java.util.PriorityQueue;

/**
 * Bounded priority queue of callback timers, ordered by callback time
 */
public class CallbackTimerQueue  {

    /**
     * Capacity must be positive, because PriorityQueue rejects an initial capacity below 1.
     */
    public CallbackTimerQueue(int capacity) {
        this.capacity = capacity;
        timers = new PriorityQueue<CallbackTimerAction>(capacity,
                new CallbackTimeComparator());

    }

    /**
     * The queue size never exceeds capacity. When it is full, the head is dropped even if the new
     * timer fires earlier.
     */
    public synchronized void addTimer(CallbackTimerAction callbackTimerAction) {
        if (timers.size() >= capacity) {
            // when full, drop the timer with the earliest callback time
            timers.remove();
        }

        timers.add(callbackTimerAction);
    }

    public synchronized CallbackTimerAction peekTimer() {
        return timers.peek();
    }

    /**
     * Matches by equals, which this class leaves as identity, so only the same instance is
     * removed.
     */
    public synchronized boolean removeTimer(CallbackTimerAction timer) {
        return timers.remove(timer);
    }

    private final PriorityQueue<CallbackTimerAction> timers;
    private final int capacity;
}
