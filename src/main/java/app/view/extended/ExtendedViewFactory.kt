/*
 * Builds the store and renderer for the extended booster configuration, taking shared services
 * from the StoreDependencies object and the sync provider.
 */
package app.view.extended

import android.content.Context
import app.convert.StoreDependencies
import app.convert.StoreFactory
import app.render.Renderer
import app.store2.Store
import app.sync.SyncProvider
import app.timing.BoosterPresenter
import app.view.extended.render.ExtendedRenderer
import app.view.extended.state.ExtendedState
import app.view.extended.store.ExtendedStore

object ExtendedViewFactory : StoreFactory<ExtendedState, BoosterPresenter.Configuration.Extended>() {

    /**
     * Each call creates a new ExtendedStore. Unlike the standard store, it also receives
     * repository, preferences, clock and analytics, along with the configuration's store options.
     */
    override fun createStore(context: Context, configuration: BoosterPresenter.Configuration.Extended): Store<ExtendedState> {
        val dependencies = StoreDependencies
        return ExtendedStore(
                dependencies.scope(),
                context,
                dependencies.logger(),
                dependencies.repository(),
                dependencies.preferences(),
                dependencies.clock(),
                dependencies.analytics(),
                SyncProvider.get(),
                configuration.storeOptions())
    }

    /**
     * The renderer takes the configuration's renderer options plus the shared image loader and
     * resources.
     */
    override fun createRenderer(configuration: BoosterPresenter.Configuration.Extended): Renderer {
        val dependencies = StoreDependencies
        return ExtendedRenderer(configuration.rendererOptions(), dependencies.imageLoader(), dependencies.resources())
    }

}
