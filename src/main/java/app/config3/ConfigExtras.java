/*
 * Reads the app id, app version and SDK version from the core context's device info, looking the
 * context up again on each call.
 */
package app.config3;

import app.path.CoreContext;

public final class ConfigExtras {
    public final String getAppId() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getAppId();
    }

    public final String getAppVersion() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getAppVersion();
    }

    public final String getSdkVersion() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getSdkVersion();
    }
}
