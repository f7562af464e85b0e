package app.eav.inject

import com.dralevan.MobileBanking.AppController
import javax.inject.Inject

/**
 * The log-in state that the log-in screen sets once the user's role is read: it marks the application logged in.
 */
class LoginStatus @Inject constructor(private val appController: AppController) {
    fun setLoginSuccessful(successful: Boolean) {
        appController.setLoggedIn(successful)
    }
}
