/*
 * Fetches an account's property settings from the given domain with a GET request and hands the
 * raw string to the listener. A non-empty body counts as success, and an empty body or a request
 * failure goes to the listener's onError.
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

public class SiteSettingsTask implements b_2 {

    public static final String TAG = "e";
    private String domain;
    private List<String> headers;
    private com.evdedex.infra.ICallback listener;
    private String accountId;

    /**
     * The listener must not be null, because both callback paths call it without a check.
     */
    public SiteSettingsTask(String domain, String accountId, List<String> headers, ICallback listener) {
        this.domain = domain;
        this.listener = listener;
        this.accountId = accountId;
        this.headers = headers;
    }

    @Override
    public void execute() {
        String url = String.format(
                "https://%s/api/account/%s/configuration/setting/accountproperties",
                domain, accountId);

        HttpRequest req = new GetRequest(url);
        req.setTimeout(30000);
        req.setHeaderNames(headers);
        req.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onError(Exception e) {
                Logger.debugWithThrowable(TAG, "Exception: ", e);
                listener.onError(e);
            }


            @Override
            public void onSuccess(String str) {
                // Both null and "" count as empty here.
                if (!TextUtils.isEmpty(str)) {
                    Logger.debug(TAG, "siteSettingsRequest - onCompleted " + str);
                    // The settings are passed on as unparsed text.
                    listener.onSuccess(str);
                } else {
                    Logger.error(TAG, "onSuccess: site settings string is empty");
                    listener.onError(new Exception("site settings string is empty"));
                }
            }
        });
        RequestExecutor.execute(req);
    }
}
