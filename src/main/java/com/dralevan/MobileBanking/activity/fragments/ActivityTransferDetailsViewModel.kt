/*
 * Runs four independent requests for a transfer details screen: cancelling a transfer and loading
 * its speed options, withdrawal date and details. Each public method first posts Loading from the
 * caller's thread, then calls one DataManager use case on the IO dispatcher inside viewModelScope.
 * It then posts Success with the result, or Failure if a ServiceException or ServerErrorException
 * is thrown. The calls have no required order. Calling a method again starts another coroutine
 * that writes to the same holder, so observers see whichever value is posted last.
 */
package com.dralevan.MobileBanking.activity.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection2.UserInfoStore
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed
import com.dralevan.MobileBanking.transfers.model.TransferDetails
import com.dralevan.MobileBanking.transfers.model.TransferWithdrawalDate
import error.ServerErrorException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.factory3.DataManager
import transfers.TransferHistoryLoader
import app.bank.data.ServiceException

/**
 * transferDetailsUseCases supplies every request, while transferManager is touched only after a
 * cancel succeeds.
 */
class TransferDetailsViewModel @Inject constructor(
    private val transferDetailsUseCases: DataManager,
    private val transferManager: TransferHistoryLoader
) : ViewModel() {
    /**
     * Stays without a value until fetchTransferSpeedData runs; both the list and its elements may
     * be null because the use case result is passed through unchanged.
     */
    private val transferSpeedMutable: MutableLiveData<Resource<List<NDTTransferSpeed?>?>?> =
        MutableLiveData<Resource<List<NDTTransferSpeed?>?>?>()
    /**
     * Read-only view, so observers can watch the result but only this class posts to it.
     */
    val transferSpeed: LiveData<Resource<List<NDTTransferSpeed?>?>?>
        get() = transferSpeedMutable

    private val withdrawalDateMutable: MutableLiveData<Resource<TransferWithdrawalDate?>?> =
        MutableLiveData<Resource<TransferWithdrawalDate?>?>()
    val withdrawalDate: LiveData<Resource<TransferWithdrawalDate?>?>
        get() = withdrawalDateMutable

    private val cancelResultMutable: MutableLiveData<Resource<Unit?>?> =
        MutableLiveData<Resource<Unit?>?>()
    val cancelResult: LiveData<Resource<Unit?>?>
        get() = cancelResultMutable

    private val transferDetailsMutable: MutableLiveData<Resource<TransferDetails?>?> =
        MutableLiveData<Resource<TransferDetails?>?>()
    val transferDetailsResult: LiveData<Resource<TransferDetails?>?>
        get() = transferDetailsMutable

    /**
     * Observers of cancelResult see Loading, then Success(Unit) or Failure; guId may be null and
     * is forwarded as is.
     */
    fun cancelTransfer(transferId: String, guId : String?) {
        cancelResultMutable.postValue(Loading<Unit?>(null))
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                // The user guid is read from UserInfoStore at call time, and an empty string is
                // sent in its place when it is null.
                transferDetailsUseCases.cancelTransferUseCase().submitBankTransfer(
                    UserInfoStore.instance.getUserInfo().guid ?: "", transferId, guId
                )
                // If submitBankTransfer throws, the catch blocks skip this line and the two
                // transferManager calls below, so those flags change only after a successful
                // cancel.
                cancelResultMutable.postValue(Success<Unit?>(Unit))
                transferManager.setAccountsLoaded(true)
                transferManager.setVisible(true)
            } catch (e: ServiceException) {
                cancelResultMutable.postValue(
                    Failure<Unit?>(e)
                )
            } catch (e: ServerErrorException) {
                cancelResultMutable.postValue(
                    Failure<Unit?>(e)
                )
            }
        }
    }

    fun fetchTransferSpeedData(transferId : String) {
        transferSpeedMutable.postValue(Loading<List<NDTTransferSpeed?>?>(null))
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                // The use case object is invoked with transferId, and whatever it returns, null
                // included, becomes the Success payload.
                val n = transferDetailsUseCases.transferSpeedUseCase()(transferId)
                transferSpeedMutable.postValue(Success<List<NDTTransferSpeed?>?>(n))
            } catch (e: ServiceException) {
                transferSpeedMutable.postValue(
                    Failure<List<NDTTransferSpeed?>?>(e)
                )
            } catch (e: ServerErrorException) {
                transferSpeedMutable.postValue(
                    Failure<List<NDTTransferSpeed?>?>(e)
                )
            }
        }
    }

    /**
     * All five arguments go to the use case in this order; accountGuid and type may be null.
     */
    fun fetchTransferWithdrawalDate(
        fromAccountId : String,
        toAccountId: String, deliveryDate: String, accountGuid: String?, type: String?) {
        withdrawalDateMutable.postValue(Loading<TransferWithdrawalDate?>(null))
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                val n = transferDetailsUseCases.withdrawalDateUseCase()(
                    fromAccountId,
                    toAccountId,
                    deliveryDate,
                    accountGuid,
                    type
                )
                withdrawalDateMutable.postValue(Success<TransferWithdrawalDate?>(n))
            } catch (e: ServiceException) {
                withdrawalDateMutable.postValue(
                    Failure<TransferWithdrawalDate?>(e)
                )
            } catch (e: ServerErrorException) {
                withdrawalDateMutable.postValue(
                    Failure<TransferWithdrawalDate?>(e)
                )
            }
        }
    }

    /**
     * Same Loading, Success or Failure sequence as the other fetches, published through
     * transferDetailsResult.
     */
    fun getTransferDetailsData(transferId : String) {
        transferDetailsMutable.postValue(Loading<TransferDetails?>(null))
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                val n = transferDetailsUseCases.transferDetailsUseCase()(transferId)
                transferDetailsMutable.postValue(Success<TransferDetails?>(n))
            } catch (e: ServiceException) {
                transferDetailsMutable.postValue(
                    Failure<TransferDetails?>(e)
                )
            } catch (e: ServerErrorException) {
                transferDetailsMutable.postValue(
                    Failure<TransferDetails?>(e)
                )
            }
        }
    }
}
