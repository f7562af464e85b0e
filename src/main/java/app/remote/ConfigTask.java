/*
 * Fetches configuration text from the given domain with a GET request and hands the raw string to
 * the listener. A non-empty body counts as success, and an empty body or a request failure is
 * reported through the listener's onError.
 */
package app.remote;

import android.text.TextUtils;

import app.log2.Logger;
import app.network.RequestExecutor;
import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import http.GetRequest;
import http.HttpRequest;

import java.util.List;

public class ConfigTask implements b_2 {

    public static final String TAG = "b";
    private ICallback listener;
    private String domain;
    private List<String> headers;

    public ConfigTask(String domain, List<String> headers, ICallback listener) {
        this.domain = domain;
        this.headers = headers;
        // The listener must not be null, because both callback paths below call it without a
        // check.
        this.listener = listener;
    }

    @Override
    public void execute() {
        String url = String.format("https://%s/mobile/configuration/androidConfig.json", domain);

        HttpRequest req = new GetRequest(url);
        req.setTimeout(30000);
        req.setHeaderNames(headers);
        req.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String str) {
                // TextUtils.isEmpty is true for both null and "", so either body becomes an error.
                if (!TextUtils.isEmpty(str)) {
                    Logger.debug(TAG, "configurationRequest - onCompleted " + str);
                    // The text is passed on unparsed, so the listener does any JSON handling.
                    listener.onSuccess(str);
                } else {
                    Logger.error(TAG, "onSuccess: configuration string is empty");
                    listener.onError(new Exception("Configuration string is empty"));
                }

            }

            @Override
            public void onError(Exception e) {
                Logger.debugWithThrowable(TAG, "Exception: ", e);
                listener.onError(e);
            }
        });
        RequestExecutor.execute(req);
    }
}
