/*
 * Supplies the app's CoreBankSettings values as one shared object. appId and brandCode are
 * settable fields, while the phones, URLs, version and environment flags are read from
 * EnvironmentSettings on every access and are not cached, so they reflect that source at call
 * time. applicationName follows brandCode, and userIdentifier reads the current AppSession each
 * time it is asked.
 */
package com.dralevan.MobileBanking.managers

import app.auth3.AppSession
import app.user.CoreBankSettings

internal object MobileAppConfig : CoreBankSettings {
    override var appId: String = "YOUR_APP_ID"
    /**
     * Because applicationName reads this each time, assigning a new brandCode also changes the
     * name sent to the log-in service.
     */
    override var brandCode: String = "MBL"
    override val bankPhone: String
        get() = EnvironmentSettings.getBankPhone()
    override val appVersion: String
        get() = EnvironmentSettings.getAppVersion()
    override val idmPath: String
        get() = EnvironmentSettings.getIdmPath()
    override val idmUrl: String
        get() = EnvironmentSettings.getIdmUrl()
    override val cmsCommonUrl: String
        get() = EnvironmentSettings.getCmsCommonUrl()
    override val bankIntPhone: String
        get() = EnvironmentSettings.getBankIntPhone()
    override val cmsUrl: String
        get() = EnvironmentSettings.getCmsUrl()
    override val environment: String
        get() = EnvironmentSettings.environment
    override val isProd: Boolean
        get() = EnvironmentSettings.isProd()
    override val storefrontUrl: String
        get() = EnvironmentSettings.getStorefrontUrl()
    /**
     * baseUrl returns the customers URL from EnvironmentSettings.
     */
    override val baseUrl: String
        get() = EnvironmentSettings.getCustomersUrl()
    /**
     * The device type set at start (brandCode), sent to the log-in service.
     */
    override val applicationName: String
        get() = brandCode
    /**
     * The signed-in user's name from the session's log-in response; blank before log-in.
     */
    override val userIdentifier: String
        get() = AppSession.getInstance().authManager?.sessionResponse?.userName ?: ""
}
