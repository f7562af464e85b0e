/*
 * Fetches a document as PDF, either by id or by a full URL; @Streaming leaves the body unbuffered,
 * so callers must read and close the ResponseBody.
 */
package api2;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DocumentService {

    @Streaming
    @GET("documents/{documentId}")
    @Headers("Accept:application/pdf")
    Single<Response<ResponseBody>> getDocument(@Path("documentId") String documentId);

    @Streaming
    @GET
    @Headers("Accept:application/pdf")
    Single<Response<ResponseBody>> getDocumentByUrl(@Url String url);

}
