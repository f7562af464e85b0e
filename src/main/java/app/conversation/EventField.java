package app.conversation;

/**
 * The participant side of a conversation, kept for the target it was opened for
 * (written from its use in ConversationInfo): the countdown to the answer the participant awaits.
 * Times are in milliseconds; offset is the server-to-device clock offset (device time = server time
 * + offset, as ConversationStore applies it), serverTime a time on the server's clock, now / now1
 * readings of the device clock.
 */
public class EventField {
    private final String targetId;
    /** The device time the answer is due at; -1 while no countdown runs. */
    private long dueAt = -1L;
    /** The wait that was left when the countdown was paused; -1 while it is not paused. */
    private long remainingAtPause = -1L;

    public EventField(String targetId) {
        this.targetId = targetId;
    }

    /**
     * The wait until an answer due at serverTime (server clock) is due, counted from the later of the
     * device readings now and now1; 0 once it is due.
     */
    public long calculateDelay(String targetId, long offset, long now, long now1, long serverTime) {
        long due = serverTime + offset;
        return Math.max(0L, due - Math.max(now, now1));
    }

    /**
     * Sets the countdown to an answer due at serverTime (server clock); a paused countdown stays paused
     * with the wait left from now.
     */
    public void updateTiming(String targetId, long offset, long now, long serverTime) {
        long due = serverTime + offset;
        if (remainingAtPause != -1L) {
            remainingAtPause = Math.max(0L, due - now);
        } else {
            dueAt = due;
        }
    }

    /** Freezes the countdown, keeping the wait that is left. */
    public void pauseTimer(String targetId) {
        if (dueAt != -1L) {
            remainingAtPause = Math.max(0L, dueAt - System.currentTimeMillis());
            dueAt = -1L;
        }
    }

    /** Stops the running countdown. */
    public void stopTimer() {
        dueAt = -1L;
    }

    /** Drops the pending countdown, running or paused. */
    public void cancel() {
        dueAt = -1L;
        remainingAtPause = -1L;
    }

    /** A closed conversation awaits no answer: the countdown ends. */
    public void onConversationClosed() {
        cancel();
    }

    /** Forgets the timing; may be called more than once. */
    public void clear() {
        cancel();
    }

    /** Resets the countdown of the brand's conversation. */
    public void reset(String brandId) {
        cancel();
    }
}
