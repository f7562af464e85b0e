package app.eav.inject

import android.app.Application
import com.dralevan.MobileBanking.AllyBankApplication

/** Hands screens the main application's component, which they cast to the injector they need. */
class MainApplicationServiceFactory private constructor() {

    fun get(application: Application): Any? = AllyBankApplication.getComponent()

    companion object {
        @JvmStatic
        val instance = MainApplicationServiceFactory()
    }
}
