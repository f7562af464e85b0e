/*
 * Dagger component interface that injects the status tracker summary and detail fragments. Its
 * companion holds one shared instance. initAndGet3 builds that instance from the app component
 * when none exists and returns it. The component property returns the stored instance and logs an
 * error when it is still null.
 */
package savings.injection

import app.account.support.Logger
import app.di2.AppComponent
import app.status.resources.FeatureFlagsModule
import app.statustracker.detail.StatusTrackerDetailFragment
import app.statustracker.detail.StatusTrackerSummaryFragment

internal interface StatusTrackerComponent : FeatureFlagsModule {

    fun inject(target: StatusTrackerSummaryFragment)
    fun injectTracker(target: app.statustracker.detail.StatusTrackerDetailFragment)

    companion object ComponentHolder {

        // Null until initAndGet3 first runs, and nothing here resets it.
        private var instance: StatusTrackerComponent? = null

        val component: StatusTrackerComponent?
            get() {
                if (instance == null) {
                    Logger.e("StatusTrackerComponent", "ERROR: Component is not initialized. Must call initAndGet() first.")
                }
                return instance
            }

        fun initAndGet3(coreComponent: AppComponent): StatusTrackerComponent {
            if (instance == null) {
                synchronized(StatusTrackerComponent::class.java) {
                    instance = DaggerSavingsComponent.builder()
                            .statusTrackerModule(StatusTrackerModule())
                            .appComponent(coreComponent)
                            .build()
                }
            }
            return instance!!
        }
    }

}
