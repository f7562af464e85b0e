/*
 * Declares a factory type with no members of its own. Its companion's create obtains the instance
 * from WealthComponent.initAndGet, which takes the same four arguments but with investmentId moved
 * to the last position.
 */
package wealth.navigation

import account.di.AccountsComponent
import app.di2.AppComponent
import wealth.WealthComponent

interface InvestmentDetailFactory {

    companion object {
        /**
         * Creates an [InvestmentDetailFactory] for the given investment from the app and accounts components.
         */
        fun create(
            isPortfolioManagementEnabled: Boolean,
            investmentId: String,
            coreComponent: AppComponent,
            accountsDependencies: AccountsComponent
        ): InvestmentDetailFactory = WealthComponent.initAndGet(
            isPortfolioManagementEnabled,
            coreComponent,
            accountsDependencies,
            investmentId
        )
    }
}
