package injection

import com.dralevan.feature_login.LoginActivity

/**
 * Sets the @Inject fields of the log-in activity (LoginActivity.onCreate gets it from LoginInjection).
 */
interface ActivityInjector {

    fun inject(activity: LoginActivity)
}
