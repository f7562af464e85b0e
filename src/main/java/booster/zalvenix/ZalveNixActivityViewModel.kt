package booster.zalvenix

import account5.Account as Account2
import account5.UiBucket
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.booster2.BoosterActivityGroup
import app.booster2.BoosterActivityTransfers
import app.booster2.BoosterTransfersGroup
import app.booster2.BoosterTransfersGroups
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import booster2.BoosterRepository
import app.event3.Event2
import app.logging.logError
import logging.logException
import app.presentation.ZalveNixDisplay
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.navigation.VelreRioService
import app.galrotia.RupInternalAccountsOnlyUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZalveNixActivityViewModel @Inject constructor(
    private val interactor: VelreRioService,
    private val repository: BoosterRepository,
    private val isRUPInternalAccountsOnlyUseCase: RupInternalAccountsOnlyUseCase
) : ViewModel() {

    private var _selectedAccount: Account2? = null
    private var _selectedBucket: UiBucket? = null

    private var _roundUpCreated: Boolean = false

    private var _roundUpSetting: BoosterActivityGroup? = null
    private var _transferDestination: BoosterTransfersGroup? = null
    private var _accountNumber: String = ""

    private val _fragmentEvents = MutableLiveData<Event2<ZalveNixScreen>>()
    private val _submitState = MutableLiveData<Resource<ZalveNixDisplay>>()
    private val uiState: ZalveNixDisplay = ZalveNixDisplay()

    /**
     * Determine if round ups are limited to internal accounts only.
     */
    val isRUPInternalOnlyLiveData: LiveData<Boolean> = liveData {
        emit(isRUPInternalAccountsOnlyUseCase())
    }

    /**
     * Respond to navigation events
     */
    val fragmentEvents: LiveData<Event2<ZalveNixScreen>>
        get() = _fragmentEvents

    val submitState: LiveData<Resource<ZalveNixDisplay>> get() = _submitState

    /**
     * Fetch the selected [Account2]
     *
     * @throws IllegalArgumentException if not set via [setNewRoundUpReviewData] or [setSelectedAccount]
     */
    val selectedAccount: Account2
        get() = requireNotNull(_selectedAccount) { "selected Account Not Set" }

    /**
     * The selected [UiBucket] via [setNewRoundUpReviewData]
     */
    val selectedBucket: UiBucket?
        get() = _selectedBucket

    /**
     * Given a round up has been created in this session, indicate this to other components.
     */
    val isRoundUpCreated: Boolean
        get() = _roundUpCreated

    /**
     * During multi-step flows, preserve the element the user has selected.
     */
    val roundUpSetting: BoosterActivityGroup?
        get() = _roundUpSetting

    /**
     * The transfers group selected for a posted activity group. It may not always be available.
     */
    val transferDestination: BoosterTransfersGroup?
        get() = _transferDestination

    /**
     * Set via [setAccountNumber] and cleared when showing [ZalveNixScreen.MANAGE].
     */
    val accountNumber: String
        get() = _accountNumber

    /**
     * Loads the transfers for the selected [roundUpSetting].
     *
     * [transferTransactionHistory] may emit null. View observers need to manage null observation.
     */
    val transferTransactionHistory: LiveData<BoosterActivityTransfers?>
        get() = liveData {
            val groupType = roundUpSetting ?: return@liveData
            val roundUpId = accountNumber
            // A blank id emits null and ends the block without querying the repository.
            if (roundUpId.isBlank()) {
                emit(null)
                return@liveData
            }
            val boosterActivityTransfers = when (groupType) {
                is BoosterActivityGroup.PostedActivityGroup -> transferDestination?.let {
                    repository.getBoosterTransferResult(roundUpId, it.transactionGroupId)
                }
                is BoosterActivityGroup.PendingActivityGroup -> repository.getBoosterSummary(roundUpId)
            }
            emit(boosterActivityTransfers)
        }

    val boosterTransfersGroups: LiveData<BoosterTransfersGroups?>
        get() = liveData {
            // Checked before the group type, so a blank account number always emits null
            // regardless of the setting.
            if (accountNumber.isBlank()) {
                emit(null)
                return@liveData
            }

            // Only posted groups carry a month; pending groups or a null setting end the block
            // without emitting anything.
            val groupType = roundUpSetting as? BoosterActivityGroup.PostedActivityGroup ?: return@liveData
            val progress = repository.getBoosterProgress(accountNumber, groupType.monthInt)
            emit(progress)
        }

    /**
     * Loads the booster for [accountNumber], emitting null on failure.
     */
    val currentBooster: LiveData<Booster?>
        get() = liveData {
            try {
                val booster = repository.getBooster(accountNumber)
                emit(booster)
            } catch (error: Exception) {
                logException(error)
                emit(null)
            }
        }

    fun showFragment(fragmentType: ZalveNixScreen) {
        // The event is posted before the account number is cleared, so an observer reacting to
        // MANAGE synchronously still sees the old account number.
        _fragmentEvents.value = Event2(fragmentType)

        // Leaving the detail flow for MANAGE drops the account number, which makes the
        // account-based loaders emit null or fail until it is set again.
        if (fragmentType == ZalveNixScreen.MANAGE) {
            _accountNumber = ""
        }
    }

    /**
     * Set the bucket for the round up being created.
     */
    fun setSelectedBucket(bucket: UiBucket) {
        _selectedBucket = bucket
    }

    /**
     * Clear the flag set once a round up has been created.
     */
    fun resetRoundUpCreated() {
        _roundUpCreated = false
    }

    /**
     * Preserve the activity group the user has selected.
     */
    fun setRoundUpSetting(setting: BoosterActivityGroup?) {
        _roundUpSetting = setting
    }

    /**
     * Set the account number used to load the booster data.
     */
    fun setAccountNumber(accountNumber: String) {
        _accountNumber = accountNumber
    }

    /**
     * Only used for [BoosterActivityGroup.PostedActivityGroup].
     */
    fun setTransferDestination(destination: BoosterTransfersGroup?) {
        _transferDestination = destination
    }

    /**
     * Store the selected account and bucket, falling back to the bucket from the interactor, then show the
     * confirmation screen.
     */
    fun setNewRoundUpReviewData(account: Account2, bucket: UiBucket? = null): Job {
        // The bucket fetch runs in a coroutine, so the caller can hold the returned Job to wait
        // for or cancel it.
        return viewModelScope.launch {
            // The account is stored before the bucket lookup, so it remains set even when no
            // bucket is found.
            setSelectedAccount(account)
            if (bucket != null) {
                setSelectedBucket(bucket)
                showFragment(ZalveNixScreen.CONFIRM_CREATION)
            } else {
                interactor.fetchBucketSummary()?.let {
                    setSelectedBucket(it)
                    showFragment(ZalveNixScreen.CONFIRM_CREATION)
                } ?: run {
                    // show generic error
                    _submitState.value = Failure(IllegalStateException("No Core Savings Bucket Found"))
                }
            }
        }
    }

    fun setSelectedAccount(value: Account2) {
        this._selectedAccount = value
    }

    fun submitRoundUpCreation() {
        // Loading is published synchronously, before the coroutine starts, so observers see it
        // immediately.
        _submitState.value = Loading()

        viewModelScope.launch {
            try {
                // The same stkId is passed for both of the first two arguments. This throws if the
                // account or bucket was never set, and the catch below reports that as a Failure.
                repository.createBooster(
                    selectedAccount.stkId,
                    selectedAccount.stkId,
                    BoosterTypeId.ROUND_UPS,
                    requireNotNull(selectedBucket) { "selected bucket == null" }.id
                )

                // The flag is set only after createBooster returns without throwing, so a failed
                // request leaves it false.
                _roundUpCreated = true
                val newRoundUpDataObj = uiState.copy(
                    isConfirmationNewRoundUpAdded = true
                )
                _submitState.value = Success(newRoundUpDataObj)
                // Navigation to MANAGE happens after the Success is posted, and showFragment is
                // bypassed, so the account number is not cleared here.
                _fragmentEvents.value = Event2(ZalveNixScreen.MANAGE)

            } catch (error: Throwable) {
                logError("onCreateZalveNixBoosterFailed", error)
                _submitState.value = Failure(error)
            }
        }
    }

}
