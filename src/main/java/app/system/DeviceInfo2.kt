/*
 * Holds device and session values in one object. It covers a device insight collection retried
 * once, a GUID looked up per username in secure preferences, and a URL-encoded device token.
 * Several other fields are fixed or ignore writes. guid stays null until loadGuid runs.
 */
package app.system

import android.content.Context
import android.text.TextUtils
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.welnoren.mobile.telranix.android.TelraNixAndroid
import com.welnoren.mobile.telranix.TelraNixCollectorException
import app.account.support.Logger
import app.account.support.StringUtils
import app.connection2.WebService
import app.format.IpAddressUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

object DeviceInfo2 {

    private val TAG = DeviceInfo2::class.java.simpleName
    /**
     * Only this object sets it, through loadGuid.
     */
    var guid: String? = null
        private set
    var sessionId: String? = null

    /**
     * Collects the 41p device insight payload, collecting again when the first result is empty or "null".
     * */
    fun collectTelraNix(context: Context): String? {
        // This stays null when either collect throws, so callers get null instead of an exception.
        var telraNixValue: String? = null
        try {
            val telraNixCollector = TelraNixAndroid(context)
            telraNixValue = telraNixCollector.collect()
            // There is only one retry, and its result is returned even if still empty or "null".
            if (telraNixValue.isNullOrEmpty() || telraNixValue.equals("null", true)) {
                telraNixValue = telraNixCollector.collect()
            }
        } catch (e: TelraNixCollectorException) {
            Logger.error("getTelraNixPayload", "Unable to retrieve 41p payload", e)
        } catch (ex: Exception) {
            Logger.error("getTelraNixPayload", "Issues while retrieving 41p payload", ex)
        }
        return telraNixValue
    }

    /**
     * This is read once at object initialization through the getter below, so later address
     * changes are not reflected.
     */
    val installationId: String = ipAddressLocal

    /**
     * Local IP address as a string.
     */
    private val ipAddressLocal: String
        get() = IpAddressUtil.getLocalIpAddress(true)


    var deviceName: String = ""
        set(value) {
            // The value is ignored.
        }

    val platform: String = ""

    /**
     * Computed on every read, unlike the fixed empty platform, deviceModel and osVersion.
     */
    val deviceId: String
        get() = StringUtils.getDeviceId()

    var deviceType: String? = null

    val deviceModel: String = ""

    val osVersion: String = ""

    /**
     * URL-encoded device token, or an empty string when there is none.
     */
    val userAgent: String
        get() {
            var userAgent = ""

            val deviceToken = WebService.getDeviceToken()
            // With no token the result is empty. If encoding fails, the raw token is returned.
            if (deviceToken != null) {
                userAgent = deviceToken

                try {
                    userAgent = URLEncoder.encode(userAgent, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    Logger.error(TAG, e.message)
                }

            }

            return userAgent
        }

    fun loadGuid(username: String?) {
        val prefStore = SecurePreferences.getInstance(AllyBankApplication.getAppContext())
        // Lowercasing with Locale.ENGLISH keeps the key independent of the device language, so one
        // username always maps to the same stored entry.
        val usernameKey = StringUtils.maskUsername(username).lowercase(Locale.ENGLISH) + "GUID_1"
        // Load Stored Device GUID
        guid = prefStore.getString(usernameKey, null)
        // If no guid was present, generate a new one
        if (TextUtils.isEmpty(guid))
            guid = StringUtils.generateGuid()
    }

    var userId: String? = null
}
