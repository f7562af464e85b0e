package app.net;

/**
 * Backoff with jitter algorithm.
 *
 * When grown, the delay increases exponentially up to the maximum delay,
 * with an optional random jitter applied to each computed delay.
 *
 */
public class Backoff {

    private int currentDelay;
    private final int initialDelay;
    private final int maxDelay;
    private final int maxElapsed;
    private final double multiplier;
    private final double jitter;

    private long startTime;
    private long nextDelay;
    private int attempts;


    /**
     * Builder for the {@link Backoff} class.
     */
    public static class Builder {

        /** Initial delay for first request. */
        int initialDelay = 500;

        /** Amount of jitter to introduce to the delay. */
        double jitter = 0.0;

        /** Multiplier for each subsequent delay. */
        double multiplier = 1.5;

        /** Maximum delay. */
        int maxDelay = 60000;    // in millis

        /** Maximum amount of elapsed time before aborting. */
        int maxElapsed = 60000 * 15;  // in millis

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setMaxElapsed(int maxElapsed) {
            this.maxElapsed = maxElapsed;
            return this;
        }

        public Builder setMaxDelay(int maxDelay) {
            this.maxDelay = maxDelay;
            return this;
        }

        public Builder setMultiplier(double multiplier) {
            this.multiplier = multiplier;
            return this;
        }

        public Backoff build() {
            return new Backoff(this);
        }
    }


    /**
     * nanoTime is monotonic, so wall-clock changes do not affect elapsed time; dividing by
     * 1,000,000 gives milliseconds.
     */
    private long elapsedMillis() {
        return (System.nanoTime() - startTime) / 1000000;   // convert from nanos
    }


    /**
     * Picks a value around currentDelay within plus or minus jitter times currentDelay and
     * truncates it, in millis. With jitter 0 and delay 500 this returns 500.
     */
    private long computeDelay(double jitter, double randomNumber, int currentDelay) {
        double maxDeviation = currentDelay * jitter;
        double minDelay = currentDelay - maxDeviation;
        double maxDelay = currentDelay + maxDeviation;
        double next = minDelay + (randomNumber * (maxDelay - minDelay + 1));
        return (int)next;
    }


    private void grow() {
        // Dividing maxDelay by the multiplier keeps the multiply from going past maxDelay: with
        // 60000 and 1.5, any delay of 40000 or more is set straight to 60000.
        if (this.currentDelay >= this.maxDelay / this.multiplier) {
            this.currentDelay = this.maxDelay;
        }
        else {
            // Compound assignment casts the double product back to int, so 500 * 1.5 becomes 750.
            this.currentDelay *= this.multiplier;
        }
    }


    /**
     * Increment the delay to the next iteration.
     */
    public void advance() {
        // After maxElapsed, nextDelay is -1 and attempts is 0 until reset() restarts the clock.
        if (elapsedMillis() > this.maxElapsed) {
            this.attempts = 0;
            this.nextDelay = -1;
            return;
        }

        // add random jitter to the delay
        this.nextDelay = computeDelay(this.jitter, Math.random(), this.currentDelay);

        // The check compares nextDelay and maxDelay, both in millis.
        if (this.nextDelay >= this.maxDelay) {
            // if the next delay reaches the max delay, just give up
            this.attempts = 0;
            this.nextDelay = -1;
            return;
        }

        this.attempts += 1;
        // Growth happens after nextDelay is chosen, so the first call uses initialDelay.
        grow();
    }


    public long getNextDelay() {
        return this.nextDelay;
    }


    public int getAttempts() {
        return this.attempts;
    }


    /**
     * Reset the {@link Backoff} back to its initial state.
     */
    public void reset() {
        this.currentDelay = this.initialDelay;
        this.startTime = System.nanoTime();
        this.attempts = 0;
        // A nextDelay of 0 means no delay has been computed yet, which keeps it distinct from the
        // -1 that signals giving up.
        this.nextDelay = 0;
    }


    private Backoff(Builder builder) {
        this.initialDelay = builder.initialDelay;
        this.jitter = builder.jitter;
        this.multiplier = builder.multiplier;
        this.maxDelay = builder.maxDelay;
        this.maxElapsed = builder.maxElapsed;
        this.attempts = 0;
        reset();
    }
}
