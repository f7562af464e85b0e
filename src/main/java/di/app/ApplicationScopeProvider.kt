package di.app

import android.app.Application
import app.account.support.LazyValue
import app.di2.AppComponentProvider

/**
 * Lazily builds the [DashboardComponent] from the application's app component.
 */
object ApplicationScopeProvider: LazyValue<Application, DashboardComponent>({ app ->
    val appComponent = requireNotNull(app as? AppComponentProvider).appComponent
    /**
     * Fails with IllegalArgumentException if the application does not implement
     * AppComponentProvider.
     */
    DaggerDashboardComponent.builder().create(appComponent)
})
