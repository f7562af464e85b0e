/*
 * Asks the messaging history service for the download URL of one shared file in a conversation,
 * sending the account's bearer token and header names. The URL from the JSON reply is handed to
 * the callback as a Uri. Request failures and replies that are not a JSON object go to the
 * callback's onError.
 */
package app.request2;

import android.net.Uri;
import android.text.TextUtils;

import app.log2.Logger;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;

import http.GetRequest;
import http.HttpRequest;

import messaging.flow.BrandController;

import app.network.RequestExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class IncaFileUrlRequest implements b_2
{
    private static final String TAG = "e";

    private final String accountId;
    private final String conversationId;
    private final String fileId;
    /**
     * Raw ICallback type; the constructor only accepts a callback typed for Uri results.
     */
    private final ICallback callback;

    private final BrandController controller;

    public IncaFileUrlRequest(BrandController controller, String accountId, String conversationId, String fileId, ICallback<Uri, Exception> callback)
    {
        this.controller = controller;
        this.accountId = accountId;
        this.conversationId = conversationId;
        this.fileId = fileId;
        this.callback = callback;
    }

    @Override
    public void execute()
    {
        String messagingHistoryUrl = controller.accountsController.getServiceUrl(accountId, "msgHist");
        // The conversation and file IDs go into the query string exactly as given, without
        // encoding, and parsing then rebuilding the URI keeps them as written.
        String path = String.format("https://%s/messaging_history/api/account/%s/conversations/consumer/file-sharing?conversationId=%s&fileId=%s", messagingHistoryUrl, accountId, conversationId, fileId);
        Uri messagingHistoryUri = Uri.parse(path)
                        .buildUpon()
                        .build();

        Logger.debug(TAG, "Getting inca messages url " + messagingHistoryUri.toString());
        HttpRequest messagingHistoryRequest = new GetRequest(messagingHistoryUri.toString());
        // Precondition: the account must be known, since its token is read directly from the
        // lookup.
        messagingHistoryRequest.addHeader("Authorization","Bearer " + controller.accountsController.getAccount(accountId).getToken());
        messagingHistoryRequest.setHeaderNames(controller.accountsController.getHeaderNames(accountId));
        messagingHistoryRequest.setTimeout(30000);
        messagingHistoryRequest.setCallback(new ICallback<String, Exception>()
        {
            @Override
            public void onSuccess(String s)
            {
                Logger.debug(TAG, "onSuccess with INCA file response details " + s);
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try
                {
                    JSONObject fileUrlResponse = new JSONObject(s);
                    // optString does not throw for a missing key, so only a body that is not a
                    // JSON object reaches the catch below.
                    String urlToDownload = fileUrlResponse.optString("urlForDownload");
                    callback.onSuccess(Uri.parse(urlToDownload));
                }
                catch (JSONException e)
                {
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Exception e)
            {
                Logger.errorWithThrowable(TAG, "Exception", e);
                callback.onError(e);
            }
        });

        RequestExecutor.execute(messagingHistoryRequest);
    }
}
