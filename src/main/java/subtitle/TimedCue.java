package subtitle;

/**
 * Pairs a cue with its start and end times, with no check on their order.
 */
public final class TimedCue {
    public final k80.b_2 cue;
    public final long endTime;
    public final long startTime;

    public TimedCue(k80.b_2 cue2, long startTime2, long endTime2) {
        this.cue = cue2;
        this.startTime = startTime2;
        this.endTime = endTime2;
    }
}
