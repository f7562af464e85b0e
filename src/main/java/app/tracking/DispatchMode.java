/*
 * Three dispatch modes; isLive is true only for real time, and isPeriodic only for periodic
 * batching.
 */
package app.tracking;

public enum DispatchMode {

    REAL_TIME, BATCHED_PERIODICALLY, BATCHED_MANUALLY;

    public boolean isLive() {
        return this == REAL_TIME;
    }

    public boolean isPeriodic() {
        return this == BATCHED_PERIODICALLY;
    }
}
