/*
 * Publishes chat events as app-local broadcasts. Each static method builds an Intent with a fixed
 * action string, attaches its arguments as extras, and sends it through the LocalBroadcaster
 * singleton obtained from the application context. The class keeps no state, so the methods can be
 * called in any order. Enum arguments travel as ordinals, so receivers must map them back with the
 * enum's values() array. A reorder of ConnectionStep or ShareType constants therefore changes what
 * receivers decode.
 */
package app.livechat;

import android.content.Context;
import android.content.Intent;

import app.conversation.AgentData;
import app.share.ShareItem;
import app.share.ShareType;

import broadcast.LocalBroadcaster;

import messaging.flow.ConnectionStep;

/**
 * Stateless holder of static senders; receivers tell events apart by action string, and several
 * events reuse the same extra keys.
 */
public class ChatBroadcaster {

    /**
     * Action-only broadcast with no extras.
     */
    public static void broadcastUnauthenticatedUserExpired(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION");
        // getApplicationContext() is taken again even if an application context was passed, so the
        // singleton is always reached through the application context and never an Activity.
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    public static void broadcastTokenExpired(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_TOKEN_EXPIRED_INTENT_ACTION");
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * A null connectionStep throws NullPointerException at ordinal() before anything is sent.
     */
    public static void broadcastError(Context applicationContext, ConnectionStep connectionStep, String message) {
        Intent updateIntent = new Intent("LP_ON_ERROR_INTENT_ACTION");
        updateIntent.putExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA", message);
        // Sent as an int ordinal; for example, the third ConnectionStep constant arrives as 2.
        updateIntent.putExtra("LP_ON_ERROR_TASK_TYPE_INTENT_INT_EXTRA", connectionStep.ordinal());
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * The typing state is sent as a boolean extra, so receivers need a default for the case where
     * the extra is missing.
     */
    public static void broadcastAgentTyping(Context applicationContext, boolean isTyping) {
        Intent updateIntent = new Intent("LP_ON_AGENT_TYPING_INTENT_ACTION");
        updateIntent.putExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", isTyping);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    public static void broadcastConnectionChanged(Context applicationContext, boolean isConnected) {
        Intent updateIntent = new Intent("LP_ON_CONNECTION_CHANGED_INTENT_ACTION");
        updateIntent.putExtra("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", isConnected);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * Shares the agent data extra key with broadcastAgentAvatarTapped; only the action differs.
     */
    public static void broadcastAgentDetailsChanged(Context applicationContext, AgentData mAgentData) {
        Intent updateIntent = new Intent("LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION");
        updateIntent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", mAgentData);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * Uses the same conversation data key as broadcastConversationResolved.
     */
    public static void broadcastConversationStarted(Context applicationContext, ShareItem conversationData) {
        Intent updateIntent = new Intent("LP_ON_CONVERSATION_STARTED_INTENT_ACTION");
        updateIntent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * starRating is a boxed Integer, so a null rating is put into the Intent as an object instead
     * of failing on unboxing here.
     */
    public static void broadcastCsatSubmitted(Context applicationContext, String conversationId, Integer starRating) {
        Intent updateIntent = new Intent("LP_ON_CSAT_SUBMITTED_INTENT_ACTION");
        updateIntent.putExtra("LP_CONVERSATION_ID_INTENT_STRING_EXTRA", conversationId);
        updateIntent.putExtra("LP_CSAT_STAR_RATING_INTENT_INT_EXTRA", starRating);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * A null permissionType throws NullPointerException at ordinal(). The key
     * LP_PERMISSION_TYPE_EXTRA is shared with broadcastUserActionOnPreventedPermission.
     */
    public static void broadcastUserDeniedPermission(Context applicationContext, ShareType permissionType, boolean doNotShowAgain) {
        Intent updateIntent = new Intent("LP_ON_USER_DENIED_PERMISSION");
        updateIntent.putExtra("LP_PERMISSION_TYPE_EXTRA", permissionType.ordinal());
        updateIntent.putExtra("LP_PERMISSION_DO_NOT_SHOW_AGAIN_EXTRA", doNotShowAgain);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }
    /**
     * Carries only the permission ordinal, with no do-not-show-again flag.
     */
    public static void broadcastUserActionOnPreventedPermission(Context applicationContext, ShareType permissionType) {
        Intent updateIntent = new Intent("LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION");
        updateIntent.putExtra("LP_PERMISSION_TYPE_EXTRA", permissionType.ordinal());
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * Action-only broadcast, like the CSAT and urgency methods below it.
     */
    public static void broadcastConversationFragmentClosed(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION");
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    public static void broadcastCsatSkipped(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_CSAT_SKIPPED_INTENT_ACTION");
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    public static void broadcastCsatDismissed(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_CSAT_DISMISSED_INTENT_ACTION");
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    public static void broadcastCsatLaunched(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_CSAT_LAUNCHED_INTENT_ACTION");
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    public static void broadcastConversationMarkedAsUrgent(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION");
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    public static void broadcastConversationMarkedAsNormal(Context applicationContext) {
        Intent updateIntent = new Intent("LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION");
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * The payload key matches the conversation-started event, so receivers must check the action
     * to tell the two apart.
     */
    public static void broadcastConversationResolved(Context applicationContext, ShareItem conversationData) {
        Intent intent = new Intent("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION");
        intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(intent);
    }

    /**
     * The link is passed on as a raw string and is not parsed or checked here.
     */
    public static void broadcastStructuredContentLinkClicked(Context applicationContext, String link) {
        Intent intent = new Intent("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED");
        intent.putExtra("LP_LINK_URI_EXTRA", link);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(intent);
    }

    public static void broadcastAgentAvatarTapped(Context applicationContext, AgentData mAgentData) {
        Intent updateIntent = new Intent("LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION");
        updateIntent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", mAgentData);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(updateIntent);
    }

    /**
     * The extra carries the new offline-hours state.
     */
    public static void broadcastOfflineHoursChanged(Context applicationContext, boolean offlineHoursOn) {
        Intent intent = new Intent("LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION");
        intent.putExtra("LP_IS_OFFLINE_HOURS_ON_INTENT_BOOLEAN_EXTRA", offlineHoursOn);
        LocalBroadcaster.getInstance(applicationContext.getApplicationContext()).send(intent);
    }
}
