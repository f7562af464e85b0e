/*
 * Copies upgrade fields out of a JSON response into a read-only holder. The holder is marked valid
 * unless reading them throws; callers read the values through getters.
 */
package com.dralevan.MobileBanking.authentication;

import android.text.TextUtils;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class AppVersionInfo {

    private boolean valid;
    private String appVersion;
    private String upgradeType;
    private String upgradeMessage;
    private String upgradeUrl;
    private String splash;

    /**
     * valid becomes true only after all five reads finish. An exception sets it false and keeps
     * any fields already assigned.
     */
    public AppVersionInfo(DefaultingJsonObject response) {

        try {
        appVersion = response.optString("appVersion");
        upgradeType = response.optString("upgradeType");
        upgradeMessage = response.optString("upgradeMessage");
        // The JSON key is spelled "upgradeURL", in upper case, unlike the field name.
        upgradeUrl = response.optString("upgradeURL");
        splash = response.optString("splash");
        valid = true;
        } catch (Exception e) {
            valid = false;
        }
    }



    public String getAppVersion() {
        return appVersion;
    }


    public String getSplash() {
        return splash;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }


    /**
     * Null and "" both count as no splash.
     */
    public boolean hasSplash() {
        return !TextUtils.isEmpty(splash);
    }

    public boolean isValid() {
        return valid;
    }


}
