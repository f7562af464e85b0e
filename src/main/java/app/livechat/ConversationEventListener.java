/*
 * Declares the callback contract for conversation events, one method per event, including typing,
 * connection, errors, CSAT, permissions, urgency and agent details. The nested
 * NoOpConversationEventListener implements every method with an empty body, so a subclass
 * overrides only the events it needs. Deprecated callbacks are still part of the contract and must
 * be implemented. Most callbacks take the same payload types that ChatBroadcaster puts in its
 * intents.
 */
package app.livechat;

import app.conversation.AgentData;
import app.share.ShareItem;
import app.share.ShareType;

import chat.session.CloseReason;

import messaging.flow.ConnectionStep;

public interface ConversationEventListener {
    /**
     * Empty implementations of every callback; extend this class instead of implementing the
     * interface directly so that new or deprecated methods need no code.
     */
    class NoOpConversationEventListener implements ConversationEventListener {
        @Override public void onAgentTyping(boolean isTyping) {}
        @Override public void onDisconnected() {}
        @Override public void onConnectionChanged(boolean isConnected) {}
        @Override public void onStructuredContentLinkClicked(String link) {}
        @Override public void onError(ConnectionStep connectionStep, String message) {}
        @Override public void onAgentDetailsChanged(AgentData agent) {}
        @Override public void onConversationStarted(ShareItem conversationData) {}
        @Override public void onCsatSubmitted(String conversationId, int starRating) {}
        @Override public void onUserDeniedPermission(ShareType permissionType, boolean doNotShowAgain) {}
        @Override public void onUserActionOnPreventedPermission(ShareType permissionType) {}
        @Override public void onTokenExpired() {}
        @Override @Deprecated public void onLinkClicked(String link) {}
        @Override @Deprecated public void onUnauthenticatedUserExpired() {}
        @Override public void onConversationFragmentClosed() {}
        @Override @Deprecated public void onCsatReceived(CloseReason closeReason) {}
        @Override @Deprecated public void onCsatSkipped() {}
        @Override public void onCsatDismissed() {}
        @Override public void onCsatLaunched() {}
        @Override public void onConversationMarkedAsUrgent() {}
        @Override public void onConversationMarkedAsNormal() {}
        @Override public void onConversationMarkedAsUnread() {}
        @Override public void onConversationResolved(ShareItem conversationData) {}
        @Override public void onAgentAvatarTapped(AgentData agent) {}
        @Override public void onOfflineHoursChanged(boolean offlineHoursOn) {}
    }
    /**
     * Deprecated but still abstract, so every implementer must still define it.
     */
    @Deprecated
    void onUnauthenticatedUserExpired();
    void onUserActionOnPreventedPermission(ShareType permissionType);
    void onUserDeniedPermission(ShareType permissionType, boolean doNotShowAgain);
    /**
     * Takes a primitive int, so a caller that holds a boxed Integer rating must unbox it and
     * handle null first.
     */
    void onCsatSubmitted(String conversationId, int starRating);
    void onAgentTyping(boolean isTyping);
    void onDisconnected();
    void onConnectionChanged(boolean isConnected);
    /**
     * The step arrives as the enum itself, not as the ordinal used in the broadcast extra.
     */
    void onError(ConnectionStep connectionStep, String message);
    void onAgentDetailsChanged(AgentData agent);
    void onConversationStarted(ShareItem conversationData);
    void onConversationFragmentClosed();
    @Deprecated
    void onCsatReceived(CloseReason closeReason);
    @Deprecated
    void onCsatSkipped();
    void onCsatDismissed();

    void onCsatLaunched();

    void onConversationMarkedAsNormal();

    void onConversationMarkedAsUrgent();

    void onConversationMarkedAsUnread();
    void onConversationResolved(ShareItem conversationData);
    @Deprecated
    void onLinkClicked(String link);
    /**
     * Replaces the deprecated onLinkClicked.
     */
    void onStructuredContentLinkClicked(String link);

    void onAgentAvatarTapped(AgentData agent);

    void onOfflineHoursChanged(boolean offlineHoursOn);

    void onTokenExpired();
}
