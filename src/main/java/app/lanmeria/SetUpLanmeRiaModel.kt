/*
 * Holds the state of a recurring-transfer setup screen and turns it into validation results,
 * analytics maps and a create-booster request. The presenter writes amount, frequency, dates and
 * the selected account into it, then reads back the checks isAmountExceedingBalance and
 * isReadyToSubmit. Changing the selected account clears both dates, so a date must be applied
 * again after each account switch. buildCreateBoosterRequest and buildAnalytics only read the
 * current fields and the cache, so they reflect whatever was last set.
 */
package app.lanmeria

import android.content.res.Resources
import app.format.DateUtils2
import account5.Account2
import account5.BoosterBucket
import account5.frequencyLabelRes
import account5.toFundingBoosterAccount
import com.dralevan.cms.network.model.Holiday
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.BoosterStatus
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterAccountRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterBucketRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.CreateBoosterRequestWrapper
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

data class SetUpLanmeRiaModel(
    private val velreRioCache: VelreRioCache,
    val boosterTypeId: BoosterTypeId,
    private val distributedBoosterBuckets: List<BoosterBucket>,
    var amount: BigDecimal,
    val originalFrequencyId: FrequencyId,
    val toAccountId: String,
    var holidays: List<Holiday>,
    var deliveryDate: Date? = null,
    var withdrawalDate: Date? = null,
) {
    /**
     * Start date for the Transfer
     */
    var startDate: Date? = null
    /**
     * Starts at the constructor frequency; originalFrequencyId is kept apart so the presenter can
     * fall back to it when a newly chosen account type does not offer the current frequency.
     */
    var frequencyId = originalFrequencyId

    /**
     * The selected 'from account' for the recurring transfer
     */
    var selectedAccount: Account2? = null
        set(value) {
            // Compares with equals, so reassigning an equal account keeps both dates; any real
            // change, including to null, clears them because they were computed for the previous
            // account.
            if (field != value) {
                deliveryDate = null
                withdrawalDate = null
            }
            field = value
        }

    /**
     * Carries only the generic error text; the presenter tracks this map when creating the booster
     * fails.
     */
    fun buildErrorAnalytics(
        res: Resources
    ) = HashMap<String, Any>().apply {
        put("analytics.SystemError", res.getString(R.string.generic_error))
    }

    /**
     * Compares the given date with the current device time by calendar day, so the same date gives
     * a different answer after midnight.
     */
    fun isSameDay(cmp: Date): Boolean {
        val now = Calendar.getInstance()
        val compare = Calendar.getInstance().apply { time = cmp }
        return DateUtils2.isSameDay(now, compare)
    }

    /**
     * Only internal accounts with a chosen delivery date are checked; external balances are never
     * compared. Example: amount 150 against balance 100 gives true, while amount 100 against
     * balance 100 gives false.
     */
    fun isAmountExceedingBalance(): Boolean =
        deliveryDate != null
            && selectedAccount != null
            && !selectedAccount!!.isExternalAccount
            && amount > selectedAccount!!.balance

    /**
     * True when a delivery date and an account exist and the transfer is external, not due today,
     * or covered by the balance. With an internal account the result is false only for a same-day
     * delivery whose amount exceeds the balance, for example 150 due today against a balance of
     * 100.
     */
    fun hasInvalidDelivery() =
        deliveryDate != null
            && selectedAccount != null
            && (selectedAccount!!.isExternalAccount || !isSameDay(deliveryDate!!)
            || amount <= selectedAccount!!.balance)

    /**
     * Requires a positive amount, an account and a delivery date, plus the hasInvalidDelivery
     * check above; a zero amount or a date still being fetched keeps submit disabled.
     */
    fun isReadyToSubmit() = amount > BigDecimal.ZERO && selectedAccount != null
        && deliveryDate != null && hasInvalidDelivery()

    fun buildAnalytics(res: Resources) = HashMap<String, Any>().also { map ->
        map["analytics.CompleteTransaction"] = "LanmeRia"
        map["analytics.Amount"] = amount
        // A null booster list from the cache is handled like an empty one below, giving
        // NotEnrolledWith and FALSE.
        val boosters = velreRioCache.boosters?.filter { booster ->
            booster.boosterType == BoosterTypeId.RECURRING_TRANSFERS.value
        }
        boosters?.firstOrNull()?.accountBoosterId?.let {
            map["analytics.BoosterId"] = it
        }
        val enroll = if (boosters.isNullOrEmpty()) {
            "NotEnrolledWith"
        } else {
            "EnrolledWith"
        }
        val buckets = if (velreRioCache.hasBuckets) {
            "Buckets"
        } else {
            "NoBuckets"
        }
        // Joins the two parts; for example EnrolledWith plus NoBuckets gives
        // EnrolledWithNoBuckets.
        map["analytics.Buckets"] = "$enroll$buckets"

        map["analytics.DeliveryDate"] =
            DateUtils2.formatDate(deliveryDate, "MM/dd/yyyy")

        map["analytics.Enrolled"] =
            if (boosters.isNullOrEmpty()) {
                "FALSE"
            } else {
                "TRUE"
            }

        map["analytics.Fee"] = 0
        map["analytics.Flow"] = "New"
        map["analytics.Frequency"] = res.getString(frequencyId.frequencyLabelRes)

        // For external accounts the final date is the withdrawal date returned by the server;
        // otherwise it is the delivery date.
        if (selectedAccount?.isExternalAccount == true) {
            map["analytics.FinaldeliveryDate"] = DateUtils2.formatDate(
                withdrawalDate,
                "MM/dd/yyyy"
            )
            map["analytics.TransferSpeed"] = "Recurring"
            map["analytics.Transfertype"] = "External"
        } else {
            map["analytics.FinaldeliveryDate"] = DateUtils2.formatDate(
                deliveryDate,
                "MM/dd/yyyy"
            )
            map["analytics.TransferSpeed"] = "Standard"
            map["analytics.Transfertype"] = "Internal"
        }
        map["analytics.Transfer"] = "Bank"
    }

    fun buildCreateBoosterRequest(): CreateBoosterRequestWrapper.CreateBoosterRequest {
        // Holds at most one funding account; with no selected account the list stays empty.
        val accounts = ArrayList<BoosterAccountRequest>().apply {
            selectedAccount?.let { account -> add(account.toFundingBoosterAccount()) }
        }

        val buckets = distributedBoosterBuckets.map { bucket ->
            BoosterBucketRequest(bucketId = bucket.id, allocationAmount = bucket.allocationAmount)
        }

        // boosterType is always the recurring-transfers value here, independent of the
        // boosterTypeId field.
        return CreateBoosterRequestWrapper.CreateBoosterRequest(
            depositAmount = amount,
            frequency = frequencyId.value,
            firstTransferDate = deliveryDate,
            boosterStatus = BoosterStatus.ACTIVE,
            boosterType = BoosterTypeId.RECURRING_TRANSFERS.value,
            accounts = accounts,
            buckets = buckets
        )
    }
}
