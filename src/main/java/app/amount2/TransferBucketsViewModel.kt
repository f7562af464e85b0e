/*
 * Holds the bucket split for one transfer, checks the summed bucket validation amounts against the
 * transfer amount, and publishes the outcome through LiveData. applyTransferRequest fills the
 * display model for the from-account or to-account flow, then either loads buckets for the account
 * on the io dispatcher or posts the model straight away. updateAmountStatus re-runs the
 * comparison, setting the error message, the save button state and the AmountComparison value. The
 * reset, sync and copy methods change bucket objects in place, while every other change replaces
 * displayModel with a copy.
 */
package app.amount2

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di6.AppException
import dispatchers.DispatcherProvider
import app.error2.ApiErrorException
import app.error2.MessageException
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.transfer.mapper.TransferFormatter
import app.transfer.mapper.TransferMapper
import currency.CurrencyUtil
import app.wealth.factory.BucketsUseCases
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.model.TransferBucket
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import com.dralevan.lib.bank.accounts.domain.model.Account
import java.math.BigDecimal
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transfers.model.AccountSelection

/**
 * The Resources instance supplies every label and message, and the use cases and dispatchers are
 * used only by fetchBuckets.
 */
class TransferBucketsViewModel @Inject constructor(
  private val resources: Resources,
  private val transferBucketsUseCases: BucketsUseCases,
  private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

  /**
   * The same instance is handed to every displayModel copy as transferBucketsDataState, so
   * observers of that field keep watching one stream.
   */
  private val amountStatus = MutableLiveData<AmountComparison>()

  /**
   * Reassigned through copy on each change, while the TransferBucket objects in its list are
   * mutated directly by resetAmounts, syncValidationAmounts and copyValidationToAllocation.
   */
  var displayModel = TransferBucketsDisplayModel(transferBucketsDataState = amountStatus)

  private val mutableResult = MutableLiveData<Resource<TransferBucketsDisplayModel>>()
  /**
   * Read-only view of mutableResult, which receives Loading, Success or Failure from fetchBuckets
   * and applyTransferRequest.
   */
  val result: LiveData<Resource<TransferBucketsDisplayModel>> = mutableResult

  /**
   * Reset all bucket amounts.
   *
   * validationAmount = ZERO and allocationAmount = ZERO.
   * transferAmount is not reset here.
   */
  fun resetAmounts() {
    // Does nothing when buckets are null, and does not call updateAmountStatus, so amountStatus
    // keeps its last value until the caller re-checks.
    displayModel.buckets?.forEach {
      it.validationAmount = BigDecimal.ZERO
      it.allocationAmount = BigDecimal.ZERO
    }
  }

  /**
   * Sync validation amounts with allocation amounts for all buckets.
   *
   * validationAmount = allocationAmount
   */
  fun syncValidationAmounts(buckets: List<TransferBucket>?): List<TransferBucket>? {
    // Changes the given bucket objects and returns the same list, so a null input comes back as
    // null.
    buckets?.forEach {
      it.validationAmount = it.allocationAmount
    }
    return buckets
  }

  /**
   * Compares the total of the buckets' validation amounts with the transfer amount,
   * updates the display model and publishes the resulting [AmountComparison].
   */
  fun updateAmountStatus() {
    val transferAmount = displayModel.transferAmount
    val totalBucketsValidationAmount = getTotalValidationAmount()
    // Branch order decides the result. With a transfer of 100: a total of 120 is over, 0 gives no
    // message, 60 is under, and 100.00 falls to else because Kotlin's comparison operators on
    // BigDecimal use compareTo and ignore scale.
    when {
      totalBucketsValidationAmount > transferAmount -> {
        displayModel = displayModel.copy(
          bucketsErrorMessage = getAmountOverMessage(),
          transferBucketsDataState = amountStatus,
          isSaveButtonEnabled = false
        )
        amountStatus.value = AmountComparison.AMOUNT_OVER
      }
      // compareTo ignores scale, so a zero total of any scale takes this branch. The over check
      // runs first, so a total above the transfer amount never reaches here.
      totalBucketsValidationAmount.compareTo(BigDecimal.ZERO) == 0 -> {
        // This copy leaves bucketsErrorMessage as it was.
        displayModel = displayModel.copy(isSaveButtonEnabled = false)
        amountStatus.value = AmountComparison.AMOUNT_NO_MESSAGE
      }
      totalBucketsValidationAmount < transferAmount -> {
        displayModel = displayModel.copy(
          bucketsErrorMessage = getAmountUnderMessage(),
          transferBucketsDataState = amountStatus,
          isSaveButtonEnabled = false
        )
        amountStatus.value = AmountComparison.AMOUNT_UNDER
      }
      else -> {
        // From-account flows also depend on shouldRequireValidation, while every other flow
        // enables save on a match.
        if (TransferFormatter.isFromAccountFlow(getBucketsFlowType())) {
          displayModel =
            displayModel.copy(isSaveButtonEnabled = shouldRequireValidation())
        } else {
          displayModel =
            displayModel.copy(isSaveButtonEnabled = true)
        }

        amountStatus.value = AmountComparison.AMOUNT_MATCH
      }
    }
  }

  /**
   * Calculates the difference between the transfer amount and the total allocated amount.
   * Returns the absolute difference formatted as a currency string.
   *
   * This method is used to populate the amount over/under messages.
   *
   * @param transferAmount The transfer amount.
   * @param totalBucketsValidationAmount The sum of all bucket validation amounts.
   * @return A formatted difference amount as a currency string.
   */
  fun calculateDifference(transferAmount: BigDecimal, totalBucketsValidationAmount: BigDecimal): String {
    // With a transfer of 100, a total of 75 formats 25 and a total of 130 formats 30. Equal
    // amounts take the else branch and format zero.
    return if (transferAmount > totalBucketsValidationAmount) {
      val underDifference = transferAmount.subtract(totalBucketsValidationAmount)
      CurrencyUtil.formatCurrency(underDifference)
    } else {
      val overDifference = totalBucketsValidationAmount.subtract(transferAmount)
      CurrencyUtil.formatCurrency(overDifference)
    }
  }

  fun fetchBuckets(
    account: Account?,
  ) {
    // Loading is posted before the coroutine starts, and with a null account Success follows
    // without any fetch.
    mutableResult.postValue(Loading())
    viewModelScope.launch {
      try {
        account?.let {
          val buckets = withContext(dispatcherProvider.io) {
            // The network call and the mapping both run on the io dispatcher.
            val bucketsResponse = transferBucketsUseCases.bucketsUseCase.getStkkBuckets(it.accountId)
            TransferMapper.toTransferBuckets(bucketsResponse)
          }
          // displayModel is reassigned on the main thread, after the io work completes.
          displayModel = displayModel.copy(buckets = buckets)
          mutableResult.postValue(Success(displayModel))
        } ?: mutableResult.postValue(Success(displayModel))
      } catch (exception: ApiErrorException) {
        mutableResult.postValue(Failure(exception))
      } catch (exception: MessageException) {
        mutableResult.postValue(Failure(exception))
      } catch (exception: AppException) {
        mutableResult.postValue(Failure(exception))
      } catch (exception: SocketTimeoutException) {
        mutableResult.postValue(Failure(exception))
      }
    }
  }

  /**
   * Recomputes the total on each call, so it reflects bucket edits made since the last
   * updateAmountStatus.
   */
  fun getAmountOverMessage(): String {
    val transferAmount = displayModel.transferAmount
    val transferTotal = getTotalValidationAmount()
    val amountDifference = calculateDifference(transferAmount, transferTotal)
    return resources.getString(
      R.string.transfer_bucket_amount_over_message,
      CurrencyUtil.formatCurrency(transferAmount),
      amountDifference
    )
  }

  /**
   * Uses the same format arguments as the over message: the formatted transfer amount, then the
   * difference.
   */
  fun getAmountUnderMessage(): String {
    val transferAmount = displayModel.transferAmount
    val transferTotal = getTotalValidationAmount()
    val amountDifference = calculateDifference(transferAmount, transferTotal)
    return resources.getString(
      R.string.transfer_bucket_amount_under_message,
      CurrencyUtil.formatCurrency(transferAmount),
      amountDifference
    )
  }

  /**
   * The reverse of syncValidationAmounts. It writes into the buckets held by displayModel and
   * returns that same list.
   */
  fun copyValidationToAllocation(): List<TransferBucket>? {
    displayModel.buckets?.forEach {
      it.allocationAmount = it.validationAmount
    }
    return displayModel.buckets
  }

  fun getBucketsFlowType(): AccountSelection {
    return displayModel.flowType
  }

  fun getBucketsFlowLabel(bucketsFlowType: AccountSelection): String {
    return if (TransferFormatter.isFromAccountFlow(bucketsFlowType)) {
      resources.getString(R.string.transfer_from_buckets)
    } else {
      resources.getString(R.string.transfer_to_buckets)
    }
  }

  fun getActionLabel(bucketsFlowType: AccountSelection): String {
    // Only BOTH_ACCOUNTS gets the next label, since that flow continues to another step. Every
    // other value gets done.
    return if (bucketsFlowType == AccountSelection.BOTH_ACCOUNTS) {
      resources.getString(com.dralevan.R.string.next)
    } else {
      resources.getString(com.dralevan.R.string.done)
    }
  }

  fun getTotalValidationAmount(): BigDecimal {
    // Null or empty buckets give ZERO. BigDecimal addition is exact, and the result takes the
    // largest scale among the amounts.
    var totalBucketsValidationAmount = BigDecimal.ZERO
    displayModel.buckets?.forEach {
      totalBucketsValidationAmount = totalBucketsValidationAmount.add(it.validationAmount)
    }
    return totalBucketsValidationAmount
  }

  /**
   * True for non-immediate transfers; for immediate ones only when the amount does not
   * exceed the available balance and the buckets are present with none underfunded.
   */
  fun shouldRequireValidation(): Boolean {
    val isImmediate = displayModel.isImmediateTransfer
    val overBalance = displayModel.isTransferAmountExceedsAvailableBalance
    val hasUnderfundedBucket = displayModel.buckets?.let { TransferMapper.hasUnderfundedBucket(it) }

    // Non-immediate transfers give true. Immediate transfers give false when over balance, or when
    // buckets are null, because the null check result is not false. They give true only when
    // within balance and no bucket is underfunded.
    return !isImmediate || (!overBalance && hasUnderfundedBucket == false)
  }

  fun applyTransferRequest(
    request: TransferRequest?,
    bucketsFlowType: AccountSelection
  ) {
    // A null request changes nothing and posts nothing, so result keeps its previous value.
    if (request != null) {
      // A missing amount becomes zero, which makes any positive bucket total read as over.
      val transferAmount = request.amount ?: BigDecimal.ZERO

      if (TransferFormatter.isFromAccountFlow(bucketsFlowType)) {
        val pageTitle = getBucketsFlowLabel(bucketsFlowType)
        val pageInfo =
          resources.getString(R.string.transfer_buckets_from_info)
        val bucketAccount = request.fromAccount
        val accountLabel =
          resources.getString(com.dralevan.R.string.from_account)
        // Buckets already in the model win. The request's buckets are used only on the first pass,
        // with validation amounts first copied from allocation.
        val buckets = displayModel.buckets ?: syncValidationAmounts(request.fromAccountBuckets)
        // Only the from-account flow sets this field. The to-account branch leaves whatever value
        // the model already held.
        val isOverBalance = request.isAmountExceedsAvailableBalance()

        val bucketsSuccessMessage = resources.getString(
          R.string.transfer_buckets_success_from,
          CurrencyUtil.formatCurrency(transferAmount)
        )
        val transferAccountInfoMessage =
          resources.getString(R.string.transfer_bucket_fromaccount_information)
        val saveButtonName = getActionLabel(bucketsFlowType)
        val isImmediate = request.isImmediateTransfer()

        displayModel = displayModel.copy(
          flowType = bucketsFlowType,
          pageTitle = pageTitle,
          pageInfo = pageInfo,
          account = bucketAccount,
          accountLabel = accountLabel,
          transferAmount = transferAmount,
          isTransferAmountExceedsAvailableBalance = isOverBalance,
          isTransferAmountEditable = true,
          buckets = buckets,
          bucketsErrorMessage = null,
          bucketsSuccessMessage = bucketsSuccessMessage,
          saveButtonName = saveButtonName,
          transferAccountInfoMessage = transferAccountInfoMessage,
          transferBucketsDataState = amountStatus,
          isImmediateTransfer = isImmediate,
        )
      } else if (TransferFormatter.isToAccountFlow(bucketsFlowType)) {
        val pageTitle = getBucketsFlowLabel(bucketsFlowType)
        val pageInfo =
          resources.getString(R.string.transfer_buckets_to_info)
        val bucketAccount = request.toAccount
        val accountLabel = resources.getString(R.string.common_to_label)
        val buckets =
          displayModel.buckets ?: syncValidationAmounts(request.toAccountBuckets)

        val bucketsSuccessMessage = resources.getString(
          R.string.transfer_buckets_success_to,
          CurrencyUtil.formatCurrency(transferAmount)
        )
        val transferAccountInfoMessage =
          resources.getString(R.string.transfer_bucket_toaccount_information)
        val saveButtonName = getActionLabel(bucketsFlowType)
        val isImmediate = request.isImmediateTransfer()

        // The transfer amount is locked here, unlike the from-account flow, and the over-balance
        // flag is not updated.
        displayModel = displayModel.copy(
          flowType = bucketsFlowType,
          pageTitle = pageTitle,
          pageInfo = pageInfo,
          account = bucketAccount,
          accountLabel = accountLabel,
          transferAmount = transferAmount,
          isTransferAmountEditable = false,
          buckets = buckets,
          bucketsErrorMessage = null,
          bucketsSuccessMessage = bucketsSuccessMessage,
          saveButtonName = saveButtonName,
          transferAccountInfoMessage = transferAccountInfoMessage,
          transferBucketsDataState = amountStatus,
          isImmediateTransfer = isImmediate
        )
      }

      // Fetch only when no buckets exist yet. If account is null, fetchBuckets posts Success with
      // the current display model.
      if (displayModel.buckets.isNullOrEmpty()) {
        // A flow type that is neither from nor to leaves the model unchanged but still reaches
        // this check.
        fetchBuckets(displayModel.account)
      } else {
        // Buckets that came from the model or the request are posted without a network call.
        mutableResult.postValue(Success(displayModel))
      }
    }
  }
}
