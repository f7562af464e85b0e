/*
 * Builds the wealth dependency graph from a WealthConfig plus the app and accounts components, and
 * keeps the last built graph in a companion field. initAndGet must run before getComponent, which
 * otherwise logs an error and returns null.
 */
package wealth

import account.di.AccountsComponent
import app.account.support.Logger
import app.di2.AppComponent
import com.dralevan.wealth.ui.activity.WealthActivity
import wealth.navigation.InvestmentDetailFactory

/**
 * Dagger Component which injects the dependencies passed by other modules.
 */
interface WealthComponent : InvestmentDetailFactory {

    /**
     * Fills the activity's injected members from this graph.
     */
    fun inject(activity: WealthActivity)

    /**
     * Companion object to keep the singleton instance of component.
     */
    companion object {

        // Replaced on every initAndGet call, so getComponent returns the most recently built
        // graph.
        private var component: WealthComponent? = null

        fun initAndGet(
            isLinked: Boolean,
            coreComponent: AppComponent,
            accountsDependencies: AccountsComponent,
            investmentId: String
        ): WealthComponent {
            // The config carries isLinked and investmentId, and its status defaults to PROSPECT.
            // The built graph is stored before it is returned.
            return requireNotNull(
                DaggerWealthComponent.builder()
                    .wealthConfig(WealthConfig(isLinked, investmentId))
                    .appComponent(coreComponent)
                    .accountsComponent(accountsDependencies)
                    .build()
                    .also { component = it }
            )
        }

        fun getComponent(): WealthComponent? {
            // Does not build a graph here; callers must handle the null.
            if (component == null)
                Logger.e(
                    "WealthComponent",
                    "ERROR: Component is not initialized. Must call initAndGet() first."
                )
            return component
        }
    }
}
