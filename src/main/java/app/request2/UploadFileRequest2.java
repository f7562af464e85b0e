/*
 * Uploads a byte array with an HTTP PUT to an https URL built from a path prefix and suffix plus
 * query parameters, and relays the outcome to the caller's callback. The constructor only stores
 * its arguments. execute builds the URL, attaches the bytes as a text/plain body, the tags as
 * header names and the timeout, then hands the request to RequestExecutor.
 */
package app.request2;

import android.net.Uri;

import app.body.PlainRequestBody;
import app.network.RequestExecutor;
import com.evdedex.api.response.model.QueryParams;
import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import http.PutRequest;
import app.log2.Logger;

import java.util.List;

public class UploadFileRequest2 implements b_2 {

    private static final String LOG_TAG = "k";

    private String pathSuffix;
    private QueryParams uriConfigurer;
    private ICallback callback;
    private String pathPrefix;
    private byte[] fileContent;
    private List<String> fileTags;
    /**
     * Defaults to 30000 ms; a null timeout argument keeps this default.
     */
    private int timeoutMs = 30000;

    public UploadFileRequest2(String pathPrefix, String pathSuffix, QueryParams uriConfigurer, List<String> tags,
                              ICallback callback, byte[] content, Integer timeout) {
        this.pathSuffix = pathSuffix;
        this.uriConfigurer = uriConfigurer;
        this.callback = callback;
        this.pathPrefix = pathPrefix;
        fileContent = content;
        fileTags = tags;
        if (timeout != null) {
            timeoutMs = timeout;
        }
    }

    @Override
    public void execute() {

        Uri.Builder uriBuilder = new Uri.Builder();
        // Prefix and suffix are joined with no separator, so any slash between them must already
        // be in one of the two strings.
        uriBuilder.scheme("https").path(pathPrefix + pathSuffix);
        uriConfigurer.addToUriBuilder(uriBuilder);
        PutRequest request = new PutRequest(uriBuilder.build().toString());

        // The body returns the array given to the constructor and is labelled text/plain whatever
        // its content.
        request.setParser(new PlainRequestBody() {
            @Override
            public byte[] get() {
                return fileContent;
            }

            @Override
            public String getContentType() {
                return "text/plain";
            }
        });
        request.setHeaderNames(fileTags);
        request.setTimeout(timeoutMs);
        Logger.debug(LOG_TAG, "Sending upload file to swift with timeout: " + timeoutMs);

        request.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }
        });

        RequestExecutor.execute(request);
    }
}
