/*
 * Builds the store and renderer for the standard booster configuration from the StoreDependencies
 * object and the sync provider.
 */
package app.view.standard

import android.content.Context
import app.convert.StoreDependencies
import app.convert.StoreFactory
import app.render.Renderer
import app.store2.Store
import app.sync.SyncProvider
import app.timing.BoosterPresenter
import app.view.standard.render.StandardRenderer
import app.view.standard.state.StandardState
import app.view.standard.store.StandardStore

object StandardViewFactory : StoreFactory<StandardState, BoosterPresenter.Configuration.Standard>() {

    /**
     * StandardStore gets only the scope, context, logger, sync provider and the configuration's
     * store options, and a new one is made on each call.
     */
    override fun createStore(context: Context, configuration: BoosterPresenter.Configuration.Standard): Store<StandardState> {
        val dependencies = StoreDependencies
        return StandardStore(
                dependencies.scope(),
                context,
                dependencies.logger(),
                SyncProvider.get(),
                configuration.storeOptions())
    }

    /**
     * The renderer is built from the configuration's renderer options, the image loader and
     * resources.
     */
    override fun createRenderer(configuration: BoosterPresenter.Configuration.Standard): Renderer {
        val dependencies = StoreDependencies
        return StandardRenderer(configuration.rendererOptions(), dependencies.imageLoader(), dependencies.resources())
    }

}
