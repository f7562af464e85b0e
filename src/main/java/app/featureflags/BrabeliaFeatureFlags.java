/*
 * Exposes one BoolFlag keyed "FF_brabelia_surveys" through the eager INSTANCE singleton, and the
 * private constructor blocks any other instance.
 */
package app.featureflags;

public final class BrabeliaFeatureFlags {
    public static final BrabeliaFeatureFlags INSTANCE = new BrabeliaFeatureFlags();

    private static final BoolFlag brabeliaSurveys = new BoolFlag("FF_brabelia_surveys", false);

    private BrabeliaFeatureFlags() { }

    public final BoolFlag getBrabeliaSurveys() { return brabeliaSurveys; }
}
