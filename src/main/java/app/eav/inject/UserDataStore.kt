package app.eav.inject

import com.dralevan.MobileBanking.utilities.SecurePreferences
import javax.inject.Inject

/**
 * Keeps the signed-in user's data (the serialized CIAM user data) in the app's secure preferences.
 */
class UserDataStore @Inject constructor(private val securePreferences: SecurePreferences) {
    fun save(userData: String) {
        securePreferences.edit().putString(KEY, userData).apply()
    }

    private companion object {
        const val KEY = "CIAM_USER_DATA"
    }
}
