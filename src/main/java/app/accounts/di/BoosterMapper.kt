/*
 * Converts booster data between the remote request and response models and the app's domain
 * models. Responses go through toBooster, which maps each account with toAccount and each bucket
 * with toBucket. Activity responses go through toActivity, then toTransaction, then toHistoryItem.
 * In the other direction, toUpdateRequest rebuilds accounts and buckets through toAccountRequest
 * and toBucketRequest, and toDeleteRequest wraps a single id. Missing required fields fail fast
 * through requireNotNull with IllegalArgumentException, while optional fields fall back to an
 * empty string, zero or an empty list.
 */
package app.accounts.di

import app.bucket.BucketCategoryMapper
import app.booster.BoosterActivityData
import app.booster.BoosterTransactions
import app.booster2.TransactionHistoryItem
import app.format.DateUtils2
import app.navigation.BoosterHelper
import app.util3.CurrencyFormatter
import account5.BoosterAccount
import account5.BoosterBucket
import account5.UiBucket
import account5.boosterDescriptionRes
import account5.boosterIconRes
import account5.boosterNameRes
import com.dralevan.velrerio.network.AggregatorConnectionStatus
import com.dralevan.velrerio.network.AggregatorStatus
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterCapabilities
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTransactionStatus
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterAccountRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterBucketRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterTransactionsResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.DeleteBoostersRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequestWrapper
import java.math.BigDecimal
import java.util.Locale

// Booster → UpdateBoosterRequest
fun Booster.toUpdateRequest(): UpdateBoosterRequestWrapper {
    // The due date is sent in "yyyy-MM-dd" form, unlike the "MMM dd, yyyy" display form built in
    // toBooster. Every account must have a category, or toAccountRequest throws and no request is
    // built.
    val boosterRequest =  UpdateBoosterRequest(
        boosterId = id,
        boosterStatus = boosterStatus,
        nextPaymentDueDate = DateUtils2.formatDate(nextPaymentDueDate,"yyyy-MM-dd"),
        depositAmount = depositAmount,
        accounts = accounts.map { it.toAccountRequest() },
        buckets = buckets.map { it.toBucketRequest() }
    )
    return UpdateBoosterRequestWrapper(boosterRequest)
}

/**
 * A missing boosterType becomes "" for the type lookup and all three resource lookups. A missing
 * creation date or status throws. A missing balance or deposit becomes zero in both the raw and
 * the formatted field. isEditable is true only for exactly "Y", so "y" or null gives false. The
 * allocatedBuckets text uses the same name rule as toBucket, joined with ", ". For example,
 * buckets (blank nickname, "Travel", 25) and ("Rainy", "Savings", 0) give "Travel". accruedAmount
 * goes through parseBigDecimal, so a blank value becomes zero.
 */
fun BoosterResponse.toBooster(): Booster {
    val response = this
    val boosterTypeId = BoosterTypeId.fromValue(response.boosterType ?: "")
    return Booster(
        id = response.accountBoosterId ?: "",
        type = boosterTypeId,
        nameResId = boosterNameRes(response.boosterType ?: ""),
        descriptionResId = boosterDescriptionRes(response.boosterType ?: ""),
        frequencyId = FrequencyId.byValue(response.frequency),
        imageResId = boosterIconRes(response.boosterType ?: ""),
        triggerAmount = response.triggerAmount,
        creationDate = requireNotNull(response.boosterCreationDate) { "boosterCreationDate == null" },
        boosterStatus = requireNotNull(response.boosterStatus) { "boosterStatus == null" },
        balance = response.cumulativeBalance ?: BigDecimal.ZERO,
        depositAmount = response.depositAmount ?: BigDecimal.ZERO,
        nextPaymentDueDate = response.nextPaymentDueDate,
        isEditable = response.isEditable == "Y",
        buckets = response.buckets?.map { it.toBucket() } ?: emptyList(),
        accounts = response.accounts?.map { it.toAccount() } ?: emptyList(),
        // names of the buckets that receive a non-zero allocation
        allocatedBuckets = (response.buckets?.filter { it.allocationAmount.signum() != 0 } ?: emptyList())
            .map { if (it.bucketNickname.isNullOrBlank()) it.bucketCategoryName else it.bucketNickname }
            .joinToString(),
        formattedBalance = CurrencyFormatter.formatBigDecimal(response.cumulativeBalance?:BigDecimal.ZERO),
        formattedDepositAmount = CurrencyFormatter.formatBigDecimal(response.depositAmount?:BigDecimal.ZERO),
        formattedNextPaymentDueDate =  DateUtils2.formatDate(response.nextPaymentDueDate, "MMM dd, yyyy"),
        zalveNixTransferDate = response.metadata?.anticipatedTransferDate,
        zalveNixAccruedAmount = response.metadata?.accruedAmount ?.let { parseBigDecimal(it) },
        transactionLimit=response.transactionLimit,

        capabilities = BoosterCapabilities(response.capabilities),
        )
}

/**
 * The booster id and type are required and throw when null. A null transaction list becomes an
 * empty list.
 */
internal fun BoosterTransactionsResponse.BoosterActivity.toActivity() =
    BoosterActivityData(
        boosterId = requireNotNull(accountBoosterId) { "accountBoosterId == null" },
        boosterType = requireNotNull(boosterType) { "boosterType == null" },
        triggerAmount = triggerAmount,
        transactionLimit = transactionLimit,
        lastTransferDate = lastTransferDate,
        boosterTransactions = boosterTransactions?.map { transaction ->
            transaction.toTransaction()
        } ?: emptyList()
    )

internal fun BoosterTransactionsResponse.BoosterActivity.BoosterTransactions.toTransaction(): BoosterTransactions {
    // The status decides which subtype is built, so it must be present before the branch.
    val status = requireNotNull(boosterTransactionStatus) { "boosterTransactionStatus == null" }
    // Only PENDING_ACCRUAL builds a pending entry, which needs pendingAccrualAmount. Every other
    // status becomes a posted entry, which instead needs transferDate and transactionGroupId. Both
    // kinds require accruedAmount and isAmountTruncated.
    return when (status) {
        BoosterTransactionStatus.PENDING_ACCRUAL -> {
            BoosterTransactions.PendingTransactions(
                pendingAccrualAmount = requireNotNull(pendingAccrualAmount) { "pendingAccrualAmount == null" },
                accruedAmount = requireNotNull(accruedAmount) { "accruedAmount == null" },
                isAmountTruncated = requireNotNull(isAmountTruncated) { "isAmountTruncated == null" },
                boosterTransactionStatus = status,
                transactionHistory = transactionHistory?.map { transaction ->
                    transaction.toHistoryItem()
                } ?: emptyList(),
            )
        }

        else -> {
            BoosterTransactions.PostedTransactions(
                transferDate = requireNotNull(transferDate) { "transferDate == null" },
                transactionGroupId = requireNotNull(transactionGroupId) { "transactionGroupId == null" },
                accruedAmount = requireNotNull(accruedAmount) { "accruedAmount == null" },
                isAmountTruncated = requireNotNull(isAmountTruncated) { "isAmountTruncated == null" },
                boosterTransactionStatus = status,
                transactionHistory = transactionHistory?.map { transaction ->
                    transaction.toHistoryItem()
                } ?: emptyList(),
            )
        }
    }
}

/**
 * Only postedDate is required. A missing description becomes "" and missing amounts become zero.
 * The response's boosterAmount is stored as transferAmount.
 */
fun BoosterTransactionsResponse.BoosterActivity.BoosterTransactions.TransactionHistoryItem.toHistoryItem() =
    TransactionHistoryItem(
        postedDate = requireNotNull(postedDate) { "postedDate == null" },
        description = transactionDescription ?: "",
        transactionAmount = transactionAmount ?: BigDecimal.ZERO,
        transferAmount = boosterAmount ?: BigDecimal.ZERO
    )

/**
 * Null, "" or whitespace gives ZERO, and "12.50" gives 12.50. Any other non-numeric text makes the
 * BigDecimal constructor throw NumberFormatException.
 */
fun parseBigDecimal(value: String?): BigDecimal {
    return if (value.isNullOrBlank()) BigDecimal.ZERO else BigDecimal(value)
}

fun BoosterResponse.Account.toAccount(): BoosterAccount {
    val formattedAccountNickname = BoosterHelper.formatLabelWithValue(
        accountNickname, institutionName, accountNumber
    )
    val accountType = BoosterHelper.normalizeAccountType(this.accountType)
    // Uppercasing with Locale.ROOT keeps the device locale's case rules out of the enum name
    // lookup. A null status becomes "", which valueOf rejects. That failure, like any text
    // matching no constant, is caught and mapped to NA.
    val safeStatus: AggregatorConnectionStatus = try {
        AggregatorConnectionStatus.valueOf(
            aggregatorConnectionStatus?.uppercase(Locale.ROOT) ?: ""
        )
    } catch (e: Throwable) {
        AggregatorConnectionStatus.NA
    }

    // Missing text fields become "", a missing balance becomes zero and a missing aggregatorStatus
    // becomes NA. stkAccountId is kept as stkId, which toAccountRequest later sends back.
    return BoosterAccount(
        accountNumber = accountNumber ?: "",
        routingNumber = routingNumber,
        availableBalance = availableBalancePvtEncrypt ?: BigDecimal.ZERO,
        accountType = accountType,
        boosterAccountCategory = boosterAccountCategory,
        displayName = formattedAccountNickname,
        institutionName = institutionName ?: "",
        aggregatorAccountId = aggregatorAccountId ?: "",
        externalGuid = externalGuid ?: "",
        aggregatorConnectionId = aggregatorConnectionId ?: "",
        aggregatorStatus = aggregatorStatus ?: AggregatorStatus.NA,
        stkId = stkAccountId ?: "",
        aggregatorConnectionStatus = safeStatus,
    )
}

fun BoosterResponse.Bucket.toBucket(): BoosterBucket {
    // A null or blank nickname falls back to the category name. For example, nickname "  " with
    // category "Travel" shows "Travel", and a null nickname is stored as "".
    val formattedBucketName =
        if (bucketNickname.isNullOrBlank()) bucketCategoryName else bucketNickname
    return BoosterBucket(
        id = bucketId,
        displayName = formattedBucketName,
        nickname = bucketNickname ?: "",
        categoryId = bucketCategoryId,
        categoryName = bucketCategoryName,
        allocationAmount = allocationAmount,
        imageResId = BucketCategoryMapper.mapCategory(bucketCategoryId)
    )
}

/**
 * requireNotNull has no message here, so a null category throws IllegalArgumentException with the
 * default text. Only the category's value is sent.
 */
fun BoosterAccount.toAccountRequest(): BoosterAccountRequest {
    return BoosterAccountRequest(
        stkId = stkId,
        accountCategory = requireNotNull(boosterAccountCategory).value
    )
}

/**
 * Only the id and the allocation go back to the server; names and images stay local.
 */
fun BoosterBucket.toBucketRequest(): BoosterBucketRequest {
    return BoosterBucketRequest(
        bucketId = id,
        allocationAmount = allocationAmount
    )
}

/**
 * The UI bucket's balance becomes the allocation amount. No nickname is passed here.
 */
fun UiBucket.toBucketModel(): BoosterBucket {
    return BoosterBucket(
        id = id,
        categoryId = categoryId,
        categoryName = categoryName,
        allocationAmount = balance,
        imageResId = smallImageResId,
        displayName = displayName
    )
}

/**
 * Each request carries exactly one id, this booster's own, wrapped in a one-element list.
 */
fun Booster.toDeleteRequest(): DeleteBoostersRequest {
    return DeleteBoostersRequest(
        accountBoosterIds = listOf(
            DeleteBoostersRequest.AccountBoosterId(this.id)
        )
    )
}
