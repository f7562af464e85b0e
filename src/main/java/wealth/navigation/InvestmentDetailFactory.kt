package wealth.navigation

import account.di.AccountsComponent
import app.di2.AppComponent
import wealth.WealthComponent2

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
        ): InvestmentDetailFactory = WealthComponent2.create(
            isPortfolioManagementEnabled,
            coreComponent,
            accountsDependencies,
            investmentId
        )
    }
}
