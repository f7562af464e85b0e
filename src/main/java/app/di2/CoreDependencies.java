/*
 * Exposes the secure preferences store and DeviceInfo2 as shared core dependencies.
 */
package app.di2;

import app.format.DeviceInfo2;

import com.dralevan.MobileBanking.utilities.SecurePreferences;

public interface CoreDependencies {
    SecurePreferences getUtilities();
    DeviceInfo2 getLogger();
}
