package uk.co.ixrivan.mobilesdk;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import uk.co.ixrivan.mobilesdk.event.batched.BaseBatchedEvents;

/**
 * Retrofit interface. The full URL is given per call, and both methods return the whole Response
 * so callers can check the status code.
 */
public interface EventUploadApi {

    @POST
    io.reactivex.Observable<Response<Void>> postEvents(@Url String url, @Body BaseBatchedEvents events);

    @POST
    io.reactivex.Observable<Response<Void>> postEventsWithHeaders(@Url String url, @Body BaseBatchedEvents events, @HeaderMap HashMap<String, String> headerMap);

}
