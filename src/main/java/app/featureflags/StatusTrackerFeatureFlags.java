/*
 * Exposes one BoolFlag through the INSTANCE singleton; its key
 * "FF_Status_Tracker_ACH_Filter_Enabled" uses mixed case, unlike the other keys here.
 */
package app.featureflags;

public final class StatusTrackerFeatureFlags {
    public static final StatusTrackerFeatureFlags INSTANCE = new StatusTrackerFeatureFlags();

    private static final BoolFlag statusTrackerAchFilterEnabled = new BoolFlag("FF_Status_Tracker_ACH_Filter_Enabled", false);

    private StatusTrackerFeatureFlags() {
    }

    public final BoolFlag getStatusTrackerAchFilterEnabled() {return statusTrackerAchFilterEnabled;}
}
