/*
 * Loads the detail record for an Account2 and stores it on account.linkedAccount. The record comes
 * from CustomerService, or from the CD mock provider when a feature flag and one account id both
 * match, and it is the first non-null of the summary response's five detail fields. Callers
 * receive it either as a Completable or through an AccountDetailsListener. Listener-based loads
 * register their subscriptions in a shared CompositeDisposable that start and stop clear. The
 * remaining members forward to AccountsManager, the accounts-state observer and the feature-flag
 * use cases.
 */
package account.details

import app.account.support.Logger
import app.assets.factory.CDManageMockDataProvider
import app.selveren.SelveRenFeatureFlags
import app.selveren.injection.IsSelveRenPhase3EnabledUseCase
import app.model.customer.AccountSummaryResponse
import app.model.customer.ErrorBody
import app.result.Resource
import app.result.UNINITIALIZED
import app.rx.SchedulerTransformers
import api2.CustomerService
import accounts.model.AccountDetail
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.featureflags.FeatureManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import org.json.JSONException
import app.bank.data.CdAccount
import app.bank.data.CheckingAccountDetail
import app.bank.data.HelocAccount
import app.bank.data.ServiceError
import app.bank.data.TransactionLimit
import java.util.Locale
import javax.inject.Inject

class AccountDetailsInteractor @Inject constructor(
    private val retrofitAPI: CustomerService,
    private val rxSchedulers: SchedulerTransformers,
    private val accountsManager: AccountsManager,
    private val internalAccountsStateInteractor: InternalAccountsStateObserver,
    private val cdManageMockDataProvider: CDManageMockDataProvider,
    private val isSelveRenPhase3EnabledUseCase: IsSelveRenPhase3EnabledUseCase,
    private val isEarlyDirectDepositEnabledUseCase: SelveRenFeatureFlags
) {
    /**
     * Cleared on start so the interactor can be reused, and cleared on stop, which disposes current
     * subscriptions while still accepting new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * Pairs with stop: both clear pending subscriptions, but start only clears the state observer
     * while stop disposes it.
     */
    fun start() {
        disposables.clear()
        internalAccountsStateInteractor.clear()
    }

    fun stop() {
        disposables.clear()
        internalAccountsStateInteractor.dispose()
    }

    interface AccountDetailsListener {
        fun onDetailLoaded(detail: AccountDetail?)
        fun onDetailError(error: ServiceError)
    }

    /**
     * Applies no scheduler transformer and does not add to disposables, so the caller picks the
     * threads and owns the subscription; when no detail is found it completes without touching
     * linkedAccount, and request errors reach the subscriber.
     */
    fun fetchAccountDetails(account: Account2): Completable =
        getAccountDetailsSingle(account)
            .flatMapCompletable { summaryResponse ->
                getAccountDetailFromResponse(summaryResponse)?.let {
                    account.linkedAccount = it
                }
                Completable.complete()
            }

    /**
     * Runs through singleTransformer and adds the subscription to disposables, so start or stop
     * cancels an in-flight load and the listener is not called afterwards; a response with no
     * detail gives ServiceError.genericError(), a failed request is logged and gives
     * ErrorBody.getDefaultError().
     */
    fun loadAccountDetails(account: Account2, accountDetailListener: AccountDetailsListener) {
        getAccountDetailsSingle(account)
            .compose(rxSchedulers.singleTransformer())
            .subscribe(object : SingleObserver<AccountSummaryResponse> {
                override fun onSuccess(response: AccountSummaryResponse) {
                    getAccountDetailFromResponse(response)?.let {
                        account.linkedAccount = it
                        accountDetailListener.onDetailLoaded(it)
                    } ?: accountDetailListener.onDetailError(ServiceError.genericError())
                }

                override fun onError(e: Throwable) {
                    Logger.error(this, e.message, e)

                    accountDetailListener.onDetailError(ErrorBody.getDefaultError())
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    fun refreshAccounts() {
        accountsManager.refresh(true)
    }

    /**
     * Precondition: the standard accounts subject must hold a value (else
     * IllegalArgumentException) that is neither loading nor UNINITIALIZED (else
     * IllegalStateException); a cached linkedAccount is then delivered synchronously, otherwise
     * loadAccountDetails fetches it.
     */
    fun getOrLoadAccountDetails(account: Account2, accountDetailListener: AccountDetailsListener) {
        requireNotNull(accountsManager.standardAccountsSubject.value) {
            "InternalAccountsSubject should never be NULL, check AccountsManager"
        }.let {
            check(!it.isLoading && it !is UNINITIALIZED<*>) {
                "THIS SHOULD NOT BE CALLED IF IN THE MIDDLE LOADING OR UNINIT"
            }
        }

        if (account.linkedAccount != null) accountDetailListener.onDetailLoaded(account.linkedAccount)
        else loadAccountDetails(account, accountDetailListener)
    }

    val isSelveRenPhase3Enabled
        get() = isSelveRenPhase3EnabledUseCase.isPhaseThreeEnabled()

    val isEarlyDirectDepositEnabled: Boolean
        get() = isEarlyDirectDepositEnabledUseCase.isEarlyDirectDepositEnabled()

    /**
     * No condition is checked here; every call asks AccountsManager to load with true.
     */
    fun refreshAccountsIfNeeded() {
        accountsManager.loadAccounts(true)
    }

    /**
     * Reads AccountsManager.wealthFlag, which clearAccountsRefreshing resets to false.
     */
    val hasLoadedAccounts: Boolean
        get() = accountsManager.wealthFlag

    fun clearAccountsRefreshing() {
        accountsManager.wealthFlag = false
    }

    /**
     * Looks up the nested object keyed by the lowercased type, e.g. accType "DDA" reads key "dda"
     * and builds a CheckingAccountDetail; a missing key or bad JSON passes null to the
     * constructor, and an unlisted type throws IllegalArgumentException.
     */
    fun setAccountDetailByType(account: Account2, detailObject: DefaultingJsonObject) {
        var first: DefaultingJsonObject? = extractDetailForType(detailObject, account.accType)

        when (account.accType.lowercase(Locale.US)) {
            "mmca", "dda" -> account.linkedAccount = CheckingAccountDetail(first)
            "mma", "sda" -> account.linkedAccount = TransactionLimit(first)
            "cmg" -> account.linkedAccount = HelocAccount(first)
            "cda" -> account.linkedAccount = CdAccount(first)
            else -> throw IllegalArgumentException("Account does not have account type.")
        }
    }

    fun subscribeAccounts(onNext: (Resource<out List<Account2>>) -> Unit) {
        internalAccountsStateInteractor.invoke(AccountDetailsSubscriber(onNext))
    }

    /**
     * Forwards each emitted state to the callback; errors are only logged and never reach it, and
     * completion is ignored.
     */
    class AccountDetailsSubscriber(
        private val callback: (Resource<List<Account2>>) -> Unit
    ) : DisposableObserver<Resource<List<Account2>>>() {
        override fun onNext(t: Resource<List<Account2>>) = callback(t)

        override fun onError(e: Throwable) = Logger.error("AccountDetailsInteractor", e)

        override fun onComplete() = Unit

    }

    /**
     * Re-parses the nested object from its string form, so the result is a separate
     * DefaultingJsonObject; returns null for a null source, an absent key, or a JSONException,
     * which is logged.
     */
    private fun extractDetailForType(detailObject: DefaultingJsonObject?, accountType: String): DefaultingJsonObject? {
        return try {
            val type = accountType.lowercase(Locale.US)
            if (detailObject != null && detailObject.has(type)) {
                DefaultingJsonObject(detailObject.getJSONObject(type).toString())
            } else null
        } catch (e: JSONException) {
            Logger.error("AccountDetailsInteractor", e.message)
            null
        }
    }

    /**
     * Checked in order first through fifth, e.g. if only thirdDetail and fifthDetail are set,
     * thirdDetail wins; null when all five are null.
     */
    private fun getAccountDetailFromResponse(summaryResponse: AccountSummaryResponse): AccountDetail? =
        summaryResponse.firstDetail ?: summaryResponse.secondDetail ?: summaryResponse.thirdDetail
            ?: summaryResponse.fourthDetail ?: summaryResponse.fifthDetail

    private fun getAccountDetailsSingle(account: Account2): Single<AccountSummaryResponse> {
        // Serves mock data for one specific account when the mock-data feature flag is on
        return if (FeatureManager.isUseMockDataForCDManageLastDayOfMaturityAfter9() &&
            account.accountId == "ZUZoalduMVRNZFNTUjhTZxZhkmrKnkt0IQdk-ZlrSAyA2M5CU8GyYq7Rc4R1RznNb1ULpd9CtW_IJE4FfQciUA") {
            cdManageMockDataProvider.getAccountDetailsMockData()
        } else {
            retrofitAPI.getAccountDetails(account.accountId)
        }
    }
}
