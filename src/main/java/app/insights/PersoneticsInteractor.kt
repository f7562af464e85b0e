/*
 * Loads banner teasers from the insights API and reports teaser events back to it, implementing
 * ItemRepository. loadItems fetches insights for the given version with a default request, then
 * runs the InsightPayload mapper's visibility filter and mapping and logs the outcome. saveItem
 * sends a present event and deleteItem a navigate event, each as a fire-and-forget subscription
 * whose observer logs errors and disposes itself.
 */
package app.insights

import com.dralevan.insights.personetics.model.Event
import com.dralevan.insights.personetics.model.Insights

import app.account.support.Logger
import app.inject3.toNavigateEvent
import app.inject3.toPresentedEvent
import app.rx.SchedulerTransformers

import teasers.BannerData

import insights.model.Insight
import insights.model.InsightPayload

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.DisposableCompletableObserver

class PersoneticsInteractor(private val rxSchedulers: SchedulerTransformers, private val insightsApi: InsightsApi, private val insightMapper: InsightPayload): ItemRepository {
  /**
   * No scheduler is applied here, so the caller decides where the network call and mapping run;
   * errors are logged and still passed on to the subscriber.
   */
  override fun loadItems(versionId: String): Single<List<BannerData>>  =
    insightsApi.getInsights(versionId, GetInsightsRequest())
      .map { it.extractInsights }
      .map { insightMapper.filterVisible(it)}
      .map { insightMapper.mapInsights(it) }
      .doOnSuccess { logInsights(it) }
      .doOnError { logError(it) }

  /**
   * The completable transformer sets the threads for the send; the subscription is not kept, so
   * the caller cannot cancel it and learns of failures only through the log.
   */
  override fun saveItem(teaser: BannerData) {
    Single.just(teaser)
      .map { toPresentEvent(it) }
      .flatMapCompletable { presentCompletable(it) }
      .compose(rxSchedulers.completableTransformer())
      .subscribe(object: DisposableCompletableObserver() {
        override fun onError(e: Throwable) {
          // this@PersoneticsInteractor makes the log tag the interactor; a bare this here would be
          // the anonymous observer.
          Logger.e(this@PersoneticsInteractor, "sendPresentEvent", e)
          dispose()
        }

        override fun onComplete() {
          dispose()
        }

      })
  }

  override fun deleteItem(teaser: BannerData) {
    Single.just(teaser)
      .map { toNavigateEvent(it) }
      .flatMapCompletable { navigateCompletable(it) }
      .compose(rxSchedulers.completableTransformer())
      .subscribe(object: DisposableCompletableObserver() {
        override fun onError(e: Throwable) {
          Logger.e(this@PersoneticsInteractor, "sendNavigateEvent", e)
          dispose()
        }

        override fun onComplete() {
          dispose()
        }

      })
  }

  private val Insights.extractInsights: List<Insight> get() =
    insights

  private fun logInsights(it: List<BannerData>) {
    Logger.v(this, "$it")
  }

  private fun logError(e: Throwable) {
    Logger.v(this, e)
  }

  /**
   * Inside also, this still refers to the interactor while it is the built event, so the log
   * carries the event's text.
   */
  private fun toPresentEvent(it: BannerData): Event = it.toPresentedEvent().also { Logger.v(this, "sendPresentEvent: $it") }

  private fun presentCompletable(it: Event): Completable = insightsApi.sendEvent(it)

  private fun toNavigateEvent(it: BannerData): Event = it.toNavigateEvent().also { Logger.v(this, "sendNavigateEvent: $it") }

  private fun navigateCompletable(it: Event): Completable = insightsApi.sendEvent(it)
}
