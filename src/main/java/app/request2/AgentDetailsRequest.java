/*
 * Fetches one agent's profile over HTTP from the account's CDN service domain, turns the reply
 * into an agent UserProfile and stores it through the users controller. The optional callback set
 * through setCallback receives the saved profile or the failure. When a conversation ID is given,
 * the dialog is locked around handing the request to the executor. After a successful save, the
 * dialog is loaded, and the controller is told about the agent only if that dialog is still
 * assigned to the same agent. The UI refresh for the conversation then runs when updateUi is set.
 */
package app.request2;

import android.text.TextUtils;

import app.conversation.AgentDetailsResponse;
import app.conversation.DialogData;
import app.conversation.UserProfile;

import app.log2.Logger;

import com.evdedex.api.response.model.q_2;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;

import app.database2.AsyncResult;

import http.GetRequest;
import http.HttpRequest;

import messaging.flow.BrandController;

import app.network.RequestExecutor;

/**
 * This class is responsible for the following operations:
 * 1. Fetch agent details
 * 2. Save the details
 * 3. Update the related dialog and UI, if required
 */
public class AgentDetailsRequest implements b_2
{
    private static final String TAG = "a";

    private String accountId;
    /**
     * When true, a successful fetch with a conversation ID also asks the messages controller to
     * refresh that conversation's agent details UI, whether or not the dialog's assigned agent
     * matches.
     */
    private boolean updateUi;
    /**
     * Optional; when empty, no dialog is locked or unlocked, and the post-save dialog lookup and
     * UI refresh are skipped.
     */
    private String conversationId;
    private String agentId;
    /**
     * Stays null unless setCallback is called before execute; every use checks for null, so the
     * request can run without a listener.
     */
    private ICallback<UserProfile, Exception> callback;
    protected final BrandController controller;

    public AgentDetailsRequest(BrandController controller, String accountId, String agentId, String conversationId, boolean updateUi)
    {
        this.accountId = accountId;
        this.agentId = agentId;
        this.conversationId = conversationId;
        this.updateUi = updateUi;

        this.controller = controller;
    }

    private void lockDialog()
    {
        if (!TextUtils.isEmpty(conversationId))
        {
            controller.dialogsController.lockDialog(conversationId);
        }
    }

    private void unlockDialog()
    {
        if (!TextUtils.isEmpty(conversationId))
        {
            controller.dialogsController.unlockDialog(conversationId);
        }
    }

    @Override
    public void execute()
    {
        String cdnUrl = controller.accountsController.getServiceUrl(accountId, "acCdnDomain");
        // Without a CDN domain for the account, the method returns with no request sent and no
        // callback fired.
        if (!TextUtils.isEmpty(cdnUrl))
        {
            String liveConfUrl = String.format("https://%s/api/account/%s/configuration/le-users/users/%s", cdnUrl, accountId, agentId);
            Logger.debug(TAG, "Getting agent details url " + liveConfUrl);
            final HttpRequest liveConfRequest = new GetRequest(liveConfUrl);
            liveConfRequest.setTimeout(30000);
            liveConfRequest.setCallback(new ICallback<String, Exception>()
            {
                @Override
                public void onSuccess(String s)
                {
                    if (!TextUtils.isEmpty(s))
                    {
                        Logger.debug(TAG, "onSuccess with agent details " + s);
                        AgentDetailsResponse agent = new AgentDetailsResponse(s);
                        // The profile is always typed as an agent; the agent ID and account come
                        // from this request, not from the reply body.
                        final UserProfile details = new UserProfile(agent.getFirstName(), agent.getLastName(), q_2.b_2.AGENT);
                        details.setNickname(agent.getNickname());
                        details.setAccountId(accountId);
                        details.setAvatarUrl(agent.getAvatarUrl());
                        details.setUserId(agentId);
                        details.setEmail(agent.getEmail());
                        details.setEmployeeId(agent.getEmployeeId());
                        // The profile is saved before the callback and before the dialog lookup,
                        // so both run after it is already stored.
                        controller.usersController.saveUser(details);
                        if(callback != null)
                        {
                            callback.onSuccess(details);
                        }

                        if (TextUtils.isEmpty(conversationId))
                        {
                            Logger.debug(TAG, "onResult: updating agent details. without conversation id.");
                        }
                        else
                        {
                            controller.dialogsController.queryDialogById(conversationId).setResultCallback(new AsyncResult.ResultCallback<DialogData>()
                            {
                                @Override
                                public void onResult(DialogData dialog)
                                {
                                    // A null dialog, or one now assigned to a different agent,
                                    // skips the controller notification, so the details are only
                                    // reported for the agent the dialog currently holds.
                                    if(dialog != null && TextUtils.equals(dialog.getAssignedAgentId(), agentId))
                                    {
                                        Logger.debug(TAG, "onResult: Calling agent details callback");
                                        controller.onAgentDetailsReceived(details, dialog.getState());
                                    }

                                    Logger.debug(TAG, "got user details (" + agentId + ") related to dialog ID: " + conversationId);

                                    if (updateUi)
                                    {
                                        Logger.debug(TAG, "Updating ui with agent details! ");
                                        controller.messagesController.updateAgentDetailsUi(accountId, conversationId);
                                    }
                                }
                            }).execute();
                        }
                    }
                    else
                    {
                        // An empty body is reported as an error even though the HTTP call itself
                        // succeeded, and nothing is saved.
                        if(callback != null)
                        {
                            callback.onError(new Exception("Empty response"));
                        }
                    }
                }

                @Override
                public void onError(Exception e)
                {
                    Logger.errorWithThrowable(TAG, "JSONException", e);
                    if(callback != null)
                    {
                        callback.onError(e);
                    }
                }
            });
            // The lock is taken just before the request is handed to the executor and released
            // right after that call returns.
            lockDialog();
            RequestExecutor.execute(liveConfRequest);
            unlockDialog();
        }
    }

    /**
     * Returns this so the callback can be chained onto the constructor before execute.
     */
    public AgentDetailsRequest setCallback(ICallback<UserProfile, Exception> callback)
    {
        this.callback = callback;
        return this;
    }
}
