/*
 * Declares the Dagger graph for insights, built from InsightsModule on top of the app and network
 * dependency components, with injection entry points and the facade getters. Holder keeps one
 * process-wide instance: initAndGet builds and stores it, requireInstance reads it, and reset
 * drops it so the next initAndGet builds anew.
 */
package app.di

import app.di2.AppComponent
import app.inject3.TeaserPresenter
import dagger.Component

@Component(
    modules =
        [
            InsightsModule::class,
        ],
    dependencies = [AppComponent::class, NetworkDependencies::class]
)
interface InsightsComponent: InsightsFacade {

    fun createFeatureComponent(module: insights.ui.InsightsComponent.InsightsModule): insights.ui.InsightsComponent

    fun injectPersoneticsInsights(injector: PersoneticsInsightsInjector)

    fun injectFlow(insightsSource: TeaserPresenter)

    object Holder {
        private var instance: InsightsComponent? = null

        fun initAndGet(
            coreComponent: AppComponent,
            insightsDependencies: NetworkDependencies
        ): InsightsComponent {
            // Returns the stored component when present; otherwise builds one while holding a lock
            // on the interface class and caches the result.
            return instance ?: synchronized(InsightsComponent::class.java) {
                app.di.AppComponent.builder()
                    .setNetworkModule(InsightsModule())
                    .setNetworkDependencies(insightsDependencies)
                    .setAppDependencies(coreComponent)
                    .build()
                    .also { instance = it }
            }
        }

        fun requireInstance(): InsightsComponent {
            return instance
                ?: throw IllegalStateException("Component is not initialized. Must call initAndGet() first.")
        }

        fun reset() {
            instance = null
        }
    }
}
