package app.di2

import android.app.Application
import app.account.support.LazyValue

/**
 * Singleton holder of AppComponentImpl, which is built by Dagger from the app component
 * provided by the application.
 */
object AppComponentHolder : LazyValue<Application, Injector>({ app ->
    requireNotNull(app as? AppComponentProvider).appComponent.let { appComponent ->
        InjectorImpl.builder().create(appComponent)
    }
})
