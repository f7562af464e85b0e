package app.eav.inject

import app.auth3.AppSession
import com.dralevan.MobileBanking.utilities.SecurePreferences
import javax.inject.Inject

/**
 * Keeps the signed-in user's data (the serialized CIAM user data) in the app's secure preferences, and
 * hands it to the app session, which reads it as the session's log-in response (user name, role).
 */
class UserDataStore @Inject constructor(private val securePreferences: SecurePreferences) {
    fun save(userData: String) {
        securePreferences.edit().putString(KEY, userData).apply()
        AppSession.getInstance().setUserName(userData)
    }

    private companion object {
        const val KEY = "CIAM_USER_DATA"
    }
}
