/*
 * Collects four BoolFlag constants whose keys share the FF_data-dog prefix: one bare key plus
 * logging, crash-reporting and user-monitoring variants. All are private static fields built with
 * false and read through the INSTANCE singleton's getters.
 */
package app.featureflags;

public final class DataDogFeatureFlags {
    public static final DataDogFeatureFlags INSTANCE = new DataDogFeatureFlags();

    private static final BoolFlag dataDog = new BoolFlag("FF_data-dog", false);
    private static final BoolFlag dataDogLogging = new BoolFlag("FF_data-dog-logging", false);
    private static final BoolFlag dataDogCrashReporting = new BoolFlag("FF_data-dog-crash-reporting", false);
    private static final BoolFlag dataDogUserMonitoring = new BoolFlag("FF_data-dog-user-monitoring", false);

    private DataDogFeatureFlags() {}

    public final BoolFlag getDataDogCrashReporting() { return dataDogCrashReporting; }

    /**
     * Returns the flag with the bare FF_data-dog key, which is a separate object from the three
     * suffixed ones.
     */
    public final BoolFlag getDataDog() { return dataDog; }

    public final BoolFlag getDataDogLogging() { return dataDogLogging; }

    public final BoolFlag getDataDogUserMonitoring() { return dataDogUserMonitoring; }
}
