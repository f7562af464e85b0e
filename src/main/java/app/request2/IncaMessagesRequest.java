/*
 * Fetches the message events of one conversation from the messaging history service and saves them
 * per dialog through the dialogs controller. execute builds the search URL, sends it with the
 * account's bearer token and marks the conversation busy. The reply is parsed into message
 * envelopes and split by dialog ID, and each group is saved, with a ResultAggregator collecting
 * one result per dialog. When the aggregated results are checked, the conversation is marked idle
 * and the listener inherited from the base request receives either completion or a QUERY_MESSAGES
 * error. Every error path also marks the conversation idle.
 */
package app.request2;

import android.net.Uri;
import android.text.TextUtils;

import app.chat.model2.ConversationEventEnvelope;
import app.conversation.DialogData;
import app.log2.Logger;
import app.util.ResultAggregator;

import com.evdedex.infra.ICallback;

import history.BaseMessagesRequest;

import http.GetRequest;
import http.HttpRequest;

import messaging.MessageEventParser;
import messaging.flow.BrandController;
import messaging.flow.RequestType;

import app.network.RequestExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IncaMessagesRequest extends BaseMessagesRequest
{
    private static final String TAG = "g";

    public IncaMessagesRequest(BrandController controller, String accountId, String dialogId, String initiatorId,
                               String originatorId, boolean largeUi)
    {
        super(controller, accountId, dialogId, initiatorId, originatorId, largeUi);
    }

    /**
     * Shared by every failure path: parse errors, empty replies, transport errors and any failed
     * dialog save.
     */
    private void notifyError()
    {
        markDialogIdle();
        if (listener != null)
        {
            listener.onError(RequestType.QUERY_MESSAGES, new Exception("unexpected QueryMessages"));
        }
    }

    private void notifySuccess()
    {
        markDialogIdle();
        if (listener != null)
        {
            listener.onComplete();
        }
    }

    private void markDialogIdle()
    {
        // Free up dialog id
        if (!TextUtils.isEmpty(conversationId))
        {
            controller.conversationsController.markIdle(conversationId);
        }
    }

    private void markDialogBusy()
    {
        // Mark dialog id as busy - until we run into error or finish fetching the messages
        if (!TextUtils.isEmpty(conversationId))
        {
            controller.conversationsController.markBusy(conversationId);
        }
    }

    /**
     * Example: with dialogId A and messages tagged A, A and B, the map holds A with two messages
     * and B with one, so two groups are saved; with dialogId C, it also holds an empty list for C,
     * giving three.
     */
    private void groupMessagesByDialog(ArrayList<ConversationEventEnvelope> messages)
    {
        // The map is seeded with the requested dialog so that dialog gets a save call and a slot
        // even when no message belongs to it.
        final Map<String, ArrayList<ConversationEventEnvelope>> messagesByDialogId = new HashMap<>();

        // Push empty list for first dialog
        messagesByDialogId.put(dialogId, new ArrayList<ConversationEventEnvelope>());

        // Divide the fetched messages by the dialogId they belong to
        for (ConversationEventEnvelope message : messages)
        {
            // Fallback - in case INCA did not return a dialog id in the message, we tag it with the conversation id we asked for
            if (TextUtils.isEmpty(message.dialogId))
            {
                Logger.errorWithSource(TAG, "MULTI_DIALOG_FLOW", "Dialog ID of message is empty after fetching from INCA");
                // The message object itself is changed, so the saved envelope carries the
                // conversation ID as its dialog ID.
                message.dialogId = conversationId;
            }

            ArrayList<ConversationEventEnvelope> messagesOfDialog = messagesByDialogId.get(message.dialogId);
            if (messagesOfDialog == null)
            {
                messagesOfDialog = new ArrayList<>();
                messagesByDialogId.put(message.dialogId, messagesOfDialog);
            }
            messagesOfDialog.add(message);
        }

        ResultAggregator aggregator = new ResultAggregator<Boolean>(new ResultAggregator.OnCompleteListener<Boolean>()
        {
            @Override
            public void onComplete(ArrayList<Boolean> results)
            {
                // Null results are skipped, so a slot left null counts as neither success nor
                // failure; a single FALSE turns the outcome into an error.
                boolean allSuccess = true;
                for (Boolean success : results)
                {
                    if (success != null)
                    {
                        allSuccess &= success;
                    }
                }

                if (allSuccess)
                {
                    notifySuccess();
                }
                else
                {
                    notifyError();
                }
            }
        });

        // For each dialog, pass the fetched messages on for saving
        for (final String dialogId : messagesByDialogId.keySet())
        {
            // One slot per dialog, filled with TRUE or FALSE by that dialog's save callback.
            final ResultAggregator.Slot slot = aggregator.createSlot();

            ArrayList<ConversationEventEnvelope> dialogMessages = messagesByDialogId.get(dialogId);

            // An empty group is still saved and only logged, which happens for the seeded dialog
            // when no message belongs to it.
            if (dialogMessages.size() == 0)
            {
                Logger.errorWithSource(TAG, "MULTI_DIALOG_FLOW", "Received empty messages list.");
            }

            controller.dialogsController.saveMessages(dialogId, dialogMessages, true, request, new ICallback<DialogData, Exception>()
            {
                @Override
                public void onSuccess(DialogData details)
                {
                    slot.setResult(Boolean.TRUE);
                }

                @Override
                public void onError(Exception e)
                {
                    slot.setResult(Boolean.FALSE);
                }
            });
        }
    }

    @Override
    public void execute()
    {
        String messagingHistoryUrl = controller.accountsController.getServiceUrl(accountId, "msgHist");
        if (!TextUtils.isEmpty(messagingHistoryUrl))
        {
            String path = String.format("https://%s/messaging_history/api/account/%s/conversations/conversation/content/%s", messagingHistoryUrl, this.accountId, "search");
            Uri messagingHistoryUri = Uri.parse(path)
                .buildUpon()
                .appendQueryParameter("conversationId", conversationId)
                .build();

            Logger.debug(TAG, "Getting inca messages url " + messagingHistoryUri.toString());
            HttpRequest messagingHistoryRequest = new GetRequest(messagingHistoryUri.toString());
            messagingHistoryRequest.addHeader("Authorization", "Bearer " + controller.accountsController.getAccount(accountId).getToken());
            messagingHistoryRequest.setHeaderNames(controller.accountsController.getHeaderNames(accountId));
            messagingHistoryRequest.setTimeout(30000);
            messagingHistoryRequest.setCallback(new ICallback<String, Exception>()
            {
                @Override
                public void onSuccess(String s)
                {
                    Logger.debug(TAG, "onSuccess with INCA history response details " + s);
                    // An empty body or a JSON parse failure is reported to the listener as an error
                    // and marks the conversation idle.
                    if (TextUtils.isEmpty(s))
                    {
                        notifyError();
                        return;
                    }
                    try
                    {
                        JSONObject messageHistory = new JSONObject(s);
                        // optJSONArray gives null when the key is missing or not an array, and
                        // that null is handed to the parser as is.
                        JSONArray jsonArray = messageHistory.optJSONArray("messageEventRecords");
                        ArrayList<ConversationEventEnvelope> messages = new MessageEventParser(jsonArray).parse();
                        groupMessagesByDialog(messages);
                    } catch (JSONException e) {
                        Logger.errorWithThrowable(TAG, "JSONException while parsing " + s, e);
                        notifyError();
                    }
                }

                @Override
                public void onError(Exception e)
                {
                    Logger.errorWithThrowable(TAG, "Exception", e);
                    notifyError();
                }
            });

            RequestExecutor.execute(messagingHistoryRequest);
            // The conversation is marked busy only after the request is handed to the executor,
            // and only when a history URL exists; with no URL, nothing is sent and the listener is
            // not called.
            markDialogBusy();
        }
    }
}
