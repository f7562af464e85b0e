/*
 * Builds the ApplicationService by taking the AppComponent from an Application that implements
 * AppComponentProvider and passing it to Analytics.factory().
 */
package network.di

import android.app.Application
import app.di2.AppComponent
import app.di2.AppComponentProvider

/**
 * Builds the [ApplicationService] from the application's [AppComponent].
 */
internal object ApplicationServiceCreator : (Application) -> ApplicationService {
    override fun invoke(app: Application): ApplicationService {
        // An Application that is not an AppComponentProvider, or whose appComponent is null,
        // throws IllegalArgumentException and nothing is built.
        val component: AppComponent = (app as? AppComponentProvider)
            ?.appComponent
            ?: throw IllegalArgumentException("Required value was null.")
        return Analytics.factory().create(component)
    }
}
