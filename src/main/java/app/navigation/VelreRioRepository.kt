/*
 * Serves one savings account's toolkit data, mostly as RxJava Singles. This covers buckets and
 * their rules, boosters, eligible accounts, charts and transfer dates, taken from the toolkit
 * services, the account use cases and the transfer interactor. Reads look at a field of the shared
 * VelreRioCache first and fill it on success. Writes through the toolkit API replace or clear
 * those fields, and most of them announce the change on the cache's update publishers, which the
 * observe methods hand out. Three subjects of its own carry full refreshes, booster deletions and
 * external-account authentications.
 */
package app.navigation

import account5.Account
import account5.ElmeVio
import account5.UIBucket
import account5.toBucketItem
import app.accounts.di.toBooster
import app.api.ResponseUnwrapper
import app.api2.EavInteractor
import app.bucket.transfer.UpdateBucketUseCase
import app.errors.Optional
import app.format.DateUtils2
import app.galrotia.ZalveNixEnabledUseCase
import app.rx.SchedulerTransformers
import app.selectaccount.GetSelectAccountsUseCase
import app.transfer.TransferInteractor
import app.transfer.model.TransferSpeed
import app.transfer.model.TransferWithdrawalDate
import com.dralevan.api.velrerio.buckets.remote.model.request.CreateBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.DeleteBucketRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.DeleteBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.RedistributeBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketRulesRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsWithBucketsResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketsResponse
import com.dralevan.velrerio.network.BoosterGroup
import com.dralevan.velrerio.network.Frequency
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.network.LandingData
import com.dralevan.velrerio.network.VelreRioApi
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.network.request.UpdateAccountRequest
import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.BucketCategoryResponse
import com.dralevan.velrerio.network.response.GrowthChart
import com.dralevan.velrerio.network.response.PotentialChart
import com.dralevan.velrerio.network.response.UpdateAccountResponse
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.CreateBoosterRequestWrapper
import com.dralevan.velrerio.ui.booster.common.remote.model.DeleteBoostersRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequestWrapper
import dispatchers.DispatcherProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import provider.UserInfoProvider
import verification.VerificationResponse
import welteria.BoosterService

/**
 * The savings toolkit's data layer for one savings account: buckets, deposit and withdrawal rules,
 * boosters and their accounts, charts and transfer dates, through the toolkit's services; what it
 * loads is kept in [cache] and every change is announced on the cache's publishers.
 */
class VelreRioRepository(
    private val accountId: String,
    private val rxSchedulers: SchedulerTransformers,
    private val cache: VelreRioCache,
    private val velreRioApi: VelreRioApi,
    private val eligibilityApi: BoosterService,
    private val transferRepo: TransferInteractor,
    private val eavInteractor: EavInteractor,
    private val userInfoProvider: UserInfoProvider,
    private val accountsUseCase: GetSelectAccountsUseCase,
    private val isRupFeatureEnabledUseCase: ZalveNixEnabledUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val updateBucketUseCase: UpdateBucketUseCase
) : VelreRioService {

    /**
     * Fires once per refreshAll, after the cache is cleared. A PublishSubject keeps no last value,
     * so only subscribers present at that moment see it.
     */
    private val refreshPublisher = PublishSubject.create<Unit>()
    /**
     * Signals a completed disableBooster, after the answer's boosters have been stored.
     */
    private val boosterDeletes = PublishSubject.create<Unit>()
    /**
     * Emits true after authenticatePlaidAccount has succeeded and the cached accounts have been
     * cleared.
     */
    private val plaidTokenRefreshes = PublishSubject.create<Boolean>()

    /**
     * Bridges a suspend block into a Single that runs on the IO dispatcher. The block runs again
     * on each subscription, and an exception it throws becomes the Single's error.
     */
    private fun <T : Any> call(block: suspend () -> T): Single<T> = rxSingle(dispatcherProvider.io) { block() }

    /**
     * Turns a buckets answer into its list, with null becoming empty. It stores the list as the
     * cached buckets and announces a bucket update. If the call fails, nothing is stored or
     * announced.
     */
    private fun Single<BucketsResponse>.storeBuckets(): Single<List<BucketResponse>> =
        map { it.buckets.orEmpty() }.doOnSuccess {
            cache.buckets = it
            cache.emitBucketUpdate()
        }

    override fun getSessionToken(): String = userInfoProvider.guid

    // ---------------------------------------------------------------- buckets

    override fun getBuckets(includeHidden: Boolean): Single<List<BucketResponse>> {
        // The cache serves only calls with includeHidden false. A call with includeHidden true
        // always loads and then overwrites the cache with its list, so later cached reads return
        // that list. A load here announces nothing.
        val cached = cache.buckets
        return if (cached != null && !includeHidden) Single.just(cached)
        else velreRioApi.getBuckets(accountId).map(ResponseUnwrapper.unwrapper()).map { it.buckets.orEmpty() }
            .doOnSuccess { cache.buckets = it }
    }

    /**
     * Loads the buckets of any account id given, and neither reads nor writes the cache, which
     * holds this repository's account.
     */
    override fun getBucketsForAccount(accountId: String): Single<List<BucketResponse>> =
        velreRioApi.getBuckets(accountId).map(ResponseUnwrapper.unwrapper()).map { it.buckets.orEmpty() }

    /**
     * first throws NoSuchElementException when no bucket has this id, so the Single fails instead
     * of emitting null.
     */
    override fun getBucket(bucketId: String): Single<BucketResponse> =
        getBuckets(false).map { buckets -> buckets.first { it.accountBucketId == bucketId } }

    /** The core savings bucket (the first bucket if none is marked as core). */
    override fun getDefaultBucket(): Single<BucketResponse> =
        getBuckets(false).map { buckets -> buckets.firstOrNull { it.isCoreSavings == 1 } ?: buckets.first() }

    /**
     * Waits for the default bucket and converts it to a UIBucket. An empty bucket list makes first
     * throw inside getDefaultBucket, and that error reaches the caller as an exception.
     */
    override suspend fun fetchBucketSummary(): UIBucket = getDefaultBucket().await().toBucketItem()

    /**
     * Whatever bucket list the answer holds replaces the cached buckets and is announced.
     */
    override fun createBuckets2(createBucketsBody: CreateBucketsRequest): Single<List<BucketResponse>> =
        velreRioApi.createBuckets(accountId, createBucketsBody).map(ResponseUnwrapper.unwrapper()).storeBuckets()

    /**
     * Same flow as createBuckets2: the answer's list replaces the cache and is announced.
     */
    override fun redistributeBuckets2(redistributeBucketsRequestBody: RedistributeBucketsRequest): Single<List<BucketResponse>> =
        velreRioApi.redistributeBuckets(accountId, redistributeBucketsRequestBody).map(ResponseUnwrapper.unwrapper())
            .storeBuckets()

    /**
     * Sends a delete request for this single id. The returned list replaces the cache and is
     * announced, and the caller receives only Unit.
     */
    override fun deleteBucket(bucketId: String): Single<Unit> =
        velreRioApi.deleteBuckets(accountId, DeleteBucketsRequest(listOf(DeleteBucketRequest(bucketId))))
            .map(ResponseUnwrapper.unwrapper()).storeBuckets().map { }

    /**
     * Returns the bucket whose id matches the input among those the use case returns. first throws
     * if none matches. This method neither touches the cache nor announces anything.
     */
    override fun updateBucket(uiBucketIn: UIBucket): Single<UIBucket> =
        call { updateBucketUseCase.updateBuckets(uiBucketIn).first { it.id == uiBucketIn.id } }

    /**
     * Like updateBucket, this leaves the cache as it is and announces nothing.
     */
    override fun reorderBuckets(uiBucketIn: List<UIBucket>): Single<List<UIBucket>> =
        call { updateBucketUseCase.updateBucketList(uiBucketIn) }

    /**
     * Drops the buckets and rules so the next getBuckets or getBucketSettings loads them again.
     * Nothing is announced.
     */
    override fun clearBucketCache() {
        cache.buckets = null
        cache.bucketSettings = null
    }

    override fun getBucketCategories(): Single<List<BucketCategoryResponse>> {
        // Once categories are loaded, every call returns the cached list until something resets
        // cache.bucketCategories.
        val cached = cache.bucketCategories
        return if (cached != null) Single.just(cached)
        else velreRioApi.getBucketCategories().map(ResponseUnwrapper.unwrapper()).map { it.categories.orEmpty() }
            .doOnSuccess { cache.bucketCategories = it }
    }

    /** The deposit and withdrawal rules of the account together with its buckets. */
    override fun getBucketSettings(): Single<BucketSettingsWithBucketsResponse> =
        Single.zip(
            velreRioApi.getBucketRules(accountId).map(ResponseUnwrapper.unwrapper()).map { requireNotNull(it.bucketSettings) },
            getBuckets(false),
            BiFunction { settings, buckets ->
                cache.bucketSettings = settings
                // Single.zip fails if either load fails, and an answer without bucketSettings
                // fails the whole zip through requireNotNull. The rules are cached on success, and
                // the buckets follow getBuckets' cache rule.
                BucketSettingsWithBucketsResponse(buckets, settings.creditSettingsRules, settings.debitSettingsRules,
                    settings.interestBucket)
            })

    override fun updateBucketRules(updateBucketRulesRequestBody: UpdateBucketRulesRequest): Single<BucketSettingsWithBucketsResponse> =
        velreRioApi.updateBucketRules(accountId, updateBucketRulesRequestBody).map(ResponseUnwrapper.unwrapper())
            .map { requireNotNull(it.bucketSettings) }
            .doOnSuccess {
                // The rules are cleared rather than stored, so the next getBucketSettings loads
                // them again. The answer's buckets replace the cached ones before the update is
                // announced.
                cache.bucketSettings = null
                cache.buckets = it.buckets
                cache.emitBucketUpdate()
            }

    /** A bucket's detail: the bucket, the booster groups that fill it and its transactions of the last year. */
    override fun getExternalAccount(bucketId: String): Single<ElmeVio> {
        val end = Date()
        // The window runs from the same day one year back until today, both sent as yyyy-MM-dd.
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time
        val transactions = velreRioApi.getTransactions(bucketId, DateUtils2.formatDate(start, "yyyy-MM-dd"),
            DateUtils2.formatDate(end, "yyyy-MM-dd")).map(ResponseUnwrapper.unwrapper())
            .map { Optional(it.bucket?.transactions) }
        // Keeps only boosters whose bucket list names this bucket. The boosters come from the
        // cache when it holds them.
        val groups = boosters().map { all ->
            BoosterHelper.groupBoosters(isRupFeatureEnabledUseCase, all) { booster ->
                booster.buckets.orEmpty().any { it.bucketId == bucketId }
            }
        }
        // Single.zip fails if any of the three fails, including when getBucket finds no bucket
        // with this id. A missing transactions list is passed on as an empty Optional.
        return Single.zip(getBucket(bucketId), groups, transactions,
            io.reactivex.functions.Function3 { bucket, boosterGroups, txs -> ElmeVio(bucket, boosterGroups, txs) })
    }

    // ---------------------------------------------------------------- charts

    /** The daily balances of the last 30 days. */
    override fun getGrowthChart(): Single<GrowthChart> {
        // Once loaded, the chart is returned from the cache. getLandingData clears it first when
        // it must load again.
        val cached = cache.growthChart
        if (cached != null) return Single.just(cached)
        // Calendar.add moves back 30 days across a month or year boundary. The end is today, and
        // the frequency asks for daily points.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }.time
        return velreRioApi.getGrowthChart(accountId, DateUtils2.formatDate(start, "yyyy-MM-dd"),
            DateUtils2.formatDate(Date(), "yyyy-MM-dd"), Frequency.DAILY.value)
            .map(ResponseUnwrapper.unwrapper()).map { requireNotNull(it.growthChart) }
            .doOnSuccess { cache.growthChart = it }
    }

    /** The projection of [accountId] over [timestamp] years at the account's APY, adding [balance] each month. */
    override fun getPotentialChart(accountId: String, timestamp: Int, balance: BigDecimal): Single<PotentialChart> =
        Single.fromCallable { requireNotNull(cache.accountAPY) }
            .flatMap { apy -> velreRioApi.getPotentialChart(accountId, apy, timestamp, balance) }
            .map(ResponseUnwrapper.unwrapper()).map { requireNotNull(it.potentialChart) }

    /**
     * Unlike getPotentialChart, the rate comes from the caller, not from the cached APY. A null
     * recurring amount is sent as zero.
     */
    override fun getPotentialSavings(rate: String, year: Int, recurringAmount: BigDecimal?): Single<PotentialChart> =
        velreRioApi.getPotentialChart(accountId, rate, year, recurringAmount ?: BigDecimal.ZERO)
            .map(ResponseUnwrapper.unwrapper()).map { requireNotNull(it.potentialChart) }

    /**
     * The landing's three parts. A part whose flag is set comes from the cache when it holds it;
     * the others are loaded, announced on their publisher, and a part that fails is left out
     * (null) after its error was announced.
     */
    override fun getLandingData(isEnroll: Boolean, ruleSettingsA: Boolean, showEnroll: Boolean): Single<LandingData> {
        // Buckets load with includeHidden true, so they bypass the bucket cache but overwrite it.
        val buckets = part(if (isEnroll) cache.buckets else null, getBuckets(true),
            cache::emitBucketUpdate, cache::emitBucketError)
        // With refresh true, the boosters are loaded again and both the list and the groups are
        // stored.
        val groups = part(if (ruleSettingsA) cache.boosterGroups else null, getBoosterGroups(true),
            cache::emitBoosterUpdate, cache::emitBoosterError)
        // Single.defer clears the cached chart only when this part is subscribed, so
        // getGrowthChart loads fresh data instead of returning the old chart.
        val chart = part(if (showEnroll) cache.growthChart else null,
            Single.defer { cache.growthChart = null; getGrowthChart() },
            cache::emitGrowthSummaryUpdate, cache::emitGrowthSummaryError)
        // Because part turns each load error into an empty Optional, one failing part does not
        // fail the other two. The whole zip is subscribed on the IO scheduler.
        return Single.zip(buckets, groups, chart,
            VelreRioInteractor.LandingDataCombiner<Optional<List<BucketResponse>>, Optional<List<BoosterGroup>>, Optional<GrowthChart>, LandingData>())
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    /**
     * A non-null cached value is used as it is, with no announcement. Otherwise a successful load
     * calls loaded, and a failure calls failed with the error and yields an empty Optional.
     */
    private fun <T : Any> part(cached: T?, load: Single<T>, loaded: () -> Unit, failed: (Throwable) -> Unit): Single<Optional<T>> =
        if (cached != null) Single.just(Optional(cached))
        else load.doOnSuccess { loaded() }.map { Optional(it) }
            .onErrorReturn { failed(it); Optional() }

    override fun refreshAll() {
        // The cache is cleared before anything is emitted, so listeners that react to the signals
        // below find it empty and load fresh data.
        cache.clear()
        refreshPublisher.onNext(Unit)
        cache.emitBucketUpdate()
        cache.emitBoosterUpdate()
        cache.emitGrowthSummaryUpdate()
    }

    override fun observeRefresh(): Observable<Unit> = refreshPublisher

    override fun observeBuckets(): Observable<Unit> = cache.bucketUpdatesPublisher

    override fun observeBoosters(): Observable<Unit> = cache.boosterUpdatesPublisher

    override fun growthSummaryUpdatesPublisher(): Observable<Unit> = cache.growthSummaryUpdatesPublisher

    /**
     * Any bucket, booster or growth-summary announcement arrives here as one Unit. Refreshes and
     * booster deletions are not part of this stream.
     */
    override fun observeUpdates(): Observable<Unit> =
        Observable.merge(cache.bucketUpdatesPublisher, cache.boosterUpdatesPublisher, cache.growthSummaryUpdatesPublisher)

    /** The session's data: once now, then on every update. */
    override fun observeSession(): Observable<Unit> = observeUpdates().startWith(Unit)

    // ---------------------------------------------------------------- boosters

    private fun boosters(refresh: Boolean = false): Single<List<BoosterResponse>> {
        // Without refresh, the cached list is used when present. A load sorts by creation date
        // with BoosterCreationDateComparator and stores the sorted list without announcing it.
        val cached = cache.boosters
        return if (cached != null && !refresh) Single.just(cached)
        else call { ResponseUnwrapper.unwrap(eligibilityApi.getBoosters(accountId)).boosters.orEmpty() }
            .map { it.sortedWith(VelreRioInteractor.BoosterCreationDateComparator()) }
            .doOnSuccess { cache.boosters = it }
    }

    /**
     * Every booster write ends here. The list is sorted like a load, the derived groups are
     * dropped so they are built again from it, and a booster update is announced.
     */
    private fun storeBoosters(boosters: List<BoosterResponse>) {
        cache.boosters = boosters.sortedWith(VelreRioInteractor.BoosterCreationDateComparator())
        cache.boosterGroups = null
        cache.emitBoosterUpdate()
    }

    /**
     * Stores the groups for getLandingData's cached part. This method never reads
     * cache.boosterGroups itself, so each call groups again.
     */
    private fun getBoosterGroups(refresh: Boolean): Single<List<BoosterGroup>> =
        boosters(refresh).map { BoosterHelper.groupBoosters(isRupFeatureEnabledUseCase, it, VelreRioInteractor.AcceptAllFilter) }
            .doOnSuccess { cache.boosterGroups = it }

    override fun getBoosterGroups(): Single<List<BoosterGroup>> = getBoosterGroups(false)

    /**
     * Keeps boosters whose boosterType equals the type's value, using the cached list when
     * present.
     */
    override fun fetchBoosters(boosterTypeId: BoosterTypeId): Single<List<BoosterResponse>> =
        boosters().map { all -> all.filter { it.boosterType == boosterTypeId.value } }

    /**
     * Reads only the cache and loads nothing, so it returns an empty list before any booster load.
     */
    override fun getBoosters(boosterTypeId: BoosterTypeId): List<Booster> =
        cache.boosters.orEmpty().filter { it.boosterType == boosterTypeId.value }.map { it.toBooster() }

    /**
     * The cache holds the answer sorted by creation date. The caller receives only the boosters of
     * this type, in the answer's own order.
     */
    override fun createBooster(boosterTypeId: BoosterTypeId, boosterDetails: CreateBoosterRequestWrapper.CreateBoosterRequest): Single<List<BoosterResponse>> =
        call { ResponseUnwrapper.unwrap(eligibilityApi.createBooster(accountId, CreateBoosterRequestWrapper(boosterDetails))).boosters.orEmpty() }
            .doOnSuccess(::storeBoosters)
            .map { all -> all.filter { it.boosterType == boosterTypeId.value } }

    /**
     * Same flow as createBooster: the full answer is stored and announced, and the boosters of
     * this type are returned.
     */
    override fun updateBooster(boosterTypeId: BoosterTypeId, updateSuspendedBoosterRequestBody: UpdateBoosterRequest): Single<List<BoosterResponse>> =
        call { ResponseUnwrapper.unwrap(eligibilityApi.updateBoosters(accountId, UpdateBoosterRequestWrapper(updateSuspendedBoosterRequestBody))).boosters.orEmpty() }
            .doOnSuccess(::storeBoosters)
            .map { all -> all.filter { it.boosterType == boosterTypeId.value } }

    /** Deletes the booster [bookId] of that type. */
    override fun disableBooster(boosterTypeId: BoosterTypeId, bookId: String): Completable =
        call { ResponseUnwrapper.unwrap(eligibilityApi.deleteBoosters(accountId, DeleteBoostersRequest(listOf(DeleteBoostersRequest.AccountBoosterId(bookId))))).boosters.orEmpty() }
            .doOnSuccess {
                // storeBoosters runs before the deletion is signalled, so a listener of
                // boosterDeletes finds the answer's list already in the cache.
                storeBoosters(it)
                boosterDeletes.onNext(Unit)
            }
            .ignoreElement()

    /** Drops the cached boosters, so they are loaded again. */
    override fun removeBooster(boosterTypeId: BoosterTypeId) {
        // Clears every cached booster and group, not only those of this type. Only the eligible
        // accounts are dropped per type.
        cache.boosters = null
        cache.boosterGroups = null
        cache.accounts.remove(boosterTypeId)
    }

    override fun boosterDeletesPublisher(): Observable<Unit> = boosterDeletes

    /** The frequencies a booster transfer can have: an external account offers fewer than an own account. */
    override fun getFrequencies(isInitialContribution: Boolean): List<FrequencyId> =
        if (isInitialContribution) listOf(FrequencyId.WEEKLY, FrequencyId.EVERY_2_WEEKS, FrequencyId.EVERY_4_WEEKS,
            FrequencyId.MONTHLY, FrequencyId.EVERY_2_MONTHS, FrequencyId.EVERY_3_MONTHS, FrequencyId.EVERY_6_MONTHS,
            FrequencyId.YEARLY)
        else FrequencyId.values().toList()

    // ---------------------------------------------------------------- accounts and transfers

    override fun getAccounts(boosterTypeId: BoosterTypeId, eligibleSourceAccount: Boolean): Single<List<AccountResponse>> {
        // Eligible accounts are cached per booster type only. The key ignores
        // eligibleSourceAccount, so a later call for the same type returns the first call's list
        // whatever its flag.
        val cached = cache.accounts[boosterTypeId]
        return if (cached != null) Single.just(cached)
        else call { accountsUseCase.getSelectAccounts(boosterTypeId, eligibleSourceAccount) }
            .doOnSuccess { cache.accounts[boosterTypeId] = it }
    }

    /**
     * A successful update clears the eligible accounts of every booster type, so getAccounts loads
     * them again.
     */
    override fun updateAccount(uiSavingsAccount: UpdateAccountRequest): Single<UpdateAccountResponse> =
        eligibilityApi.updateAccount(uiSavingsAccount).map(ResponseUnwrapper.unwrapper())
            .doOnSuccess { cache.accounts.clear() }

    /** Checks that the toolkit lists [accountId]. */
    override suspend fun fetchAccountStatus(accountId: String) {
        // Lists the toolkit's accounts with a null argument. The given id may match either
        // accountId or stkAccountId.
        val accounts = ResponseUnwrapper.unwrap(eligibilityApi.getAccounts(null)).accounts.orEmpty()
        // check throws IllegalStateException with this message when nothing matches. Returning
        // normally means the account is listed.
        check(accounts.any { it.accountId == accountId || it.stkAccountId == accountId }) { "No toolkit account $accountId" }
    }

    override suspend fun authenticatePlaidAccount(stkId: String) {
        // If the call or unwrap throws, the cached accounts are kept and nothing is signalled.
        ResponseUnwrapper.unwrap(eligibilityApi.authenticateAccount(stkId, "false"))
        cache.accounts.clear()
        plaidTokenRefreshes.onNext(true)
    }

    override fun isPlaidAccessTokenRefreshed(): Observable<Boolean> = plaidTokenRefreshes

    /** Registers the external account for verification under the customer's id. */
    override fun verifyExternalAccount(uiSavingsAccount: Account, accountNumber: String): Single<VerificationResponse> =
        eavInteractor.requestCode(userInfoProvider.guid, accountNumber.ifEmpty { uiSavingsAccount.accountNumber },
            uiSavingsAccount.routingNumber, uiSavingsAccount.accountType.value)

    /** The transfer speeds between the two accounts. */
    override fun getTransferHistory(bucketId: String, bucketSecret: String): Single<List<TransferSpeed>> =
        transferRepo.getTransferSpeeds(bucketId, bucketSecret)

    /** The withdrawal date for a delivery on [nextWithdrawalDate], at the first speed the two accounts offer. */
    override fun linkExternalAccount(accountId: String, externalAccountId: String, nextWithdrawalDate: Date): Single<TransferWithdrawalDate> =
        transferRepo.getTransferSpeeds(accountId, externalAccountId).flatMap { speeds ->
            val speed = speeds.first()
            // Only the first speed is used, and first throws when the accounts offer no speed. A
            // speed without transferSpeed or transferfrequency fails through requireNotNull.
            transferRepo.getTransferWithdrawalDate(accountId, externalAccountId, nextWithdrawalDate,
                requireNotNull(speed.transferSpeed), requireNotNull(speed.transferfrequency))
        }
}
