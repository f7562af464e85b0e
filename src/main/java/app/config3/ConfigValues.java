/*
 * Exposes the device model, OS version, manufacturer, unique id and platform from the core
 * context's device info. Each getter fetches the context again on every call, and nothing is
 * stored here.
 */
package app.config3;

import app.path.CoreContext;

public final class ConfigValues {
    public final String getDeviceModel() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getDeviceModel();
    }

    public final String getOsVersion() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getOsVersion();
    }

    public final String getManufacturer() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getManufacturer();
    }

    public final String getUniqueId() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getUniqueId();
    }

    public final String getPlatform() {
        return CoreContext.Companion.requireInstance().getDeviceInfo().getPlatform();
    }
}
