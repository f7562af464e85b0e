package mfastatus

import org.json.JSONException
import org.json.JSONObject

/** Tells an MFA status payload (a JSON object with an "mfaStatus" field, MFAStatusData) from other prompt payloads. */
object MfaStatusParser {
    @JvmStatic
    fun isMfaStatus(payload: String?): Boolean {
        if (payload.isNullOrBlank()) return false
        return try {
            JSONObject(payload).has("mfaStatus")
        } catch (e: JSONException) {
            false
        }
    }
}
