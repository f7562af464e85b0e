/*
 * Exposes one BoolFlag keyed "FF_overdraft_alert_management", built with false, through the eager
 * INSTANCE singleton's getter.
 */
package app.featureflags;

public final class OverdraftFeatureFlags {
    public static final OverdraftFeatureFlags INSTANCE = new OverdraftFeatureFlags();

    private static final BoolFlag overdraftAlertManagement = new BoolFlag("FF_overdraft_alert_management", false);

    private OverdraftFeatureFlags() { }

    public final BoolFlag getOverdraftAlertManagement() { return overdraftAlertManagement; }
}
