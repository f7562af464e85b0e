/*
 * Builds a FeatureFlagsModule from the app component by returning the StatusTrackerComponent that
 * initAndGet3 yields for it.
 */
package app.status.resources

import app.di2.AppComponent
import savings.injection.StatusTrackerComponent

interface FeatureFlagsModule {

    companion object {
        fun create(coreComponent: AppComponent): FeatureFlagsModule {
            val statusTrackerComponent = StatusTrackerComponent.initAndGet3(coreComponent)
            return statusTrackerComponent
        }
    }
}
