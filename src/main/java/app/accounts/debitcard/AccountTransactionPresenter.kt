/*
 * Presenter for one account screen that loads the account's transactions and looks up its debit
 * card, then reports both to a view listener. showDetails clears two flags and starts two fetches
 * through TransactionManager. Each callback, on success or error, sets its flag and calls
 * maybeShowCombinedTransactions, which only renders once both flags are set. Separately,
 * showAccount starts a coroutine card lookup whose outcome is cached in cardStatus, so later calls
 * reuse it. onStop cancels the card job and clears the Rx and manager subscriptions.
 */
package app.accounts.debitcard

import api2.ResponseCallback
import en.findActiveCardByAccountNumber
import en.maskLastFourDigits
import com.dralevan.MobileBanking.managers.TransactionManager
import com.dralevan.debitcard.network.response.cardslist.Card
import com.dralevan.debitcard.network.response.cardslist.DebitCardsListResponse
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse
import config.ConfigModule
import app.bank.data.ServiceError
import di.CardKey
import di.DebitCardFeatureApi
import dispatchers.DispatcherProvider
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account.support.Logger
import app.debitcard.usecases.GetDebitCardsListNetUseCase

class AccountTransactionPresenter(
    private val view: TransactionsView.TransactionsListener,
    private val transactionManager: TransactionManager,
    private val debitCardFeatureApi: DebitCardFeatureApi,
    val dispatcherProvider: DispatcherProvider,
) : TransactionsView {
    var cardsCall: GetDebitCardsListNetUseCase? = null
        private set
    /**
     * Completion flags for the two fetches, reset only by showDetails; both must be true before
     * anything is shown.
     */
    private var transactionsLoaded: Boolean = false
    private var debitCardLoaded: Boolean = false
    /**
     * A false loaded value means the lookup has not finished yet; loaded with a null card means no
     * active card was found for the account.
     */
    var cardStatus: DebitCardStatus = DebitCardStatus(false, null)

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the latest card lookup so that onStop can cancel it.
     */
    private var cardsJob: Job? = null

    /**
     * Errors set the flag too, so a failed fetch still lets the combined display happen. The
     * returned list is ignored because the display reads account.allTransactions.
     */
    private fun loadTransactions(account: Account2) {
        view.setLoading(true)
        transactionManager.fetchTransactions(account, null, object :
            ResponseCallback<List<TransactionResponse>> {
            override fun onSuccess(transactionDetails: List<TransactionResponse>) {
                transactionsLoaded = true
                this@AccountTransactionPresenter.maybeShowCombinedTransactions(account)
            }

            override fun onResponseError(error: ServiceError) {
                transactionsLoaded = true
                this@AccountTransactionPresenter.maybeShowCombinedTransactions(account)
            }

        })
    }

    /**
     * Second half of the pair started by loadAllTransactions; its completion is tracked by
     * debitCardLoaded rather than transactionsLoaded.
     */
    private fun loadCombinedTransactions(account: Account2) {
        view.setLoading(true)
        transactionManager.fetchRecentTransactions(account,
            null,
            object : ResponseCallback<List<TransactionResponse>> {
                override fun onSuccess(transactionDetails: List<TransactionResponse>) {
                    debitCardLoaded = true
                    this@AccountTransactionPresenter.maybeShowCombinedTransactions(account)
                }

                override fun onResponseError(error: ServiceError) {
                    debitCardLoaded = true
                    this@AccountTransactionPresenter.maybeShowCombinedTransactions(account)
                }
            })
    }

    /**
     * Three cases: a loaded status with a card shows its masked number and status label, with an
     * empty label if the status details are missing. A loaded status without a card does nothing.
     * An unloaded status starts the lookup.
     */
    override fun showAccount(account: Account2) {
        val card: Card? = cardStatus.card
        if (cardStatus.loaded && card != null) {
            val maskedAccountNumber = card.maskLastFourDigits()
            val statusLabel: String? = card.statusDetails?.statusDisplay
            view.showError(maskedAccountNumber, statusLabel ?: "")
        } else if (!cardStatus.loaded) {
            getDebitCardData(account)
        }
    }

    override fun showAccountOptions(account: Account2) {
        transactionManager.refreshAccount(account)
        // dispose, unlike the clear in onStop, leaves the composite unusable for later
        // subscriptions.
        disposables.dispose()

        if (cardsCall != null) {
            ConfigModule.reset()
        }
    }

    override fun clearTransactions() {
        // Falls back to an empty card key when no card has been found.
        view.showStatement(CardKey(cardStatus.card?.custCardId ?: ""))
    }

    override fun onStop() {
        disposables.clear()
        cardsJob?.cancel()
        transactionManager.clearSubscriptions()
    }

    /**
     * Marks the status as loaded even when no card matches, so showAccount will not repeat the
     * lookup. View calls are switched to the main dispatcher.
     */
    suspend fun onGetDebitCardDataSuccess(
        response: DebitCardsListResponse?,
        account: Account2,
    ) {
        val cardsList: List<Card>? = response?.cards
        val accountId: String = account.getAccountNumberEncrypted()

        // The lookup is also done when the response carries no card list
        val card: Card? = cardsList.findActiveCardByAccountNumber(accountId)

        if (card == null) {
            cardStatus = DebitCardStatus(true, null)
        } else {
            cardStatus = DebitCardStatus(true, card)
            withContext(dispatcherProvider.main) {
                val maskedAccountNumber = card.maskLastFourDigits()
                val statusLabel = card.statusDetails.statusDisplay
                view.showError(maskedAccountNumber, statusLabel)
            }
        }
    }

    fun getDebitCardData(account: Account2) {
        view.showProgress()

        // Created once and then reused for later lookups.
        if (cardsCall == null) {
            cardsCall = debitCardFeatureApi.debitCardsListUseCase()
        }

        // If loading throws, the exception is logged and cardStatus stays unloaded, so the next
        // showAccount call tries again.
        cardsJob = CoroutineScope(dispatcherProvider.main).launch {
            try {
                val response = cardsCall?.loadDebitCardsList(false)
                onGetDebitCardDataSuccess(response, account)
            } catch (ex: Exception) {
                Logger.error(this, "Error retrieving Debit Card info: " + ex.message, ex)
            } finally {
                withContext(dispatcherProvider.main) {
                    view.hideProgress()
                }
            }
        }
    }

    override fun showDetails(account: Account2) {
        transactionsLoaded = false
        debitCardLoaded = false
        loadAllTransactions(account)
    }

    private fun loadAllTransactions(account: Account2){
        loadTransactions(account)
        loadCombinedTransactions(account)
    }

    /**
     * Runs after each fetch finishes; with both flags set, it marks the account stale and stops
     * the loading state before showing the transactions.
     */
    private fun maybeShowCombinedTransactions(account: Account2) {
        if (transactionsLoaded && debitCardLoaded) {

            account.stale = true

            view.setLoading(false)
            this.view.showTransactions(account.allTransactions)
        }
    }


    /**
     * Only the first row is highlighted.
     */
    override fun isRowHighlighted(position: Int): Boolean = position == 0

    /**
     * At risk levels 1 and 2 the account summary shows the SelveRen banner and tracks the
     * "Transaction Summary" page itself (AccountSummaryViewModel.trackSiteCatalyst).
     */
    override fun shouldTrackState(selveRenRiskLevel: Int): Boolean =
        selveRenRiskLevel != 1 && selveRenRiskLevel != 2

    /**
     * Snapshot of the card lookup, replaced as a whole rather than mutated.
     */
    data class DebitCardStatus(val loaded: Boolean, val card: Card?)
}
