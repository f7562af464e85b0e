/*
 * Holds the BoolFlag keyed "FF_call_wait_time_apigee", built with false, and hands out that same
 * static object through the INSTANCE singleton.
 */
package app.featureflags;

public final class CallWaitTimeFeatureFlags {
    public static final CallWaitTimeFeatureFlags INSTANCE = new CallWaitTimeFeatureFlags();

    private static final BoolFlag callWaitTimeApigee = new BoolFlag("FF_call_wait_time_apigee", false);

    private CallWaitTimeFeatureFlags() {}

    public final BoolFlag getCallWaitTimeApigee() { return callWaitTimeApigee; }
}
