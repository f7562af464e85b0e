package di

import app.callbacks2.ResultCallback
import app.debitcard.usecases.DebitCardFeature
import app.debitcard.usecases.EligibilityWithIdUseCase
import app.debitcard.usecases.GetDebitCardsListNetUseCase
import app.debitcard.usecases.GetEligibilityNetUseCase
import app.routing2.Navigator
import com.dralevan.debitcard.ui.DebitCardActivity
import countrylist.CountryListComponent
import debitcardhub.DebitCardHubComponent
import debitcardinfo.DebitCardInfoComponent
import debitcardmethods.DebitCardMethodsComponent
import events.Listener
import internationaltransactions.InternationalTransactionsComponent
import notificationsettings.NotificationSettingsComponent
import orderdebitcard.OrderDebitCardComponent
import reportlost.ReportLostComponent
import selectcountries.SelectCountriesComponent
import transactiondetails.TransactionDetailsComponent
import transactionmethods.TransactionMethodsComponent
import transactions.TransactionsComponent

/**
 * The debit card feature's graph (DaggerDebitCardComponent): the activity's injection, the
 * feature's use cases and the factories of each screen's subcomponent. One graph lives while the
 * debit card task is open; it is built from the feature's application and accounts graphs
 * (DebitCardFeatureApi) on first use and dropped when DebitCardActivity finishes.
 */
interface DebitCardComponent {

    fun inject(activity: DebitCardActivity)

    fun cardKey(): ScreenLauncher<CardKey>

    fun eventKey(): EventField<String>

    fun debitCardFeature(): DebitCardFeature

    fun eligibilityWithIdUseCase(): EligibilityWithIdUseCase

    fun getDebitCardsListNetUseCase(): GetDebitCardsListNetUseCase

    fun getEligibilityNetUseCase(): GetEligibilityNetUseCase

    fun resultCallbackFactory(): ResultCallback.Factory

    fun notificationSettingsComponentFactory(): NotificationSettingsComponent.Factory

    fun debitCardHubComponentFactory(): DebitCardHubComponent.Factory

    fun debitCardInfoComponentFactory(): DebitCardInfoComponent.Factory

    fun navigatorFactory(): Navigator.Factory

    fun transactionMethodsComponentFactory(): TransactionMethodsComponent.Factory

    fun debitCardMethodsComponentFactory(): DebitCardMethodsComponent.Factory

    fun internationalTransactionsComponentFactory(): InternationalTransactionsComponent.Factory

    fun selectCountriesComponentFactory(): SelectCountriesComponent.Factory

    fun countryListComponentFactory(): CountryListComponent.Factory

    fun transactionsComponentFactory(): TransactionsComponent.Factory

    fun transactionDetailsComponent(): TransactionDetailsComponent.Factory

    fun reportLostComponentFactory(): ReportLostComponent.Factory

    fun orderDebitCardComponentFactory(): OrderDebitCardComponent.Factory

    fun listenerFactory(): Listener.Factory

    companion object {

        private var component: DebitCardComponent? = null

        /** The open task's graph, built from the set-up feature on first use. */
        @JvmStatic
        fun getComponent(): DebitCardComponent =
            component ?: requireNotNull(DebitCardFeatureApi.getInstance()).let { feature ->
                DaggerDebitCardComponent.builder()
                    .appComponent(feature.appComponent)
                    .activityModule(feature.accountsComponent)
                    .build()
            }.also { component = it }

        /** Drops the graph, so the next debit card task builds a new one. */
        @JvmStatic
        fun clearComponent() {
            component = null
        }
    }
}
