/*
 * Retrofit declarations for the insights service: fetch insights for a version, or post one event.
 */
package app.insights

import com.dralevan.insights.personetics.model.Event
import com.dralevan.insights.personetics.model.Insights

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface InsightsApi {
  /**
   * versionId fills the {versionId} path segment.
   */
  @POST("insights/{versionId}/getInsights")
  fun getInsights(@Path("versionId") versionId : String, @Body request : GetInsightsRequest) : Single<Insights>

  @POST("insights/v1/sendEvents")
  fun sendEvent(@Body event: Event) : Completable
}
