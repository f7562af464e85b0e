package app.transfer.mapper

import app.bank.data.ServiceError
import com.dralevan.MobileBanking.transfers.model.TransferBucket
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse
import java.math.BigDecimal

/**
 * Transfer mappings, written from their callers: a ServiceError becomes the ErrorResponse a
 * ServerErrorException carries (transfers/datasource/BaseDataSource); the buckets of a transfer with a
 * positive allocation, and whether one is allocated more than its balance (app/transfers, app/amount2).
 */
object TransferMapper {

    fun toErrorResponse(error: ServiceError): ErrorResponse =
        ErrorResponse(errorCode = error.code, errorDescription = error.message, errorFields = error.title)

    fun filterPositiveAllocations(buckets: List<TransferBucket>): List<TransferBucket> =
        buckets.filter { it.allocationAmount > BigDecimal.ZERO }

    fun hasUnderfundedBucket(buckets: List<TransferBucket>): Boolean =
        buckets.any { it.allocationAmount > it.bucketBalance }
}
