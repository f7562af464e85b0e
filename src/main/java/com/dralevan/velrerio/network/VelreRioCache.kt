/*
 * Keeps the last loaded savings data in memory: accounts per booster type, boosters, buckets with
 * their categories and settings, the growth chart, the balance and the APY. Callers set the fields
 * directly and then call an emit method, so that subscribers of the matching subject know to read
 * the cache again; clear() drops the data but leaves the subjects and their subscribers in place.
 */
package com.dralevan.velrerio.network

import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsResponse
import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.BucketCategoryResponse
import com.dralevan.velrerio.network.response.GrowthChart
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.math.BigDecimal
import javax.inject.Inject

class VelreRioCache @Inject constructor() {

    /**
     * Account lists keyed by booster type; clear() empties this map in place rather than replacing
     * it.
     */
    var accounts: MutableMap<BoosterTypeId, List<AccountResponse>> = mutableMapOf()
    var boosters: List<BoosterResponse>? = null
    var boosterGroups: List<BoosterGroup>? = null
    var buckets: List<BucketResponse>? = null
    var bucketCategories: List<BucketCategoryResponse>? = null
    var bucketSettings: BucketSettingsResponse? = null
    var growthChart: GrowthChart? = null

    var accountBalance: BigDecimal? = null
    var accountAPY: String? = null

    /**
     * These subjects carry no data and replay nothing, so a subscriber only hears updates emitted
     * after it subscribes.
     */
    val bucketUpdatesPublisher: Subject<Unit> = PublishSubject.create()
    val boosterUpdatesPublisher: Subject<Unit> = PublishSubject.create()
    val growthSummaryUpdatesPublisher: Subject<Unit> = PublishSubject.create()

    /**
     * True only for two or more buckets: null counts as 0, and a single bucket gives false.
     */
    val hasBuckets: Boolean
        get() = buckets?.size ?: 0 > 1

    fun clear() {
        accounts.clear()
        boosters = null
        boosterGroups = null
        buckets = null
        bucketCategories = null
        bucketSettings = null
        growthChart = null
        accountBalance = null
        accountAPY = null
    }

    fun emitBucketUpdate() = bucketUpdatesPublisher.onNext(Unit)

    /**
     * onError ends the subject for good: later emitBucketUpdate calls reach no one, and new
     * subscribers receive only this error; the same holds for the booster and growth-summary error
     * methods.
     */
    fun emitBucketError(throwable: Throwable) = bucketUpdatesPublisher.onError(throwable)

    fun emitBoosterUpdate() = boosterUpdatesPublisher.onNext(Unit)

    fun emitBoosterError(throwable: Throwable) = boosterUpdatesPublisher.onError(throwable)

    fun emitGrowthSummaryUpdate() = growthSummaryUpdatesPublisher.onNext(Unit)

    fun emitGrowthSummaryError(throwable: Throwable) = growthSummaryUpdatesPublisher.onError(throwable)
}
