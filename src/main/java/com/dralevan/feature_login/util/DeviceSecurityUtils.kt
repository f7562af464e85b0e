/*
 * Helpers for login device checks, plus one process-wide cache. Device data comes from two
 * collectors: a profiler whose JSON output is cut down to three identifiers, and a second
 * collector whose payload is passed through as a string. Both log their failures and fall back to
 * empty strings. Lock-screen and biometric checks query system services and return plain booleans.
 * A per-user GUID is read from secure preferences under the masked username, created and stored
 * when absent, and held in the companion's fields so repeat calls for the same user skip storage.
 */
package com.dralevan.feature_login.util

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.welnoren.mobile.telranix.android.TelraNixAndroid as TelraNixCollector
import com.welnoren.mobile.telranix.TelraNixCollectorException as TelraNixException
import deviceprofile.DeviceProfiler
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Properties
import java.util.UUID
import app.account.support.Logger
import org.json.JSONException
import org.json.JSONObject

class DeviceSecurityUtils {

    companion object {

        fun collectRsaData(activity: Activity): Triple<String, String, String> {
            // Stays all empty strings when the profiler output is not valid JSON, so callers get a
            // Triple in every case.
            var rsaData = Triple("", "", "")
            val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            val setUpOptions = Properties()
            setUpOptions.setProperty("Configuration-key", "2")
            setUpOptions.setProperty("Add-timestamp-key", "1")

            // The profiler is initialized, read once and destroyed before any parsing, so it is
            // released even when the JSON below fails to parse.
            val collector = DeviceProfiler.getInstance(activity)

            // Declare that we want to collect and initialize the raw device data portion
            collector.initialize(setUpOptions)

            // Now grab the raw device data we've collected
            val rawDeviceData = collector.collectInfo()

            // Destroy the profiler
            collector.destroy()

            try {
                Logger.log(this, "Collected RSA info $rawDeviceData" )
                val json = JSONObject(rawDeviceData)
                // optString yields an empty string for a missing key, and a SIM_ID of "-1" is also
                // turned into an empty string, so both cases look the same. For example,
                // {"SIM_ID":"-1","WiFiMacAddress":"m"} gives ("", "m", androidId).
                rsaData = Triple(
                        first = json.optString("SIM_ID").let { if (it == "-1") "" else it },
                        second = json.optString("WiFiMacAddress"),
                        third = androidId
                )
            } catch (e: JSONException) {
                Logger.logError(this, e.message, e)
            } finally {
                Logger.log(this, "rsaData: $rsaData")
            }
            return rsaData
        }

        fun isDeviceSecure(context: Context): Boolean {
            // From API 23 the keyguard's own isDeviceSecure answers. Older versions count the
            // device as secure if either the lock_pattern_autolock setting is 1 or the keyguard
            // reports a secure lock.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val keyguardManager =
                        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguardManager.isDeviceSecure
            } else isPatternLockEnabled(context) || isKeyguardSecure2(context)
        }

        private fun isPatternLockEnabled(context: Context): Boolean {
            try {
                // A missing setting throws SettingNotFoundException, which is logged and treated
                // as not enabled.
                if (Settings.Secure.getInt(context.contentResolver,
                                "lock_pattern_autolock") == 1) {
                    return true
                }
            } catch (e: Settings.SettingNotFoundException) {
                Logger.log(this, "Error: $e")
            }
            return false
        }

        private fun isKeyguardSecure2(context: Context): Boolean {
            val keyguardManager =
                    context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return keyguardManager.isKeyguardSecure
        }

        fun canUseBiometrics(context: Context): Boolean {
            val biometricStatus = BiometricManager.from(context).canAuthenticate()
            // Any status other than success, such as no hardware or nothing enrolled, yields
            // false.
            return biometricStatus == BiometricManager.BIOMETRIC_SUCCESS
        }

        fun collectDeviceInfo(context: Context): String {
            var payload = ""
            try {
                val collector = TelraNixCollector(context)
                // Any exception leaves the payload as an empty string, so an empty result means
                // nothing was collected.
                payload = collector.collect()
            } catch (ex: TelraNixException) {
                // Collection failed. Handle it here.
                Logger.logError(this, "Unable to retrieve 41p payload", ex)
            } catch (ex: Exception) {
                // Collection failed. Handle it here.
                Logger.logError(this, "Issues while retrieving 41p payload", ex)
            }
            return payload
        }

        /**
         * Process-wide cache: after the first non-empty result, resolveGuid returns this value
         * while later calls pass the same maskedUsername.
         */
        private var guid: String = ""

        /**
         * The masked username the cached guid belongs to. Asking for a different user reloads from
         * storage and overwrites both fields.
         */
        private var guidUsername: String = ""

        const private val GUID_1 = "GUID_1"

        fun resolveGuid(context: Context, maskedUsername: String): String {
            var storedGlobal = ""
            // Storage is read only on a cache miss. For example, maskedUsername "john******" reads
            // the key "john******GUID_1". If storeGuid fails, it returns "", which is cached as
            // guid; the next call then sees an empty guid and tries again.
            if (guid.isEmpty() || guidUsername != maskedUsername) {
                storedGlobal = SecurePreferences.get(context).getString(maskedUsername+GUID_1, "").toString()
                if (storedGlobal.isEmpty()) {
                    storedGlobal = storeGuid(context, maskedUsername)
                }
                guid = storedGlobal
                guidUsername = maskedUsername
            }
            return guid
        }

        private fun storeGuid(context: Context, username: String): String {
            try {
                val guid = generateUuid()
                // The key joins the username and the GUID_1 constant with no separator, which
                // matches the lookup in resolveGuid.
                SecurePreferences.get(context).edit().putString(username+GUID_1, guid).apply()
                return guid
            } catch (e: Exception) {
                Logger.log(this, e.message)
            }
            return ""
        }

        private fun generateUuid(): String {
            var uuid = try {
                // Sixteen random bytes are hashed by nameUUIDFromBytes into a name-based (version
                // 3) UUID string. If the SHA1PRNG algorithm is unavailable, a random version 4
                // UUID is used instead.
                val secureRandom = SecureRandom.getInstance("SHA1PRNG")
                val array = ByteArray(16)
                secureRandom.nextBytes(array)
                UUID.nameUUIDFromBytes(array).toString()
            } catch (ex: NoSuchAlgorithmException) {
                Logger.log(this, ex.message)
                UUID.randomUUID().toString()
            }
            return uuid
        }

        /**
         * Keeps the first four characters, e.g. "johnsmith" becomes "john******". Shorter input
         * keeps what it has.
         */
        fun maskUsername(input: String): String {
            // Empty input returns an empty string rather than six asterisks.
            return if (input.isNullOrEmpty()) {
                ""
            } else {
                return input.take(4) + "******"
            }
        }
    }
}
