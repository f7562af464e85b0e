/*
 * Exposes the single BoolFlag keyed "FF_wealth-management", built with false, through the INSTANCE
 * singleton's getter.
 */
package app.featureflags;

public final class WealthManagementFeatureFlags {
    public static final WealthManagementFeatureFlags INSTANCE = new WealthManagementFeatureFlags();

    private static final BoolFlag wealthManagement = new BoolFlag("FF_wealth-management", false);

    private WealthManagementFeatureFlags() { }

    public final BoolFlag getWealthManagement() { return wealthManagement; }
}
