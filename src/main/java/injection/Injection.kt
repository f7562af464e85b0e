package injection

import android.app.Activity
import app.injection4.InjectorProvider

/** Injects an activity with the application's dagger injector (app.injection4.InjectorProvider). */
object Injection {

    @JvmStatic
    fun inject(activity: Activity) {
        val application = activity.application
        if (application !is InjectorProvider) {
            throw RuntimeException("${application.javaClass.canonicalName} does not implement ${InjectorProvider::class.java.canonicalName}")
        }
        application.injector.inject(activity)
    }
}

/** The same helper under the name the design library's InjectableActivity uses. */
typealias ActivityInjectionHelper = Injection
