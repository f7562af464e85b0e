/*
 * Holds one process-wide target configuration, created lazily with double-checked locking in
 * getInstance. The config stays null until setConfig is called, and until then isConfigured and
 * isTargetEnabled both return false. isTargetEnabled also requires the application's logged-in
 * flag. getConfigString does not read the config; it picks the production or test string resource
 * from the environment settings.
 */
package app.tracking2;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import target.TargetConfig;

public class AdobeTargetConfig {

    private static AdobeTargetConfig instance;
    private TargetConfig config;

    private AdobeTargetConfig() {}

    public static AdobeTargetConfig getInstance() {
        if (instance == null) {
            synchronized (AdobeTargetConfig.class) {
                if (instance == null) {
                    instance = new AdobeTargetConfig();
                }
            }
        }
        return instance;
    }

    public TargetConfig getConfig() {
        return config;
    }

    public String getConfigString(Context context) {
        return context.getString(EnvironmentSettings.isProd()
                ? R.string.adobe_target_config
                : R.string.adobe_target_config_test);
    }

    public boolean isConfigured() {
        return this.config != null && this.config.isConfigured();
    }

    public boolean isTargetEnabled() {
        return this.config != null && this.config.isEnabled()
                && AllyBankApplication.isLoggedInFlag();
    }

    public void setConfig(TargetConfig config) {
        this.config = config;
    }
}
