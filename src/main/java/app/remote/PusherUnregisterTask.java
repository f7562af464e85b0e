/*
 * Unregisters from the pusher through the register flow, sending only appId, lpid and platform.
 * Any non-empty response counts as success. An error whose message contains "Token not found" also
 * counts as success.
 */
package app.remote;

import android.text.TextUtils;

import app.log2.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PusherUnregisterTask extends PusherRegisterTask {
    public static final String TAG10 = "f";

    public PusherUnregisterTask(String pusherUrl, String lpid, String appId, List<String> headers) {
        // pnToken and jwt are null here and are not used by this body.
        super(pusherUrl, lpid, appId, null, null, headers);
    }

    @Override
    protected JSONObject buildBody(){
        JSONObject pusher = new JSONObject();
        try {
            pusher.put("appId", appId);
            pusher.put("lpid", lpid);
            pusher.put("platform", platform);
        } catch (JSONException ignore){}

        return pusher;
    }

    @Override
    public void handleError(Exception e) {
        // A null error is dropped, so the callback is never called in that case.
        if (e == null)
            return;
        Logger.debugWithThrowable(TAG10, "onError ", e);

        if (callback == null)
            return;

        String errorMessage = e.getMessage();
        // A server answer that the token is unknown counts as success, since the device is already
        // unregistered. A null message is treated as a failure.
        if (errorMessage != null && errorMessage.contains("Token not found"))
        {
            Logger.debug(TAG10, "handleError: token not found on pusher. Return success");
            callback.onSuccess(null);
            return;
        }

        String msg = "Failed to unregister to pusher. response message = "+ errorMessage;

        // Every other error, including one with a null message, reaches the callback with the text
        // prefixed.
        callback.onError(new Exception(msg));

    }

    @Override
    public void handleResponse(String response)
    {
        // An empty response is logged and reported to the callback as an error.
        if (TextUtils.isEmpty(response)) {
            Logger.error(TAG10, "Unregister pusher with empty response");
            if (callback != null)
                callback.onError(new Exception("Failed to unregister to pusher. Empty response"));
            return;
        }

        // The response content is not checked. Being non-empty is enough.
        Logger.debug(TAG10, "onSuccess "+response);
        if (callback != null)
            callback.onSuccess(null);

    }
}
