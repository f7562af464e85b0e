package app.transfer.mapper

import app.bank.data.ServiceError
import app.bucket.model.BucketData
import com.dralevan.common.objects.ApiResponse
import error.ApiErrorException
import error.ServerErrorException
import com.dralevan.MobileBanking.transfers.model.TransferBucket
import com.dralevan.MobileBanking.transfers.model.TransferDetails
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import com.dralevan.MobileBanking.transfers.network.request.IRADetail
import com.dralevan.MobileBanking.transfers.network.request.OATransferAccount
import com.dralevan.MobileBanking.transfers.network.request.OATransferBucket
import com.dralevan.MobileBanking.transfers.network.request.OATransferPlan
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse
import com.dralevan.lib.bank.accounts.domain.model.Account2
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Transfer mappings, written from their callers: a ServiceError becomes the ErrorResponse a
 * ServerErrorException carries (transfers/datasource/BaseDataSource); the buckets of a transfer with a
 * positive allocation, and whether one is allocated more than its balance (app/transfers, app/amount2).
 */
object TransferMapper {

    fun toErrorResponse(error: ServiceError): ErrorResponse =
        ErrorResponse(errorCode = error.code, errorDescription = error.message, errorFields = error.title)

    /** The reverse of toErrorResponse: the failed call's error as the ApiResponse a screen shows. */
    @JvmStatic
    fun toErrorResultFromResponse(exception: ApiErrorException, isFatal: Boolean): ApiResponse =
        toErrorResult(exception.error, isFatal)

    @JvmStatic
    fun toErrorResultFromError(exception: ServerErrorException): ApiResponse = toErrorResult(exception.error, false)

    /** The edit screen's answer written back into the transfer's details, which are returned. */
    @JvmStatic
    fun applyRequestToDetails(request: TransferRequest, details: TransferDetails): TransferDetails = details.apply {
        fromAccount = request.fromAccount
        toAccount = request.toAccount
        amount = request.amount
        deliveryDate = request.deliveryDate
        frequency = request.frequency
        finalDeliveryDate = request.finalDeliveryDate
        amountLimit = request.amountLimit
        number = request.number
        noteToSelf = request.noteToSelf
        transferSpeed = request.transferSpeed
        transferSpeedMsg = request.transferSpeedMsg
        seriesType = request.seriesType
    }

    private fun toErrorResult(error: ErrorResponse, isFatal: Boolean): ApiResponse = ApiResponse().apply {
        setError(ServiceError(error.errorCode, error.errorDescription, error.errorFields, isFatal, true))
    }

    /** An account whose status is "Active" (any case). */
    @JvmStatic
    fun isActiveAccount(account: Account2): Boolean =
        "Active".equals(account.accountStatus, ignoreCase = true)

    /** An account whose status is "Pending" or "Suspended" (any case). */
    @JvmStatic
    fun isPendingOrSuspended(account: Account2): Boolean =
        "Pending".equals(account.accountStatus, ignoreCase = true) ||
            "Suspended".equals(account.accountStatus, ignoreCase = true)

    /**
     * An account's buckets as transfer buckets (app/amount2/TransferBucketsViewModel), nothing
     * allocated yet; a bucket without a balance counts as zero.
     */
    fun toTransferBuckets(buckets: List<BucketData>): List<TransferBucket> =
        buckets.map {
            TransferBucket(it.accountBucketId, it.bucketCategoryName, it.bucketNickName,
                it.bucketBalance ?: BigDecimal.ZERO, it.bucketCategoryId, bucketCreationDate = it.bucketCreationDate)
        }

    /**
     * The submit body of a transfer (app/wealth/factory Submit(Edit)TransferUseCase): the amount, the note,
     * both accounts with the buckets allocated on them, the plan, and the IRA contribution year when one is set.
     */
    fun toOatTransferRequest(request: TransferRequest, plan: OATransferPlan): OATransferRequest =
        OATransferRequest(
            request.amount,
            request.noteToSelf,
            request.fromAccount?.let { toOatTransferAccount(it, request.fromAccountBuckets) },
            request.toAccount?.let { toOatTransferAccount(it, request.toAccountBuckets) },
            plan,
            request.contributionYear?.let { IRADetail(it, null, null) }
        )

    private fun toOatTransferAccount(account: Account2, buckets: List<TransferBucket>?): OATransferAccount =
        OATransferAccount(
            account.accountId,
            account.accType,
            if (account.isManagedInvestment) "INVEST" else "BANK",
            account.accountNumberEncrypted,
            null,
            account.routingNumber,
            buckets?.let { filterPositiveAllocations(it) }?.map { OATransferBucket(it.accountBucketId, it.allocationAmount) }
        )

    fun filterPositiveAllocations(buckets: List<TransferBucket>): List<TransferBucket> =
        buckets.filter { it.allocationAmount > BigDecimal.ZERO }

    fun hasUnderfundedBucket(buckets: List<TransferBucket>): Boolean =
        buckets.any { it.allocationAmount > it.bucketBalance }

    /**
     * The "date" header of a response (e.g. "Mon, 14 Dec 2026 13:05:00 GMT") as a Date, for the
     * Eastern cut-off checks; null when absent or unreadable.
     */
    fun parseEasternDate(date: String?): Date? = date?.let {
        try {
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(it)
        } catch (e: ParseException) {
            null
        }
    }
}
