/*
 * Contract for fetching an analytics response for a placement id, either as an RxJava Single or
 * through a Kotlin continuation.
 */
package app.adobe;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;
import analytics.AnalyticsResponse;

public interface AdobeTargetInteractor {

    Single<AnalyticsResponse> fetchTargetRequest(String placementId);

    /**
     * A one-shot load through the continuation, unlike fetchTargetRequest.
     */
    Object fetchTargetRequestSuspending(String placementId, Continuation<? super AnalyticsResponse> continuation);
}
