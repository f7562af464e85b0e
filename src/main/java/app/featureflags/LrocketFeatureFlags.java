/*
 * Wraps one BoolFlag behind the INSTANCE singleton; its key starts with lowercase ff_, unlike most
 * keys in this package.
 */
package app.featureflags;

public final class LrocketFeatureFlags {
    public static final LrocketFeatureFlags INSTANCE = new LrocketFeatureFlags();

    private static final BoolFlag lrocketEnabled = new BoolFlag("ff_lrocket_enabled", false);

    private LrocketFeatureFlags() {}

    public final BoolFlag getLrocketEnabled() { return lrocketEnabled; }
}
