package app.login3

import com.dralevan.feature_login.model.LoginBanner
import com.dralevan.feature_login.model.LoginPriority

/**
 * Loads the log-in screen's banner box and login-priority box from Adobe Target; either result is
 * null when its box gave no content.
 */
interface LoginInteractor {
    fun getAdobeLoginObjects(
        bannerBoxName: String,
        loginPriorityBoxName: String,
        onResult: (LoginBanner?, LoginPriority?) -> Unit
    )
}
