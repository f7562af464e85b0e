/*
 * Shared base for requests that ask the server to generate a URL and report the outcome through a
 * ResponseCallback. Subclasses supply the message and the log name. This class builds the socket
 * URL from the brand id and supplies the response handler. That handler sends a StringResponse
 * type to a nested handler that reports failure with the code and body. It also reports failure
 * when the socket closes, and otherwise calls onSuccess only when the result carries a relative
 * path. Each response path returns true, so the first matching reply ends the request.
 */
package app.messaging.subscribe;

import android.text.TextUtils;

import messaging.flow.BrandController;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;
import app.response.ResponseCallback;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.GenerateUrl;
import messaging.StringResponse;

public abstract class BaseGenerateUrlRequest extends BaseRequest<GenerateUrl.Response, BaseGenerateUrlRequest> {

    private static final String LOG_TAG = "a";
    /**
     * Notified from the handlers below without a null check, so it must be non-null.
     */
    private ResponseCallback callback;

    public BaseGenerateUrlRequest(BrandController context, String brandId, ResponseCallback callback) {
        // The URL comes from the brand controller's URL builder, so context must be non-null
        // before super runs.
        super(context.urlBuilder.buildUrl(brandId));
        this.callback = callback;
    }

    @Override
    protected ResponseHandler<GenerateUrl.Response, BaseGenerateUrlRequest> getResponseHandler() {
        return new ResponseHandler<GenerateUrl.Response, BaseGenerateUrlRequest>() {
            @Override
            public ResponseHandler adaptToType(String responseType) {
                // Unknown types fall back to this handler instead of null, so a handler is always
                // returned.
                ResponseHandler handler = findHandler(responseType);
                return handler != null ? handler : this;
            }

            @Override
            protected ResponseHandler findHandler(final String type) {
                // TextUtils.equals treats a null type as unequal to the literal, so a null type
                // goes to the superclass lookup.
                if (TextUtils.equals(type, "StringResponse")) {
                    return new ResponseHandler<StringResponse, CreateConversationRequest>() {

                        @Override
                        protected boolean isRequestDone(StringResponse response) {
                            Logger.debug(LOG_TAG, "Received String response (" + response.code + ").");

                            // A plain string reply counts as failure whatever its code, e.g. code
                            // 500 with body X reports "response code: 500 error: X".
                            callback.onFailure("response code: " + response.code + " error: " + response.getBody());

                            return true;
                        }

                        @Override
                        protected StringResponse parseResponse(JSONObject json) throws JSONException {
                            return new StringResponse(json);
                        }

                        @Override
                        public String getExpectedType() {
                            return "StringResponse";
                        }
                    };
                }
                return super.findHandler(type);
            }

            @Override
            protected void onSocketClosed() {
                // Superclass cleanup runs first, then the caller is told the request was lost.
                super.onSocketClosed();
                String errorMsg =getRequestId() + ": Request lost (socket closed) for get url.";
                callback.onFailure(errorMsg);
                Logger.info(LOG_TAG, errorMsg);
            }

            @Override
            protected boolean isRequestDone(GenerateUrl.Response response) {
                // A reply without a relative path counts as failure even though the server
                // answered; otherwise the whole result object is passed to onSuccess.
                if (response.getResult().relativePath == null) {
                    callback.onFailure("No relative path returned!!");
                } else {
                    callback.onSuccess(response.getResult());
                }
                return true;
            }

            @Override
            protected GenerateUrl.Response parseResponse(JSONObject json) throws JSONException {
                return new GenerateUrl.Response(json);
            }

            @Override
            public String getExpectedType() {
                return ".ams.ms.BaseGenerateURL$Response";
            }
        };
    }
}
