/*
 * Three base step sizes in milliseconds, from one second for FREQUENT to ten seconds for RARE.
 */
package app.timing;

public enum StepFrequency {
    FREQUENT(1000L), AVERAGE(5000L), RARE(10_000L);

    private final long baseStepMs;

    StepFrequency(long baseStepMs) {
        this.baseStepMs = baseStepMs;
    }
    public final long getBaseStepMs$dd_sdk_android_release() {
        return this.baseStepMs;
    }
}
