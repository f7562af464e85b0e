/*
 * Serves banner teasers from a bundled JSON asset rather than the network, behind ItemRepository.
 * loadItems parses "mock/getInsights.json" with Gson, runs the InsightPayload mapper's visibility
 * filter and mapping, logs the list, and holds it back three seconds. saveItem and deleteItem
 * build and log a present or navigate event, then complete at once without sending it. No
 * schedulers are applied, so the work runs on the subscribing or calling thread.
 */
package app.insights

import android.content.res.AssetManager

import app.account.support.Logger
import app.assets.readAsset
import app.inject3.toNavigateEvent
import app.inject3.toPresentedEvent

import com.dralevan.insights.personetics.model.Event
import com.dralevan.insights.personetics.model.Insights
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import teasers.BannerData

import insights.model.Insight
import insights.model.InsightPayload

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.DisposableCompletableObserver

import java.util.concurrent.TimeUnit

class FakeInsightsInteractor(private val insightMapper: InsightPayload, private val assetManager: AssetManager): ItemRepository {
  /**
   * The three-second delay comes after mapping and logging, so the log line appears before
   * subscribers receive the list.
   */
  override fun loadItems(versionId: String): Single<List<BannerData>> =
    Single.fromCallable { loadInsights() }
      .map { insightMapper.filterVisible(it)}
      .map { insightMapper.mapInsights(it) }
      .doOnSuccess { logInsights(it) }
      .doOnError { logError(it) }
      .delay(3, TimeUnit.SECONDS)


  /**
   * Runs synchronously: Single.just, the map and Completable.complete() all finish inside
   * subscribe, so the observer's onComplete fires before saveItem returns.
   */
  override fun saveItem(teaser: BannerData) {
    Single.just(teaser)
      .map { toPresentEvent(it) }
      .flatMapCompletable { presentCompletable(it) }
      .subscribe(SendPresentObserver())
  }

  override fun deleteItem(teaser: BannerData) {
    Single.just(teaser)
      .map { toNavigateEvent(it) }
      .flatMapCompletable { navigateCompletable(it) }
      .subscribe(SendNavigateObserver())
  }

  companion object

  /**
   * The asset read sits outside the try, so only Gson parsing errors are caught here; when parsing
   * fails the error is logged and the empty list is returned, so the mappers get zero insights.
   */
  private fun loadInsights() = ArrayList<Insight>().apply {
    val json = assetManager.readAsset("mock/getInsights.json")
    try{
      addAll(Gson().fromJson<Insights>(json, object : TypeToken<Insights>() {}.type).insights)
    } catch (e: Exception) {
      Logger.v("FakePersoneticsInteractor", e)
    }
  }

  private fun logInsights(it: List<BannerData>) {
    Logger.v("FakePersoneticsInteractor", "$it")
  }

  private fun logError(e: Throwable) {
    Logger.v("FakePersoneticsInteractor", e)
  }

  private fun toPresentEvent(it: BannerData): Event = it.toPresentedEvent().also { Logger.v("FakePersoneticsInteractor", "sendPresentEvent: $it") }

  private fun presentCompletable(it: Event): Completable = Completable.complete()

  private fun toNavigateEvent(it: BannerData): Event = it.toNavigateEvent().also { Logger.v("FakePersoneticsInteractor", "sendNavigateEvent: $it") }

  private fun navigateCompletable(it: Event): Completable = Completable.complete()

  /**
   * Disposes itself on either terminal event; an exception from toPresentedEvent arrives here and
   * is logged with the "sendPresentEvent" label.
   */
  class SendPresentObserver: DisposableCompletableObserver() {
    override fun onError(e: Throwable) {
      Logger.e("FakePersoneticsInteractor", "sendPresentEvent", e)
      dispose()
    }

    override fun onComplete() {
      dispose()
    }
  }

  class SendNavigateObserver: DisposableCompletableObserver() {
    override fun onError(e: Throwable) {
      Logger.e("FakePersoneticsInteractor", "sendNavigateEvent", e)
      dispose()
    }

    override fun onComplete() {
      dispose()
    }
  }
}
