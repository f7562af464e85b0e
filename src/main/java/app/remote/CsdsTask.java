/*
 * Looks up service base URIs for one account and hands the listener a map from service name to
 * base URI. The response must hold a non-empty "baseURIs" array. A request failure, an empty body,
 * a missing or empty array, and malformed JSON each end in onError instead. On every path the
 * listener receives exactly one call, either onSuccess or onError.
 */
package app.remote;

import android.text.TextUtils;

import app.log2.Logger;
import app.network.RequestExecutor;
import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import http.GetRequest;
import http.HttpRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CsdsTask implements b_2 {

    private static final String TAG = "a";
    private String accountId;
    private com.evdedex.infra.ICallback listener;
    private String host;
    private List<String> headers;

    public CsdsTask(String host, String accountId, List<String> headers, ICallback listener) {
        this.listener = listener;
        this.accountId = accountId;
        this.headers = headers;
        this.host = host;
    }

    /**
     * Reads "service" and "baseURI" from each array element, and optString gives "" for an absent
     * key. Duplicate names keep the last value, so
     * [{"service":"idp","baseURI":"x"},{"service":"idp","baseURI":"y"}] yields {idp=y}.
     */
    private HashMap<String, String> parseServices(JSONArray json) throws JSONException {
        HashMap<String, String> map = new HashMap<>(json.length());
        for (int i = 0; i < json.length(); i++) {
            JSONObject jo = json.optJSONObject(i);
            String service = jo.optString("service");
            String baseURI = jo.optString("baseURI");
            Logger.debug(TAG, "serviceName: " + service + " : " + baseURI);
            map.put(service, baseURI);
        }

        return map;
    }

    @Override
    public void execute() {
        String url = String.format(
                "https://%1$s/csdr/account/%2$s/service/baseURI.json?version=1.0",
                host, accountId);
        HttpRequest req = new GetRequest(url);
        req.setTimeout(30000);
        req.setHeaderNames(headers);
        req.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onError(Exception e) {
                // The built url is kept in the log and error text so a failed lookup can be
                // matched to its account.
                Logger.warnWithThrowable(TAG, "CSDS failed! url = " + url + ". error: ", e);
                listener.onError(e);
            }

            @Override
            public void onSuccess(String csdsString) {
                if (!TextUtils.isEmpty(csdsString)) {
                    try {
                        JSONObject jObj = new JSONObject(csdsString);
                        // optJSONArray returns null when "baseURIs" is missing; that case is
                        // treated like an empty list.
                        JSONArray jsonArr = jObj.optJSONArray("baseURIs");
                        // An empty array is reported as a missing brand rather than passed on as
                        // an empty map.
                        if (jsonArr == null || jsonArr.length() == 0) {
                            Exception noBrandException = new Exception("CSDS response: Brand not found. url = " + url);
                            listener.onError(noBrandException);
                        } else {
                            HashMap<String, String> services = parseServices(jsonArr);
                            listener.onSuccess(services);
                        }
                    } catch (JSONException e) {
                        // Parse errors reach the listener as the JSONException itself, not
                        // wrapped.
                        listener.onError(e);
                    }

                } else {
                    Exception emptyResponseException = new Exception("CSDS response: csdsString is empty");
                    listener.onError(emptyResponseException);
                }
            }
        });
        RequestExecutor.execute(req);


    }


}
