/*
 * Holds the editable state of a booster (deposit amount, fee and per-bucket allocations) and turns
 * it into analytics maps and an UpdateBoosterRequest. Bucket options are rebuilt from the shared
 * VelreRioCache. Their allocations come from the booster and are then overridden by any queued
 * pendingBucketUpdates. Equality and hashing look only at the amounts and buckets, so two models
 * with different boosters or accounts can compare equal.
 */
package booster.edit2

import android.content.res.Resources
import app.bucket.BucketRow
import app.bucket.BucketRowWrapper
import app.format.DateUtils2 as DateUtilities
import account5.BoosterAccount
import account5.BoosterBucket
import account5.frequencyLabelRes
import account5.toBucketOption
import account5.toFundingBoosterAccount
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterBucketRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequest
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

/**
 * hasBuckets defaults from the cache at construction time and is not refreshed later. analytics
 * reads velreRioCache.hasBuckets live instead.
 */
data class EditLanmeRiaModel(
    private val booster: Booster,
    val boosterTypeId: BoosterTypeId,
    val account: BoosterAccount? = null,
    private val velreRioCache: VelreRioCache,
    val hasBuckets: Boolean = velreRioCache.hasBuckets
) {
    /**
     * Starts at the booster's saved amount and is changed in place by callers. The validity
     * checks, analytics and the update request all read its current value.
     */
    var depositAmount: BigDecimal = booster.depositAmount
    /**
     * Starts at zero. Apart from equality, only isValidDeposit reads it, and it rejects a negative
     * value. Analytics reports a fee of 0 regardless.
     */
    var fee: BigDecimal = ZERO
    val frequencyId: FrequencyId? = booster.frequencyId
    /**
     * Bucket options rebuilt by reloadBuckets; their order and allocations feed equality, hashing
     * and the update request.
     */
    val buckets = mutableListOf<BoosterBucket>()
    val boosterId: String
        get() = booster.id
    /**
     * Row wrappers, one per option, added in the same order as buckets.
     */
    val bucketItems: MutableList<BucketRow> = mutableListOf()
    /**
     * Allocation changes queued until the next reloadBuckets, which applies them by bucket id and
     * then empties this list.
     */
    val pendingBucketUpdates: MutableList<BoosterBucket> = mutableListOf()

    /**
     * This block runs after the property initializers above because they are declared first.
     * Moving it above the list declarations would call reloadBuckets before those lists exist.
     */
    init {
        reloadBuckets()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EditLanmeRiaModel
        // compareTo ignores scale, so 5.5 and 5.50 count as equal here, unlike BigDecimal.equals.
        if (depositAmount.compareTo(other.depositAmount) != 0) return false
        if (fee.compareTo(other.fee) != 0) return false
        // List equality is order-sensitive and relies on the element type's equals. booster,
        // account, boosterTypeId and hasBuckets are not compared.
        if (buckets != other.buckets) return false
        return true
    }

    override fun hashCode(): Int {
        // BigDecimal.hashCode depends on scale, so the amounts are hashed by value so that models
        // that compare equal with amounts 10.0 and 10.00 hash the same.
        var result = depositAmount.toDouble().hashCode()
        result = 31 * result + fee.toDouble().hashCode()
        result = 31 * result + buckets.hashCode()
        return result
    }

    /**
     * Returns a one-entry map holding the generic error text under the system-error key.
     */
    fun buildErrorAnalytics(resources: Resources): HashMap<String, Any> = hashMapOf<String, Any>().apply {
        put("analytics.SystemError", resources.getString(R.string.generic_error))
    }

    /**
     * If the cache holds no bucket list, both lists end up empty.
     */
    fun reloadBuckets() {
        buckets.clear()
        bucketItems.clear()
        velreRioCache.buckets?.forEach { bucket: BucketResponse ->
            val bb = booster.buckets.find { it.id == bucket.accountBucketId }
            val option = bucket.toBucketOption()
            // A cached bucket with no match among the booster's buckets gets zero. For example,
            // cached buckets A and B, with only A saved at 25, give 25 and 0.
            option.allocationAmount = bb
                ?.allocationAmount ?: ZERO
            buckets.add(option)
            bucketItems.add(BucketRowWrapper(option))
        }
        // Pending updates override the booster's saved amounts. An update whose id matches no
        // cached bucket is simply discarded when the list is cleared below.
        if (pendingBucketUpdates.isNotEmpty())
            pendingBucketUpdates.forEach { req ->
                buckets.find { it.id == req.id }?.allocationAmount = req.allocationAmount
            }
        pendingBucketUpdates.clear()
    }

    /**
     * True only for amounts above zero; 0 and negative amounts return false.
     */
    fun hasPositiveAmount() = depositAmount.signum() == 1

    /**
     * Needs a deposit above zero and a fee that is not negative. Deposit 10 with fee 0 passes;
     * deposit 10 with fee -1 fails.
     */
    fun isValidDeposit() = depositAmount.signum() == 1 && fee.signum() != -1

    fun buildAnalytics(resources: Resources, transactionType: String): HashMap<String, Any> = hashMapOf<String, Any>().apply {
        put(transactionType, "LanmeRia")
        put("analytics.Amount", depositAmount)
        put("analytics.BoosterId", boosterId)
        // Combines the booster's active status with the live cache flag. For example, active with
        // buckets gives EnrolledWithBuckets, and inactive without buckets gives
        // NotEnrolledWithNoBuckets.
        put(
            "analytics.Buckets", if (booster.boosterStatus.isActive)
                "EnrolledWith${if (velreRioCache.hasBuckets) "Buckets" else "NoBuckets"}"
            else
               "NotEnrolledWith${if (velreRioCache.hasBuckets) "Buckets" else "NoBuckets"}"
        )
        put("analytics.DeliveryDate", DateUtilities.formatDate(booster.nextPaymentDueDate, "MM/dd/yyyy"))
        put("analytics.Enrolled", "TRUE")
        // Always reported as 0, whatever the fee field holds.
        put("analytics.Fee", 0)
        put("analytics.FinaldeliveryDate", DateUtilities.formatDate(booster.nextPaymentDueDate, "MM/dd/yyyy"))
        put("analytics.Flow", "Edit")
        // frequencyId must be non-null here; otherwise the !! throws NullPointerException.
        put("analytics.Frequency", resources.getString(frequencyId?.frequencyLabelRes!!))
        put("analytics.Transfer", "Bank")
    }

    /**
     * Builds the request from the booster's id and status, its next payment date in yyyy-MM-dd
     * form, the current deposit, at most one funding account and the per-bucket amounts.
     */
    fun toUpdateRequest(): UpdateBoosterRequest {
        val accounts = account?.let { listOf(it.toFundingBoosterAccount()) } ?: emptyList()
        // With exactly one bucket the whole deposit goes to it, so a deposit of 50 and a stored
        // allocation of 20 send 50. With several buckets each sends its own allocation, and with
        // none the list is empty.
        val getBuckets = if (buckets.size == 1) {
            buckets.map { b -> BoosterBucketRequest(b.id, depositAmount) }
        } else {
            buckets.map { b -> BoosterBucketRequest(b.id, b.allocationAmount) }
        }
        return UpdateBoosterRequest(
            booster.id,
            booster.boosterStatus,
            DateUtilities.formatDate(booster.nextPaymentDueDate, "yyyy-MM-dd"),
            depositAmount,
            accounts,
            getBuckets
        )
    }
}
