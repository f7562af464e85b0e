/*
 * Obtains a JWT for an account from an identity endpoint, choosing the flow from the AuthInfo
 * passed in. For the AUTH type, it posts either the host app's ID token or an authorization code
 * to the authenticate endpoint. For the unauthenticated type it sends nothing, and any other type
 * posts to the signup endpoint. Both request builders attach a callback that pulls the token from
 * the JSON reply and passes it to the listener. sendRequest adds the shared header names, a
 * 30-second timeout and device headers before handing the request to the executor, and every
 * failure goes through sendError, which chooses the connection step reported to the listener.
 */
package app.request2;

import android.os.Build;
import android.text.TextUtils;

import app.auth4.AuthInfo;
import app.auth4.AuthState;
import app.body.JsonObjectRequestBody;
import app.conversation.BrandSession;
import app.log2.Logger;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;

import http.PostRequest;

import messaging.flow.ConnectionStep;

import app.network.RequestExecutor;

import subscriptions.IdpHandler;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send idp request (to retreive jwt token)
 */
public class IdpAuthRequest implements b_2 {
    public static final String TAG = "c";

    protected String host;
    protected String accountId;
    protected IdpHandler.Listener listener;
    protected String sdkVersion;
    protected List<String> headers;
    /**
     * Optional; read by execute to choose the flow and by the auth-code branch for its redirect
     * URI.
     */
    protected AuthInfo authInfo = null;
    protected final BrandSession controller;

    public IdpAuthRequest(BrandSession controller, String host, String accountId,
                          AuthInfo authInfo, String sdkVersion, IdpHandler.Listener listener,
                          List<String> headers) {
        this.host = host;
        this.accountId = accountId;
        this.listener = listener;
        this.sdkVersion = sdkVersion;
        this.headers = headers;
        this.controller = controller;

        this.authInfo = authInfo;
    }

    private PostRequest createIdpRequest(String hostAppJWT, String authKey) {
        PostRequest request;
        JSONObject body = null;
        // A non-empty host JWT takes precedence over the auth key; if both are empty the body
        // stays null, though execute stops before reaching that case.
        if (!TextUtils.isEmpty(hostAppJWT)) {
            body = buildIdTokenBody(hostAppJWT);
        } else if (!TextUtils.isEmpty(authKey)) {
            body = buildAuthCodeBody(authKey, authInfo.getRedirectUri());
        }

        // The body carries the token or auth code, so its content is not logged
        Logger.debug(TAG, "Idp json body: " + (body == null ? "null" : "[redacted]"));

        // The identity flow targets version 2.0 of the authenticate path, while signup uses
        // version 1.0 of its own path.
        String url = String.format("https://%s/api/account/%s/app/default/%s?v=2.0", host,
                                   accountId, "authenticate");

        request = new PostRequest(url);
        request.setParser(new JsonObjectRequestBody(body));

        // The final copy lets the anonymous callback put the request URL into its error messages.
        final PostRequest finalRequest = request;
        request.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String s) {
                Logger.debug(TAG, "onSuccess");
                // An empty success body is reported to the listener as an IDP error.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject response = new JSONObject(s);
                        // getString throws when the "token" key is missing, so a reply without it
                        // is reported as an IDP error rather than passed on as a null token.
                        String jwt = response.getString("token");
                        listener.onSuccess(jwt);
                    } catch (JSONException e) {
                        Logger.debugWithThrowable(TAG, "JSONException: ", e);
                        String errorMessage =
                            "idp url = " + finalRequest.getUrl() + ". Exception " + e.getMessage();
                        sendError(new Exception(errorMessage));
                    }
                } else {
                    sendError(new Exception("idp url = " + finalRequest.getUrl() + ". Empty response body"));
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.debugWithThrowable(TAG, "Error: idp url = " + finalRequest.getUrl() +
                        ". Exception ", e);
                sendError(e);
            }
        });

        return request;
    }

    private PostRequest createSignupRequest() {
        PostRequest request;
        String url = String.format("https://%s/api/account/%s/%s?v=1.0", this.host, this.accountId,
                                   "signup");

        PostRequest finalRequest;
        request = new PostRequest(url);
        finalRequest = request;
        request.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String s) {
                Logger.debug(TAG, "onSuccess");
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject response = new JSONObject(s);
                        // The signup reply carries its token under "jwt" instead of "token"; a
                        // missing key fails the same way.
                        String jwt = response.getString("jwt");
                        listener.onSuccess(jwt);
                    } catch (JSONException e) {
                        Logger.debugWithThrowable(TAG, "JSONException: ", e);
                        String errorMessage =
                            "idp url = " + finalRequest.getUrl() + ". Exception " + e.getMessage();
                        sendError(new Exception(errorMessage));
                    }
                } else {
                    sendError(new Exception("idp url = " + finalRequest.getUrl() + ". Empty response body"));
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.debugWithThrowable(TAG, "Error: idp url = " + finalRequest.getUrl() +
                        ". Exception ", e);
                sendError(e);
            }
        });
        return request;
    }

    /**
     * Adds SDK, platform, OS level and device model headers, plus the account ID as the
     * application ID with newline characters removed so the header value stays on one line.
     */
    protected void addDeviceParams(PostRequest request) {
        request.addHeader("sdkVersion", sdkVersion);
        request.addHeader("platform", "Android");
        request.addHeader("platformVer", String.valueOf(Build.VERSION.SDK_INT));
        request.addHeader("device", android.os.Build.MODEL);
        String noNewlineAccountId = accountId.replace("\n", "");
        request.addHeader("applicationId", noNewlineAccountId);
    }

    private JSONObject buildAuthCodeBody(String authKey, String redirectUri) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", authKey);
            // An empty or null redirect URI falls back to a fixed default.
            object.put("redirect_uri", (TextUtils
                                            .isEmpty(redirectUri) ? "https://evdedex.net" :
                                        redirectUri));
        } catch (JSONException ignored) {
        }
        return object;
    }

    protected JSONObject buildIdTokenBody(String hostAppJWT) {
        JSONObject object = new JSONObject();
        String accountKey = "id_token";
        // A failed put is ignored, and the object is returned with whatever it holds.
        try {
            object.put(accountKey, hostAppJWT);
        } catch (JSONException ignored) {
        }
        return object;
    }

    @Override
    public void execute() {
        AuthState authState =
            null != authInfo ? authInfo.getAuthType() : AuthState.UN_AUTH;
        // Example: an AUTH info with an empty JWT and the auth key "k" takes the auth-code branch,
        // while one with neither value fails with an IDP error and sends nothing.
        switch (authState) {
            case AUTH:
                String jwt = authInfo.getHostAppJwt();
                String authKey = authInfo.getAuthKey();
                if (TextUtils.isEmpty(jwt) && TextUtils.isEmpty(authKey)) {
                    Logger.error(TAG, "execute: both hostAppJWT and authKey are empty. Cannot " +
                            "continue");
                    sendError(new Exception("No JWT nor authKey was provided to AUTH " +
                            "authentication. Cannot authenticate"));
                    break;
                }

                PostRequest idpRequest = createIdpRequest(jwt, authKey);
                sendRequest(idpRequest);
                break;
            // UN_AUTH, which includes a null authInfo, sends nothing and calls no listener method.
            case UN_AUTH:
                break;
            default:
                // Any other type - sign up
                PostRequest signupRequest = createSignupRequest();
                sendRequest(signupRequest);
        }
    }

    protected void sendError(Exception e) {
        Logger.errorWithThrowable(TAG, "Sending error callback.", e);
        // An SSLPeerUnverifiedException is reported under INVALID_CERTIFICATE so the listener can
        // tell it apart; every other failure, including JSON and empty-body failures, is reported
        // under the IDP step.
        if (e instanceof SSLPeerUnverifiedException) {
            listener.onError(ConnectionStep.INVALID_CERTIFICATE, e);
        } else {
            listener.onError(ConnectionStep.IDP, e);
        }
    }

    protected void sendRequest(PostRequest postRequest) {
        // A null request is ignored; neither builder in this class returns null.
        if (null != postRequest) {
            postRequest.setHeaderNames(headers);
            Logger.debug(TAG, "IDP request url : " + postRequest.getUrl());
            postRequest.setTimeout(30000);
            addDeviceParams(postRequest);
            RequestExecutor.execute(postRequest);
        }
    }
}
