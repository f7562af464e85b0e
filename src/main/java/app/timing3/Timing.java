/*
 * An immutable pair of start time and duration with value equality, used as the per-phase result
 * in ResourceTimings.
 */
package app.timing3;

final class Timing {
    private final long duration;
    private final long startTime;

    public Timing(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal. Otherwise the other object must be a Timing with equal
        // startTime and duration, and null or any other type is unequal.
        if (this != other) {
            if (other instanceof Timing) {
                if (this.startTime != ((Timing) other).startTime) {
                    return false;
                }
                if (this.duration != ((Timing) other).duration) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        long start = this.startTime;
        // Combines the two Long hashes as 31 * start + duration, so equal Timings always share a
        // hash code.
        int result = (Long.valueOf(start).hashCode() * 31) + Long.valueOf(this.duration).hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Timing(startTime=" + this.startTime + ", duration=" + this.duration + ")";
    }
}
