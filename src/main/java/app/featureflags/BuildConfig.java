package app.featureflags;

/**
 * Build constants of this module, as the Android build generates them for the release build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {}
}
