/*
 * Offers callers the fragment factory and banner source without the rest of the insights graph;
 * its holder delegates to InsightsComponent.Holder.
 */
package app.di

import app.di2.AppComponent
import app.insights2.InsightsSource

interface InsightsFacade {
    fun getFragmentFactory(): FragmentProvider
    fun getAdobeBannerPresenter(): InsightsSource
    object InsightsFacadeHolder {
        fun initAndGet(
            coreComponent: AppComponent,
            insightsDependencies: NetworkDependencies
        ): InsightsFacade = InsightsComponent.Holder.initAndGet(coreComponent, insightsDependencies)

        /**
         * Any Throwable from requireInstance, such as the uninitialized case, becomes null.
         */
        fun getOrNull(): InsightsFacade? = try {
            InsightsComponent.Holder.requireInstance()
        } catch (e: Throwable) {
            null
        }

        fun reset(){
            InsightsComponent.Holder.reset()
        }
    }
}
