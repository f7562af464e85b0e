/*
 * Three window durations in milliseconds: five seconds for SMALL, fifteen for MEDIUM and sixty for
 * LARGE.
 */
package app.timing;

public enum WindowSize {
    SMALL(5_000L), MEDIUM(15_000L), LARGE(60_000L);

    private final long windowDurationMs;

    WindowSize(long windowDurationMs) {
        this.windowDurationMs = windowDurationMs;
    }

    public final long getWindowDurationMs$dd_sdk_android_release() {
        return this.windowDurationMs;
    }
}
