/*
 * Pages through closed-conversation metadata from the messaging history service for one account
 * within a start-time window, collecting every page into one list. The constructor clamps the
 * window to a fixed look-back boundary and builds the first URL, or answers the callback at once
 * with an empty list when the window lies before the boundary or is empty. execute sends one page,
 * and each reply with a next link replaces the URL and calls execute again. The controller's
 * fetching-history flag therefore stays set until the last page or a failure clears it. The
 * callback finally receives the accumulated list, or an error when nothing was collected.
 */
package app.request2;

import android.net.Uri;
import android.text.TextUtils;

import app.conversation.ConversationHistoryResponse;
import app.log2.Logger;

import com.evdedex.api.response.model.ConversationData;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;

import http.GetRequest;
import http.HttpRequest;

import messaging.flow.BrandController;

import app.network.RequestExecutor;

import java.util.ArrayList;

public class IncaConversationListRequest implements b_2
{
    private static final String TAG = "d";

    private final long startFrom;
    private long startTo;
    /**
     * Shared across all pages of one instance; each reply appends to it, so one instance serves
     * one paging run.
     */
    private ArrayList<ConversationData> conversations = new ArrayList<>();
    protected final BrandController controller;
    private String accountId;
    /**
     * Holds the next page's URL; it stays null when the constructor answered early or the account
     * has no history service URL.
     */
    private String requestUrl;
    ICallback<ArrayList<ConversationData>, Exception> callback;


    public IncaConversationListRequest(BrandController controller, String accountId, long startFrom,
                                       long startTo, long offset, ICallback<ArrayList<ConversationData>, Exception> callback)
    {
        this.accountId = accountId;
        this.controller = controller;
        this.callback = callback;

        // The boundary is the current time minus a fixed span; a startFrom older than it is raised
        // to it, so the query never reaches further back.
        long dateBoundary = System.currentTimeMillis() - 34070400000L;
        if (startFrom < dateBoundary) startFrom = dateBoundary;

        this.startFrom = startFrom;

        this.startTo = startTo;

        // Example: with boundary B, startFrom B-1000 and startTo B+5000, the range becomes B to
        // B+5000 and a URL is built; a startTo of B-1 instead answers with an empty list and
        // builds no URL.
        if (this.startTo < dateBoundary)
        {
            this.startTo = dateBoundary;
            Logger.warn(TAG, "Got startTo that is older than 13 months ago. aborting...");
            // The callback fires inside the constructor, before the caller holds the instance; a
            // later execute then finds no URL and returns.
            callback.onSuccess(new ArrayList<ConversationData>() {});
            return;
        }

        // This compares against the clamped startFrom, so a window that collapses to the boundary
        // also counts as empty.
        if (this.startTo == startFrom)
        {
            Logger.warn(TAG, "start to == start from , no need to bring data");
            callback.onSuccess(new ArrayList<ConversationData>() {});
            return;
        }

        String messagingHistoryUrl = controller.accountsController.getServiceUrl(this.accountId, "msgHist");
        if (!TextUtils.isEmpty(messagingHistoryUrl))
        {
            String path = String.format("https://%s/messaging_history/api/account/%s/conversations/consumer/metadata/%s", messagingHistoryUrl, this.accountId, "search");
            // Each page asks for up to 100 closed conversations sorted by start time, newest
            // first.
            this.requestUrl = Uri.parse(path)
                    .buildUpon()
                    .appendQueryParameter("state", "close")
                    .appendQueryParameter("startFrom", String.valueOf(startFrom))
                    .appendQueryParameter("startTo", String.valueOf(this.startTo))
                    .appendQueryParameter("offset", String.valueOf(offset))
                    .appendQueryParameter("limit", String.valueOf(100))
                    .appendQueryParameter("sort", "start:desc")
                    .build().toString();
        }
    }

    @Override
    public void execute()
    {
        if (TextUtils.isEmpty(requestUrl))
        {
            Logger.debug(TAG, "mRequestUrl is empty");
            return;
        }

        // When the URL is missing, execute() returns without clearing the fetching flag or
        // calling the callback; an unknown account clears the flag and reports an error.
        if (controller.accountsController.getAccount(accountId) == null)
        {
            Logger.debug(TAG, "mAccountsController is empty");
            controller.setFetchingHistory(false);
            callback.onError(new Exception("Account not found"));
            return;
        }
        controller.setFetchingHistory(true);
        Logger.debug(TAG, "Getting inca conversation list url " + requestUrl);
        HttpRequest messagingHistoryRequest = new GetRequest(requestUrl);
        // The account is looked up again for its token; the null check above covers this lookup.
        messagingHistoryRequest.addHeader("Authorization","Bearer " + controller.accountsController.getAccount(accountId).getToken());
        messagingHistoryRequest.setHeaderNames(controller.accountsController.getHeaderNames(accountId));
        messagingHistoryRequest.setTimeout(30000);
        messagingHistoryRequest.setCallback(new ICallback<String, Exception>()
        {
            @Override
            public void onSuccess(String result)
            {
                try {
                    Logger.debug(TAG, "onSuccess with INCA history response details " + result);
                    if (!TextUtils.isEmpty(result))
                    {
                        ConversationHistoryResponse response = new ConversationHistoryResponse(result);
                        if (response.getRecords() != null) {
                            Logger.debug(TAG, "onSuccess with INCA history: got " + response.getRecords().size() + " num of total conversations: " + response.getCount() );
                            conversations.addAll(response.getRecords());

                            // Each following page comes from the reply's nextHref rather than from
                            // a recomputed offset.
                            String requestUrl = response.nextHref;
                            if (!TextUtils.isEmpty(requestUrl))
                            {
                                IncaConversationListRequest.this.requestUrl = requestUrl;
                                Logger.debug(TAG, "More results available, sending next request...");
                                execute();
                            }
                            else
                            {
                                controller.setFetchingHistory(false);
                                callback.onSuccess(conversations);
                            }
                        }
                        else
                        {
                            controller.setFetchingHistory(false);
                            callback.onError(new Exception("Empty conversation list from INCA"));
                        }
                    }
                    else
                    {
                        controller.setFetchingHistory(false);
                        callback.onError(new Exception("Empty response"));
                    }
                }
                catch (Exception e)
                {
                    controller.setFetchingHistory(false);
                    Logger.errorWithThrowable(TAG, "Error parsing inca conversation list.", e);
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Exception e)
            {
                Logger.errorWithThrowable(TAG, "Exception running inca conversation list.", e);
                controller.setFetchingHistory(false);

                // A failure after at least one page delivers the partial list as a success; only a
                // failure before any results reaches onError.
                if (conversations.isEmpty()) {
                    callback.onError(e);
                } else {
                    callback.onSuccess(conversations);
                }
            }
        });
        RequestExecutor.execute(messagingHistoryRequest);
    }
}
