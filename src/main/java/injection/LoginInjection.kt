package injection

import android.app.Application
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.feature_login.LoginActivity

/**
 * Gives the log-in activity its injector, backed by the application's current component (which the
 * application may rebuild, so the injector is not kept).
 */
object LoginInjection {

    @JvmStatic
    fun getInstance(application: Application): ActivityInjector {
        val component = requireNotNull(AllyBankApplication.getComponent()) {
            "AppComponent of ${application.javaClass.name} == null"
        }
        return object : ActivityInjector {
            override fun inject(activity: LoginActivity) {
                component.inject(activity)
            }
        }
    }
}
