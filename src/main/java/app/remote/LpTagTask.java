/*
 * Fetches the taglet configuration for an account and turns it into a ChatCounter for the
 * listener. Nearly every outcome is reported as success. When the request fails, the body is
 * empty, or the JSON cannot be parsed, the listener gets a counter left at its constructor
 * defaults. Only an SSLPeerUnverifiedException is passed to onError. A "features" section takes
 * priority, and a "retry" section is read only when "features" is absent.
 */
package app.remote;

import android.text.TextUtils;

import app.chat.model.ChatCounter;
import app.log2.Logger;
import app.network.RequestExecutor;
import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import http.GetRequest;
import http.HttpRequest;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public class LpTagTask implements b_2 {

    private static final String TAG = "c";
    private ICallback listener;
    private String accountId;
    private String host;
    private List<String> headers;


    public LpTagTask(String host, String accountId, List<String> headers, ICallback listener) {
        this.listener = listener;
        this.accountId = accountId;
        this.host = host;
        this.headers = headers;
    }

    static String tag() {
        return TAG;
    }

    /**
     * Enables the counter from the boolean "Messaging.Auto_Messages", which is false when the key
     * is absent, and zeroes both counts.
     */
    private void applyFeatures(ChatCounter counter, JSONObject features) throws JSONException {
        boolean isAutomessage = features.optBoolean("Messaging.Auto_Messages");
        counter.setEnabled(isAutomessage);
        counter.setUnreadCount(0);
        counter.setTotalCount(0);
    }

    /**
     * Stores the retry timeout in the unread count and maxRetries in the total count, both
     * defaulting to 0. For example, {"timeout":30,"maxRetries":3} gives unread 30 and total 3,
     * with the counter disabled.
     */
    private void applyRetry(ChatCounter counter, JSONObject retry) {
        int timeout = retry.optInt("timeout", 0);
        int maxRetries = retry.optInt("maxRetries", 0);
        counter.setUnreadCount(timeout);
        counter.setTotalCount(maxRetries);
        counter.setEnabled(false);
    }

    @Override
    public void execute() {
        String url = String.format(
                "https://%1$s/lptag/api/account/%2$s/configuration/applications/taglets/?v=2.0&scp=mb",
                host, accountId);

        HttpRequest req = new GetRequest(url);
        req.setTimeout(30000);
        req.setHeaderNames(headers);
        req.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onError(Exception e) {
                Logger.warnWithThrowable(tag(), "LPTag failed! Received error. AutoMessage is Off. Return success", e);
                // Only a peer verification failure stops the caller. Every other error falls
                // through to a default counter.
                if (e instanceof SSLPeerUnverifiedException) {
                    listener.onError(e);
                } else {
                    listener.onSuccess(new ChatCounter());
                }
            }

            @Override
            public void onSuccess(String lptagString) {
                Logger.debug(tag(), "onSuccess: received response: " + lptagString);
                // The counter is created before parsing, so the parse-failure and empty-body
                // branches return this same default instance.
                ChatCounter counter = new ChatCounter();

                if (!TextUtils.isEmpty(lptagString)) {
                    try {
                        JSONObject lptagTaglets = new JSONObject(lptagString);
                        JSONObject featuresSection = lptagTaglets.optJSONObject("features");
                        if (featuresSection == null) {
                            JSONObject retrySection = lptagTaglets.optJSONObject("retry");
                            if (retrySection != null) {
                                Logger.debug(tag(), "onSuccess: Received Retry json. Parse and return");
                                applyRetry(counter, retrySection);
                            }
                            // A body with neither section still succeeds, with an untouched
                            // counter.
                            listener.onSuccess(counter);
                        } else {
                            Logger.debug(tag(), "onSuccess: Received Features json. Parse and return");
                            applyFeatures(counter, featuresSection);
                            listener.onSuccess(counter);
                        }
                    } catch (JSONException e) {
                        Logger.warnWithThrowable(tag(), "Error parsing LPTag data. AutoMessage is Off. Return success", e);
                        listener.onSuccess(counter);
                    }

                } else {
                    Logger.warn(tag(), "LPTag failed! lptagString is empty. AutoMessage is Off. Return success");
                    listener.onSuccess(counter);
                }
            }
        });
        RequestExecutor.execute(req);
    }

}
