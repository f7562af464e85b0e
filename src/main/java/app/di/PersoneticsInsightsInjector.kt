/*
 * Field-injects the Personetics repository at construction; constructing it before initAndGet
 * throws.
 */
package app.di

import app.insights.ItemRepository
import javax.inject.Inject

class PersoneticsInsightsInjector {
    init {
        InsightsComponent.Holder.requireInstance().injectPersoneticsInsights(this)
    }

    @Inject
    lateinit var personeticsInteractor: ItemRepository
}
