/*
 * Immutable pairing of a cue with its start and end times; all three fields are public and final.
 */
package subtitle;

public final class TimedCue {
    public final com.google.android.exoplayer2.text.Cue cue;
    public final long endTime;
    public final long startTime;

    public TimedCue(com.google.android.exoplayer2.text.Cue cue2, long startTime2, long endTime2) {
        this.cue = cue2;
        this.startTime = startTime2;
        this.endTime = endTime2;
    }
}
