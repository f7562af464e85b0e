/*
 * Gathers teaser banners from several Adobe target mboxes and the item repository, and under
 * certain flags adds a built-in reconnect notice, then caches the sorted result in a
 * BehaviorSubject. Each subscription to getInsights calls fetchInsights, which refetches only when
 * nothing is cached, the last fetch failed, or the disabled flag changed since the previous call.
 * A fetch runs getAdobeBanners2 in parallel on the io scheduler, zips it with the repository
 * teasers in zipInsightSources, sorts, and pushes the result into the subject. getInsights
 * combines the subject with coachmark banners and sorts again, and getTopInsight takes the first
 * entry of that.
 */
package app.insights2

import android.content.res.Resources
import app.account.support.Logger
import app.adobe.AdobeBanner
import app.adobe.AdobeBannerInteractor
import app.adobe.AdobeBannerWrapper
import app.insights.ItemRepository
import app.insights.teaser.TeaserModel
import app.insights.teaser.sorter
import app.rx.SchedulerTransformers
import coachmark.CoachmarkBannerInteractor
import com.dralevan.insights.insights.R
import com.dralevan.lib.featureflags.FeatureManager
import teasers.BannerData
import app.banners.OfferDetails
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import org.reactivestreams.Publisher
import plaid.PlaidAggregationFlags
import plaid.PlaidKillSwitchFlags

class InsightsInteractor(
    private val isProduction: Boolean,
    private val resources: Resources,
    private val rxSchedulers: SchedulerTransformers,
    private val adobeBannerInteractor: AdobeBannerInteractor,
    private val personeticsInteractor: ItemRepository,
    private val coachmarkBannerInteractor: CoachmarkBannerInteractor,
    private val isPlaidAggregationEnabled : PlaidAggregationFlags,
    private val isPlaidKillSwitchEnabledUseCase : PlaidKillSwitchFlags
) : InsightsSource {
    /**
     * getInsights and getTopInsight set this before subscribing, and fetchInsights and
     * zipInsightSources read it, so the most recent call decides whether the three-source zip is
     * used.
     */
    private var isFenroTixDisabled = false

    /**
     * Replays the last sorted list to each new subscriber; it is never completed, and a failed
     * fetch is pushed as an empty list.
     */
    private val bannersSubject = BehaviorSubject.create<List<TeaserModel>>()
    /**
     * Written from observer callbacks that run on the io scheduler and read in fetchInsights on
     * the subscribing thread, hence volatile.
     */
    @Volatile private var lastFetchFailed = false

    companion object {
        /**
         * Kept in the companion, so one value is shared by every InsightsInteractor instance
         * rather than tracked per instance.
         */
        private var previousDisabledState: Boolean = false
    }

    /**
     * The disposable is unused; whether a fetch really starts is decided by the checks in
     * fetchInsights.
     */
    private fun refreshOnSubscribe(disposable: Disposable) {
        // Fetch when someone subscribes so observers get current values
        fetchInsights()
    }

    private fun logGetInsightsSubscribe(disposable: Disposable) {
        Logger.log(this, "getInsights : doOnSubscribe")
    }

    private fun logGetInsightsSuccess(banners: List<TeaserModel>) {
        Logger.log(this, "getInsights : doOnSuccess")
    }

    private fun logGetInsightsError(error: Throwable?) {
        Logger.logError(this, "getInsights : doOnError", error)
    }

    private fun zipThreeBanners(t1: List<TeaserModel>, t2: List<TeaserModel>, t3: List<TeaserModel>): List<TeaserModel> {
        return mergeThreeBannerLists(t1, t2, t3)
    }

    private fun zipTwoBanners(t1: List<TeaserModel>, t2: List<TeaserModel>): List<TeaserModel> {
        return mergeTwoBannerLists(t1, t2)
    }

    /**
     * Used by onErrorReturn so a repository failure becomes an empty list and the zip still
     * succeeds with the Adobe banners alone.
     */
    private fun getPersoneticsTeasersEmpty(error: Throwable): List<BannerData> {
        return emptyList()
    }

    private fun hasBanner(wrapper: AdobeBannerWrapper): Boolean {
        return wrapper.adobeBanner != null
    }

    /**
     * The non-null assertion relies on hasBanner having filtered out wrappers with a null banner
     * earlier in the chain.
     */
    private fun extractBanner(wrapper: AdobeBannerWrapper): TeaserModel {
        return wrapper.adobeBanner!!
    }

    private fun fetchAdobeBanner(mBoxName: String): Publisher<AdobeBannerWrapper> {
        return adobeBannerInteractor
                .observeBanners(mBoxName) // Get the banner from a source
                .toFlowable()// Converts the result to a Flowable for flatMap
    }

    private val personeticsTeasers2: Single<List<BannerData>>
        get() {
            // The feature flag is read each time the getter runs, so every fetch picks v1 or v2
            // anew.
            val version = if (FeatureManager.isInsightsUseVersionV2()) "v2" else "v1"
            return personeticsInteractor
                    .loadItems(version)
                    .onErrorReturn{ error: Throwable -> getPersoneticsTeasersEmpty(error) }// Don't show insights when error
        }

    private val plaidReaggregateMessage2: Single<List<TeaserModel>>
        get() {
            val adobeBanners: MutableList<TeaserModel> = ArrayList()
            val et = AdobeBanner()
            et.iconResource = R.drawable.ic_warning
            et.backgroundColor = R.color.insight_teaser_background
            et.instanceId = "-9231978"
            et.caption = "We need to reconnect the account you use to power your Surprise Savings."
            et.note = "Go to your savings account"
            // Position is 0 when the priority flag is on and 1 otherwise; the whole list is
            // rebuilt on every access of this getter.
            val position = if (FeatureManager.isInsightsMockPlaidMessageHighestPriority()) 0 else 1
            et.position = position
            et.amount = 999999.0
            et.enabled = false
            et.offerDetails = OfferDetails("1", true, "bankapp://osaDisabledSSBooster", "Go to your savings account")
            adobeBanners.add(et)
            return Single.just(adobeBanners)

        }

    private fun fetchInsights() {
        // Update banners if we haven't emitted or failed yet, or the disabled state has changed.
        val hasInsightsChangedForAggregation = (isFenroTixDisabled != previousDisabledState)
        // Fetches when the subject holds no value yet, when the last fetch failed, or when the
        // disabled flag differs from the one seen at the last call.
        if (!bannersSubject.hasValue() || lastFetchFailed || hasInsightsChangedForAggregation) {
            // The snapshot strings act as format patterns, which getInsights2 fills with 0, 1 and
            // 2 to make three banner mbox names before adding the iBubble name.
            getInsights2(adobeSnapshotJson, iBubbleSnapshotJson)
                    .map(sorter)
                    .subscribe(object : DisposableSingleObserver<List<TeaserModel>>() {
                        override fun onSuccess(banners: List<TeaserModel>) {
                            lastFetchFailed = false
                            bannersSubject.onNext(banners)
                            // The observer disposes itself once its single result arrives, since
                            // no Disposable is kept elsewhere.
                            dispose()
                        }

                        override fun onError(error: Throwable) {
                            Logger.logError(this@InsightsInteractor, "fetchInsights", error)
                            // An empty list settles current subscribers (the empty state) without
                            // ending the subject; the flag lets the next subscription fetch again.
                            lastFetchFailed = true
                            bannersSubject.onNext(emptyList())
                            dispose()
                        }
                    })
        }

        // Updated on every call, whether or not a fetch started, and before any started fetch has
        // completed.
        previousDisabledState = isFenroTixDisabled
    }

    private fun getAdobeBanners2(vararg mBoxName: String): Single<List<TeaserModel>> {
        // Each mbox name is fetched on its own io-scheduler rail and sequential() merges the rails
        // back, so the list order may not follow the argument order; sorter orders it later.
        return Flowable.fromArray(*mBoxName) // Convert mbox array to flowable
                .parallel() // Scheduler ParallelFlowable for multithreaded operations
                .runOn(rxSchedulers.ioScheduler())
                .flatMap { name: String -> fetchAdobeBanner(name) }
                .filter(::hasBanner) // Filter empty banners
                .map(::extractBanner) // Get the banner from the wrapper
                .sequential() // ParallelFlowable => Flowable
                .toList()
    }

    private // Prod
    // Test
    val adobeSnapshotJson: String
        get() = if (isProduction) {
            resources.getString(R.string.adobe_target_snapshot_json)
        } else {
            resources.getString(R.string.adobe_target_snapshot_json_test)
        }

    private // Prod
    // Test
    val iBubbleSnapshotJson: String
        get() = if (isProduction) {
            resources.getString(R.string.adobe_target_snapshot_ibubble_json)
        } else {
            resources.getString(R.string.adobe_target_snapshot_ibubble_json_test)
        }

    // We only want the highest priority item (the first item)
    private fun firstBanner(banners: List<TeaserModel>): TeaserModel {
        // Throws NoSuchElementException on an empty list, so callers pass only non-empty lists.
        return banners.first()
    }

    private fun getInsights2(bannerMBox: String, iBubbleMBox: String): Single<List<TeaserModel>> {
        val adobeBanners = getAdobeBanners2(
                String.format(bannerMBox, 0),
                String.format(bannerMBox, 1),
                String.format(bannerMBox, 2),
                iBubbleMBox)

        // zipInsightSources reads only sources[0], so this one-element array carries just the
        // Adobe banners; the log hooks run on subscribe, success and error of the zipped Single.
        return zipInsightSources(*arrayOf(adobeBanners))
                .doOnSubscribe(::logGetInsightsSubscribe)
                .doOnSuccess(::logGetInsightsSuccess)
                .doOnError(::logGetInsightsError)
    }

    private fun zipInsightSources(vararg sources: Single<List<TeaserModel>>): Single<List<TeaserModel>> {
        // The three-way zip adds the reconnect notice only when aggregation is on, the kill switch
        // is off and isFenroTixDisabled is true; for example, aggregation on with the kill switch
        // on takes the two-way branch. In both branches an Adobe failure fails the whole zip and
        // reaches onError in fetchInsights.
        return if (isPlaidAggregationEnabled.isAggregationEnabled() && !isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled() && isFenroTixDisabled) {
            Single.zip(
                    sources[0].subscribeOn(rxSchedulers.ioScheduler()),
                    personeticsTeasers2.subscribeOn(rxSchedulers.ioScheduler()),
                    plaidReaggregateMessage2.subscribeOn(rxSchedulers.ioScheduler()),
                    Function3 { t1: List<TeaserModel>, t2: List<BannerData>, t3: List<TeaserModel> -> zipThreeBanners(t1, t2, t3) })
        } else {
            Single.zip(
                    sources[0].subscribeOn(rxSchedulers!!.ioScheduler()),
                    personeticsTeasers2.subscribeOn(rxSchedulers.ioScheduler()),
                    BiFunction { t1: List<TeaserModel>, t2: List<BannerData> -> zipTwoBanners(t1, t2) })
        }
    }
    /**
     * Concatenates in argument order, with the Adobe banners first and the repository teasers
     * after them; the final order comes from sorter.
     */
    private fun mergeTwoBannerLists(first: List<TeaserModel>, second: List<TeaserModel>): List<TeaserModel> {
        val combinedList: MutableList<TeaserModel> = ArrayList()
        combinedList.addAll(first)
        combinedList.addAll(second)
        return combinedList
    }

    private fun mergeThreeBannerLists(first: List<TeaserModel>, second: List<TeaserModel>, third: List<TeaserModel>): List<TeaserModel> {
        val combinedList: MutableList<TeaserModel> = ArrayList()
        combinedList.addAll(first)
        combinedList.addAll(second)
        combinedList.addAll(third)
        return combinedList
    }


    /**
     * Join the array with another observable's list of banners
     */
    override fun getInsights(isFenroTixDisabled: Boolean): Observable<List<TeaserModel>> {
        // Stored before the stream is built so that the fetch started at subscription uses this
        // flag.
        this.isFenroTixDisabled = isFenroTixDisabled
        // combineLatest emits only after both the subject and the coachmark stream have emitted at
        // least once, then again whenever either emits; because a failed fetch pushes an empty
        // list, this still emits.
        return Observable.combineLatest(
                bannersSubject.doOnSubscribe(::refreshOnSubscribe), coachmarkBannerInteractor.observeBanners(),
                BannerListCombiner<List<TeaserModel>, List<TeaserModel>, List<TeaserModel>>())
                .observeOn(rxSchedulers.computationScheduler())
                .map(sorter) // Sort the banners after combining
    }

    /**
     * Only get the most important banner for showing in the insights card view
     */
    override fun getTopInsight(isFenroTixDisabled: Boolean): Observable<TeaserModel> {
        this.isFenroTixDisabled = isFenroTixDisabled
        // Empty combined lists are dropped, so firstBanner never receives an empty list and
        // nothing is emitted until some banner exists.
        return getInsights(isFenroTixDisabled)
                .filter { banners -> banners.isNotEmpty() }
                .map(::firstBanner)
    }

    /**
     * apply gets the subject list as tail and the coachmark list as head and puts head first:
     * coachmarks [c1] and banners [b1, b2] give [c1, b1, b2] before getInsights sorts them. The
     * unchecked casts assume both inputs and the result are lists of TeaserModel.
     */
    internal class BannerListCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
        override fun apply(tail: T1, head: T2): R {
            val list: MutableList<TeaserModel> = ArrayList()
            list.addAll(head as List<TeaserModel>)
            list.addAll(tail as List<TeaserModel>)
            return list as R
        }
    }
}
