/*
 * Turns each log entry into a JSON string, posts the whole batch in one request, and reports the
 * outcome to the callback inherited from BulkSender.
 */
package app.logging4;

import android.net.Uri;

import app.body.JsonArrayRequestBody;
import app.log2.Logger;
import app.network.RequestExecutor;
import http.PostRequest;
import fenratec.LogEntry;

import com.evdedex.infra.ICallback;

import org.json.JSONArray;

import java.util.List;

/**
 * Posts a batch of log entries as a single JSON array to the fenratec endpoint of the given domain.
 */
public class BulkLogSender extends BulkSender {

    public static final String TAG = "a";

    @Override
    public void sendBulk(String fenratecDomain, List<LogEntry> messages, List<String> headers) {
        // A null domain, null list or empty list returns early without calling the callback.
        if(fenratecDomain==null || messages==null ||  messages.isEmpty()){
            Logger.debug(TAG, "sendBulk: domain or message is empty. Did not send log");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        for (LogEntry msg : messages) {
            // Each entry is added as the string from toJsonString, so the array holds strings
            // rather than nested objects. Two entries give a two-element array of strings.
            jsonArray.put(msg.toJsonString());
        }

        String baseUrl = String.format("https://%s/api/fenratec/log/", fenratecDomain);

        // The query parameter is appended to the parsed URL, so the request path ends with
        // /api/fenratec/log/?appName=messaging_SDK_Android.
        Uri uri = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("appName", "messaging_SDK_Android")
                .build();

        PostRequest request = new PostRequest(uri.toString());
        request.setParser(new JsonArrayRequestBody(jsonArray));
        request.setHeaderNames(headers);
        request.setCallback(new ICallback<String, Throwable>() {
            @Override
            public void onSuccess(String s) {
                Logger.info(TAG,"SendBulk onSuccess: Sent to fenratec successfully "+s);

                // The callback field is read when the response arrives, so a setCallback made
                // after sending decides who is told.
                if(callback!=null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.debug(TAG,"SendBulk onError: "+throwable);
                if(callback!=null){
                    // The same batch that was sent is passed back with the error.
                    callback.onError(messages,throwable);
                }
            }
        });

        // The send is started here, and the result arrives only through the callback above.
        RequestExecutor.execute(request);

    }

}
