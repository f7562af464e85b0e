/*
 * Registers a device token by POSTing a JSON body built from its fields to pusherUrl. The result
 * goes to an optional callback. A response with a non-empty "pnToken" counts as success, and
 * anything else is turned into an error whose message carries the server's "message" or the raw
 * response. buildBody, handleResponse and handleError are overridable, so a subclass can reuse
 * execute with a different body and outcome rules. Call setCallback before execute, or the outcome
 * is only logged.
 */
package app.remote;

import android.text.TextUtils;

import app.body.JsonObjectRequestBody;
import app.log2.Logger;
import app.network.RequestExecutor;
import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import http.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PusherRegisterTask implements b_2 {

    public static final String TAG = "d";

    /**
     * Both defaults go into every body unless a subclass changes them.
     */
    protected String deviceId ="12345678";
    protected String platform = "gcm";
    protected String pusherUrl;
    protected String pnToken;
    protected String lpid;
    protected String appId;
    protected String jwt;
    protected List<String> headers;

    /**
     * May be null, so every report checks it first.
     */
    protected ICallback<Void, Exception> callback;


    public PusherRegisterTask(String pusherUrl, String lpid, String appId, String pnToken, String jwt, List<String> headers){
        this.pusherUrl = pusherUrl;
        this.pnToken = pnToken;
        this.lpid = lpid;
        this.appId = appId;
        this.jwt = jwt;
        this.headers = headers;
    }

    /**
     * org.json's put with a null value removes the key, so a null pnToken or jwt is left out of
     * the body. The rare JSONException is ignored, leaving the keys added so far.
     */
    protected JSONObject buildBody(){
        JSONObject pusher = new JSONObject();
        try {
            pusher.put("appId", appId);
            pusher.put("lpid", lpid);
            pusher.put("platform", platform);
            pusher.put("pnToken", pnToken);
            pusher.put("deviceId", deviceId);
            pusher.put("jwt", jwt);
        } catch (JSONException ignore){}

        return pusher;
    }

    /**
     * A null error gives a generic failure without logging. Otherwise the server message is
     * wrapped into a new exception.
     */
    public  void handleError(Exception e){
        if (e == null)
        {
            if (callback != null)
                callback.onError(new Exception("Failed to register to pusher."));
            return;
        }

        String msg = "Failed to register to pusher. response message = "+e.getMessage();
        Logger.debug(TAG, "onError "+e.getMessage());
        if (callback != null)
            callback.onError(new Exception(msg));
    }

    /**
     * {"pnToken":"abc"} succeeds with null. {"message":"bad"} fails with "... response message =
     * bad". A non-JSON body such as "oops" becomes an error carrying "oops".
     */
    public void handleResponse(String response){
        if (TextUtils.isEmpty(response)){
            handleError(new Exception("Empty response!"));
            return;
        }
        try {
            JSONObject res = new JSONObject(response);

            String token = res.optString("pnToken");
            if (!TextUtils.isEmpty(token))
            {
                Logger.debug(TAG, "onSuccess "+response);
                if (callback != null)
                    callback.onSuccess(null);
                return;
            }

            String message = res.optString("message");
            if (!TextUtils.isEmpty(message))
                handleError(new Exception(message));
            else
                handleError(new Exception("Empty register pusher response " + response));

        } catch (JSONException e) {
            handleError(new Exception(response));
        }
    }

    /**
     * Returns this so it can be chained before execute.
     */
    public PusherRegisterTask setCallback(ICallback<Void,Exception> callback){
        this.callback = callback;
        return this;
    }

    @Override
    public void execute() {
        JSONObject body = buildBody();
        PostRequest req = new PostRequest(pusherUrl);
        JsonObjectRequestBody parser = new JsonObjectRequestBody(body);
        req.setParser(parser);
        req.setHeaderNames(headers);
        Logger.info(TAG, "Pusher url " + pusherUrl);
        // the logged copy leaves out the jwt
        JSONObject loggedBody = buildBody();
        loggedBody.remove("jwt");
        Logger.debug(TAG, "pusherJson " + loggedBody.toString());
        Logger.debug(TAG, "pusherJson body " + parser.toString());
        req.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String s) {
                // The handlers are called through overridable methods, so a subclass's rules apply
                // to the same request.
                handleResponse(s);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
        RequestExecutor.execute(req);
    }
}
