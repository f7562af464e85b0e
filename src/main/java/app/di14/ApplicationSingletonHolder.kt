/*
 * Supplies an ApiInjector built from the Application's AppComponent; requireNotNull throws unless
 * the Application implements AppComponentProvider.
 */
package app.di14

import android.app.Application
import app.account.support.LazyValue
import app.di2.AppComponent
import app.di2.AppComponentProvider

object ApplicationSingletonHolder : LazyValue<Application, ApiInjector>(
    { context ->
        val component = requireNotNull(context as? AppComponentProvider).appComponent
        val appComponent: AppComponent = component
        ApiComponent.builder().create(appComponent)
    }
)
