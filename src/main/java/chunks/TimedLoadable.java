/*
 * Stores a start time and calls the overridable initialize hook from its constructor.
 */
package chunks;

public abstract class TimedLoadable implements Loadable {

    private final long startTimeUs;

    public TimedLoadable(long startTimeUs, long endTimeUs) {
        this.startTimeUs = startTimeUs;
        // An override runs before the subclass's own field initializers.
        initialize();
    }

    public void initialize() {
        // Do nothing.
    }

}
