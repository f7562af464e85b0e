/*
 * Converts between the network bucket models and UIBucket. Responses are turned into UIBuckets
 * through toBucketItem. The update request takes the goal date as a yyyy-MM-dd string and the goal
 * amount as a string in the #0.00 pattern, and drops a zero amount.
 */
package account5

import app.format.DateUtils2
import app.util3.CurrencyFormatter
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Maps between UI models and domain/network models
 */
class UiBucketMapper @Inject constructor(
    private val currencyUtil: CurrencyFormatter
) {

    /**
     * Converts a BucketResponse to a UIBucket
     */
    fun toUiBucket(response: BucketResponse): UIBucket {
        // Passes the whole conversion to the BucketResponse.toBucketItem extension.
        return response.toBucketItem()
    }

    /**
     * Builds an UpdateBucketRequest from a UIBucket
     */
    fun toUpdateBucketRequest(
        uiBucket: UIBucket
    ): UpdateBucketRequest {
        val formattedDate = uiBucket.goalTargetDate?.let {
            DateUtils2.formatDate(it, "yyyy-MM-dd")
        }
        // compareTo ignores scale, so both 0 and 0.00 send null instead of an amount. Any other
        // amount is converted to Double before being formatted.
        val formattedAmount = uiBucket.goalAmount
            ?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }
            ?.let { CurrencyFormatter.formatWithPattern(it.toDouble(), "#0.00") }

        // The arguments are positional and must follow UpdateBucketRequest's parameter order, with
        // id last.
        return UpdateBucketRequest(
            uiBucket.categoryId,
            uiBucket.description,
            uiBucket.nickname,
            formattedAmount,
            formattedDate,
            uiBucket.id
        )
    }
}
