/*
 * Posts a message as JSON to the consumer messaging REST endpoint for the host, account and
 * resource held by the UploadCallback, with its header names and a 30-second timeout. The reply is
 * only logged, and errors are not passed on.
 */
package app.request2;

import android.net.Uri;

import app.body.JsonRequestBody;
import app.log2.Logger;
import app.messaging.subscribe.SendMessageRequest;
import app.socket.PayloadExtractor;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;

import http.PostRequest;

import messaging.BaseSocketRequest;

import app.network.RequestExecutor;

public class UploadFileRequest extends PayloadExtractor implements b_2
{
    /**
     * Supplies the host, account ID, resource name and header names that shape the request.
     */
    private final UploadCallback params;
    private final BaseSocketRequest payload;

    public UploadFileRequest(UploadCallback callback, SendMessageRequest message)
    {
        this.params = callback;
        this.payload = message;
    }

    @Override
    public void execute()
    {
        // The full URL is parsed into a builder, so it comes out as written.
        Uri.Builder builder = Uri.parse(String.format("https://%1$s/rest_api/account/%2$s/messaging/consumer/%3$s", params.host, params.accountId, params.resource)).buildUpon();
        PostRequest request = new PostRequest(builder.build().toString());
        // extractPayload, inherited from PayloadExtractor, turns the stored message into the body
        // text each time get is called, not when the request is built.
        request.setParser(new JsonRequestBody() {
            @Override
            public String get() {
                return extractPayload(payload);
            }

            @Override
            public String getContentType() {
                return "application/json";
            }
        });
        request.setHeaderNames(params.headers);
        request.setTimeout(30000);
        Logger.debug("SendFileRequestRest", "Sending upload file to swift: ");
        request.setCallback(new ICallback<String, Exception>()
        {
            @Override
            public void onSuccess(String s)
            {
                Logger.debug("SendFileRequestRest", "Rest response: " + s);
            }

            @Override
            public void onError(Exception e)
            {
                //no-op
            }
        });
        RequestExecutor.execute(request);
    }
}
