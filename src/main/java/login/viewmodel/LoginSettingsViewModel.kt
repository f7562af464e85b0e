/*
 * View model that keeps the login settings form in LiveData and an in-memory flag for whether a
 * notification was shown. The logout-notification setting is instead read from and written to
 * SecurePreferences under one key, using the Context passed to each call, so it outlives the view
 * model while the flag does not.
 */
package login.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.feature_login.model.StandardFormData

class LoginSettingsViewModel : ViewModel() {

    private val _loginSettings = MutableLiveData<StandardFormData>()
    val loginSettings: LiveData<StandardFormData>
        get() = _loginSettings

    private var notificationShown: Boolean = false

    fun setLoginSettings(loginSettingsInfo: StandardFormData) {
        _loginSettings.value = loginSettingsInfo
    }

    fun isNotificationShown(): Boolean {
        return notificationShown
    }

    fun setNotificationShown(shown: Boolean) {
        notificationShown = shown
    }

    fun isLogoutNotificationEnabled(context: Context): Boolean {
        val securePrefs = SecurePreferences.getPreferences(context)
        // Returns false when the key has never been written.
        return securePrefs.getBoolean(LOGOUT_KEY, false)
    }

    fun setLogoutNotificationEnabled(context: Context, enabled: Boolean) {
        val securePrefs = SecurePreferences.getPreferences(context)
        val editor = securePrefs.edit()
        editor.putBoolean(LOGOUT_KEY, enabled)
        editor.commit()
    }

    companion object {
        private const val LOGOUT_KEY = "logoutNotification"
    }
}
