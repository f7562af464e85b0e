/*
 * Loads the data for this screen and publishes it as a Resource through LiveData. Construction
 * starts a coroutine in viewModelScope that fetches the bucket summary and three checking-account
 * lookups in turn, merges them into the private state, and emits Loading, then Success or Failure.
 * The state field holds the current values. updateAccount and updateBucket edit that field and
 * re-emit Success, but only after the initial load has succeeded.
 */
package app.di.savings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account5.Account
import account5.UiBucket
import app.account.support.Logger
import app.navigation.VelreRioService
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.selectaccount.GetTheSingleEligibleCheckingAccountUseCase
import app.selectaccount.NumberOfActiveCheckingAccountsForZalveNixUseCase
import app.selectaccount.NumberOfEligibleCheckingAccountsForZalveNixUseCase
import com.dralevan.velrerio.network.VelreRioCache
import javax.inject.Inject
import kotlinx.coroutines.launch
import zalvenix.add.AddZalveNixState

/**
 * ViewModel for adding checking round-ups.
 */
class AddCheckingZalveNixViewModel @Inject constructor(
    private val numberOfActiveCheckingAccounts: NumberOfActiveCheckingAccountsForZalveNixUseCase,
    private val numberOfEligibleCheckingAccounts: NumberOfEligibleCheckingAccountsForZalveNixUseCase,
    private val getTheSingleEligibleCheckingAccountUseCase: GetTheSingleEligibleCheckingAccountUseCase,
    private val interactor: VelreRioService,
    velreRioCache: VelreRioCache
) : ViewModel() {

    /**
     * Starts as EmptyState so observers see a defined value before the coroutine posts Loading.
     */
    private val stateLiveData = MutableLiveData<Resource<AddZalveNixState>>(EmptyState())
    /**
     * hasBuckets is read from the cache once here and is never refreshed. The two counts stay 0
     * until a load succeeds.
     */
    private var state: AddZalveNixState = AddZalveNixState(
        hasBuckets = velreRioCache.hasBuckets,
        numberOfActiveCheckingAccounts = 0,
        numberOfEligibleCheckingAccounts = 0
    )

    init {
        viewModelScope.launch {
            initializeData()
        }
    }

    private suspend fun initializeData() {
        stateLiveData.value = Loading()
        // The four calls run one after another. If any of them throws, none of their results reach
        // state, and observers get Failure instead.
        try {
            val bucket = fetchInteractorData()
            val activeCheckingAccountCount = numberOfActiveCheckingAccounts.invoke(false)
            val eligibleCheckingAccountCount = numberOfEligibleCheckingAccounts.invoke(false)
            val singleEligibleCheckingAccount = getTheSingleEligibleCheckingAccountUseCase.invoke(false)
            state = state.copy(
                account = singleEligibleCheckingAccount,
                bucket = bucket,
                numberOfActiveCheckingAccounts = activeCheckingAccountCount,
                numberOfEligibleCheckingAccounts = eligibleCheckingAccountCount
            )
            stateLiveData.value = Success(state)
        } catch (e: Exception) {
            stateLiveData.value = Failure(throwable = e)
            Logger.d(this, e)
        }
    }

    private suspend fun fetchInteractorData() = interactor.fetchBucketSummary()

    val liveData: LiveData<Resource<AddZalveNixState>> = stateLiveData

    fun updateAccount(account: Account) {
        // Ignored while the value is EmptyState, Loading or Failure, so an account chosen during
        // loading or after a failed load is dropped rather than shown.
        if (liveData.value is Success) {
            state = state.copy(account = account)
            stateLiveData.value = Success(state)
        }
    }

    fun updateBucket(bucket: UiBucket) {
        // Uses the same guard as updateAccount: the bucket is kept only once a load has succeeded.
        if (liveData.value is Success) {
            state = state.copy(bucket = bucket)
            stateLiveData.value = Success(state)
        }
    }
}
