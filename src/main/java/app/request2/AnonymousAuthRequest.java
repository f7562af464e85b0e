/*
 * Obtains an anonymous auth token in two chained POST requests. requestAnonymousToken asks the
 * account's anonymous/authorize endpoint for a token, sending the controller's stored non-auth
 * code as id_token when one exists. On success it stores the returned token back on the controller
 * and hands it to buildIdpRequest. That second request posts the token to the app's authenticate
 * endpoint, and the token it returns goes to the listener. Both stages report failures through
 * sendError, except the refresh case handled in the first stage's onError.
 */
package app.request2;

import android.text.TextUtils;

import app.auth4.AuthInfo;
import app.body.JsonObjectRequestBody;
import app.conversation.BrandSession;
import app.log2.Logger;
import com.evdedex.infra.ICallback;
import http.PostRequest;
import messaging.flow.ConnectionStep;
import subscriptions.IdpHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnonymousAuthRequest extends IdpAuthRequest {
    /**
     * Fills the app path segment of the authenticate URL built in buildIdpRequest.
     */
    protected String appId;

    public AnonymousAuthRequest(BrandSession controller, String host, String accountId, AuthInfo userData, String keyType, IdpHandler.Listener listener, List<String> tags, String appId) {
        super(controller, host, accountId, userData, keyType, listener, tags);
        this.appId = appId;
    }

    @Override
    public void execute() {
        requestAnonymousToken();
    }

    protected PostRequest buildIdpRequest(String idToken) {
        JSONObject idpJsonBody = null;

        // An empty or null token leaves the body null, and the request is still built and
        // returned.
        if (!TextUtils.isEmpty(idToken)) {
            idpJsonBody = buildIdTokenBody(idToken);
        }
        // The body carries the token, so only its presence is logged
        Logger.debug("UnAuthRequest", "Idp json body: " + (idpJsonBody != null ? "present" : "null"));

        String idpUrl = String.format("https://%s/api/account/%s/app/%s/%s?v=3.0", host, accountId, appId, "authenticate");
        final PostRequest request = new PostRequest(idpUrl);
        request.setParser(new JsonObjectRequestBody(idpJsonBody));

        request.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onError(Exception e) {
                Logger.debugWithThrowable("UnAuthRequest", "Error: idp url = " + request.getUrl() + ". Exception ", e);
                sendError(e);
            }

            @Override
            public void onSuccess(String response) {
                Logger.debug("UnAuthRequest", "onSuccess");

                // A null or empty body ends in sendError instead of a listener success, and so
                // does one without a "token" field, because getString throws JSONException.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject responseJsonToken = new JSONObject(response);
                        String token = responseJsonToken.getString("token");
                        listener.onSuccess(token);
                    } catch (JSONException e) {
                        Logger.debugWithThrowable("UnAuthRequest", "JSONException: ", e);
                        String message = "idp url = " + request.getUrl() + ". Exception " + e.getMessage();
                        sendError(new Exception(message));
                    }
                } else {
                    sendError(new Exception("idp url = " + request.getUrl() + ". Empty response body"));
                }

            }
        });

        return request;
    }

    public void requestAnonymousToken() {
        String anonymousTokenUrl = String.format("https://%s/api/account/%s/anonymous/authorize", host, accountId);
        final PostRequest request = new PostRequest(anonymousTokenUrl);
        String idToken = controller.getNonAuthCode();
        // A stored code makes this a refresh that sends the code as id_token; with none, the
        // request goes out without a body set.
        if (!TextUtils.isEmpty(idToken)) {
            Logger.debug("UnAuthRequest", "Refresh anonymous token");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id_token", idToken);
            } catch (JSONException e) {
            }

            request.setParser(new JsonObjectRequestBody(jsonObject));
        } else {
            Logger.debug("UnAuthRequest", "New anonymous token");
        }

        request.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onError(Exception e) {
                Logger.warnWithThrowable("UnAuthRequest", "Error: idp url = " + request.getUrl() + ". Exception ", e);
                String errorMessage = e.getMessage();
                if (!TextUtils.isEmpty(errorMessage)) {
                    // When a refresh attempt fails with a message containing 2001, the listener
                    // gets USER_EXPIRED and sendError is skipped; a null or empty message always
                    // falls through to sendError.
                    if (errorMessage.contains("2001") && !TextUtils.isEmpty(controller.getNonAuthCode())) {
                        listener.onError(ConnectionStep.USER_EXPIRED, e);
                        return;
                    }
                }

                sendError(e);
            }

            @Override
            public void onSuccess(String response) {
                Logger.debug("UnAuthRequest", "onSuccess");

                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject responseJsonToken = new JSONObject(response);
                        String token = responseJsonToken.getString("token");
                        // The token is stored before the second request starts, so the next call
                        // to requestAnonymousToken refreshes with it rather than asking for a new
                        // one.
                        controller.setNonAuthCode(token);
                        PostRequest req2 = buildIdpRequest(token);
                        sendRequest(req2);
                    } catch (JSONException e) {
                        Logger.debugWithThrowable("UnAuthRequest", "JSONException: ", e);
                        String message = "Error parsing onSuccess response: idp url = " + request.getUrl() + ". Exception " + e.getMessage();
                        sendError(new Exception(message));
                    }
                } else {
                    sendError(new Exception("idp url = " + request.getUrl() + ". Empty response body"));
                }

            }
        });

        // Only this first request is sent here; the authenticate request is sent from its success
        // callback.
        sendRequest(request);
    }
}
