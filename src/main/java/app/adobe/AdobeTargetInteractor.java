package app.adobe;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;
import analytics.AnalyticsResponse;

public interface AdobeTargetInteractor {

    Observable<AnalyticsResponse> observeCards(String placementId);

    /**
     * A one-shot load through the continuation, unlike the observeCards stream.
     */
    Object loadCards(String placementId, Continuation<? super AnalyticsResponse> continuation);
}
