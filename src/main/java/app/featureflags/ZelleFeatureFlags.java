/*
 * Exposes one BoolFlag keyed "FF_zelle-two-way-sms" through the eager INSTANCE singleton.
 */
package app.featureflags;

public final class ZelleFeatureFlags {
    public static final ZelleFeatureFlags INSTANCE = new ZelleFeatureFlags();

    private static final BoolFlag zelleTwoWaySms = new BoolFlag("FF_zelle-two-way-sms", false);

    private ZelleFeatureFlags() { }

    public final BoolFlag getZelleTwoWaySms() { return zelleTwoWaySms; }
}
