package di

import android.content.Context
import android.content.Intent
import account.di.AccountsComponent
import app.debitcard.data.DebitCardRepository
import app.debitcard.data.DebitCardRepositoryImpl
import app.debitcard.usecases.DebitCardFeature
import app.debitcard.usecases.DebitCardTaskIntentUseCaseImpl
import app.debitcard.usecases.EligibilityUseCaseImpl
import app.debitcard.usecases.GetDebitCardsListNetUseCase
import app.debitcard.usecases.GetDebitCardsListNetUseCaseImpl
import app.debitcard.usecases.GetEligibilityNetUseCaseImpl
import app.di2.AppComponent
import app.flow.FlowType
import debitcard.datasource.DebitCardRemoteDataSourceImpl
import debitcard.network.DebitCardApi
import debitcard.support.CardPhoneNumbers

/**
 * Entry point of the debit-card feature for the rest of the app: its use cases (cards list,
 * order eligibility) and the intents that open its screen. One instance for the app, made by
 * create() and kept until the process ends.
 */
class DebitCardFeatureApi private constructor(
    val bankPhone: String,
    val bankIntPhone: String,
    /** The application's graph, which DebitCardComponent is built from. */
    val appComponent: AppComponent,
    private val repository: DebitCardRepository,
    /** The accounts graph the order-card screens read the customer's accounts from. */
    val accountsComponent: AccountsComponent
) {
    private val cardsListUseCase: GetDebitCardsListNetUseCase = GetDebitCardsListNetUseCaseImpl(repository)

    private val cardsListLauncher = object : PresenterFactory {
        override fun getIntent(context: Context): Intent =
            screenIntent(context).putExtra(EXTRA_GET_CARDS_LIST, true)
    }

    private val cardDetailsLauncher = object : ScreenLauncher<CardKey> {
        override fun getIntent(context: Context, key: CardKey): Intent =
            screenIntent(context)
                .putExtra(EXTRA_GET_CARD_DETAILS, true)
                .putExtra(EXTRA_CARD_CUST_ID, key.cardCustId)
    }

    private val orderCardIntents = OrderCardIntentFactory()

    /** Which debit-card screen to open for the customer's cards. */
    val debitCardFeature: DebitCardFeature =
        DebitCardTaskIntentUseCaseImpl(cardsListUseCase, cardDetailsLauncher, cardsListLauncher)

    fun debitCardsListUseCase(): GetDebitCardsListNetUseCase = cardsListUseCase

    /** Order eligibility of the customer's cards. */
    fun eligibilityUseCase(): GetEligibilityNetUseCaseImpl = GetEligibilityNetUseCaseImpl(repository)

    /** Order eligibility for one account. */
    fun accountEligibilityUseCase(): EligibilityUseCaseImpl = EligibilityUseCaseImpl(repository)

    fun orderCardIntentFactory(): OrderCardIntentFactory = orderCardIntents

    fun cardNavigation(): CardNavigation = CardNavigation()

    /** Opens the details of one card. */
    inner class CardNavigation {
        fun createIntent(context: Context, cardKey: CardKey): Intent = cardDetailsLauncher.getIntent(context, cardKey)
    }

    /** Opens the order-card flow, for one account or (accountId null) for every eligible one. */
    inner class OrderCardIntentFactory {
        fun createIntent(context: Context, flowType: FlowType, accountId: String?): Intent =
            screenIntent(context)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)
                .putExtra(EXTRA_FLOW_TYPE, flowType)
    }

    companion object {
        // The debit-card screen and the extras it reads (com.dralevan.debitcard.ui.DebitCardActivity).
        private const val SCREEN = "com.dralevan.debitcard.ui.DebitCardActivity"
        private const val EXTRA_GET_CARDS_LIST = "get_cards_list"
        private const val EXTRA_GET_CARD_DETAILS = "get_card_details"
        private const val EXTRA_CARD_CUST_ID = "card_cust_id"
        private const val EXTRA_ACCOUNT_ID = "accountId"
        private const val EXTRA_FLOW_TYPE = "flow_type"

        @Volatile
        private var instance: DebitCardFeatureApi? = null

        private fun screenIntent(context: Context): Intent = Intent().setClassName(context, SCREEN)

        @JvmStatic
        fun getInstance(): DebitCardFeatureApi? = instance

        @JvmStatic
        @Synchronized
        fun create(
            bankPhone: String,
            bankIntPhone: String,
            appComponent: AppComponent,
            accountsComponent: AccountsComponent
        ): DebitCardFeatureApi {
            instance?.let { return it }
            val api = appComponent.retrofit().create(DebitCardApi::class.java)
            val dataSource = DebitCardRemoteDataSourceImpl(api, appComponent.sessionStore(), appComponent.userInfoProvider())
            // The debit-card screens show and call the bank's numbers from CardPhoneNumbers.
            CardPhoneNumbers.setPhoneNumbers(bankPhone, bankIntPhone)
            return DebitCardFeatureApi(bankPhone, bankIntPhone, appComponent, DebitCardRepositoryImpl(dataSource), accountsComponent)
                .also { instance = it }
        }
    }
}
