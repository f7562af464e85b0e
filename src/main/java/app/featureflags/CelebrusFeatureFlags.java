/*
 * Exposes the single static BoolFlag keyed "FF_celebrus_analytics" through INSTANCE, and every
 * getter call returns that one object.
 */
package app.featureflags;

public final class CelebrusFeatureFlags {
    public static final CelebrusFeatureFlags INSTANCE = new CelebrusFeatureFlags();

    private static final BoolFlag celebrusAnalytics = new BoolFlag("FF_celebrus_analytics", false);

    private CelebrusFeatureFlags() {}

    public final BoolFlag getCelebrusAnalytics() { return celebrusAnalytics; }
}
