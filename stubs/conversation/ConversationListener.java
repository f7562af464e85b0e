// Stand-in for the outside live-chat SDK (no package serves it): its conversation callbacks.
package conversation;

import agent.Agent;
import app.share.ShareItem;
import app.share.ShareType;
import chat.session.CloseReason;
import messaging.flow.ConnectionStep;

/**
 * Stand-in for the live-chat SDK's conversation callbacks: the events the SDK reports to the screen
 * registered with LiveChat.registerFragment (the members MessengerFragment implements).
 */
public interface ConversationListener {
    void onConversationClosed(ShareItem shareItem);

    void onConversationStarted(ShareItem shareItem);

    void onAgentTyping(boolean typing);

    void onConnectionChanged(boolean connected);

    void onError(ConnectionStep step, String message);

    @Deprecated
    void onConversationResolved();

    @Deprecated
    void onConversationResolved(CloseReason closeReason);

    void onAgentDetailsChanged(Agent agent);

    void onOfflineHoursChanged(boolean hoursMode);

    void onConversationStarted();

    void onConversationFragmentClose();

    void onConversationMarkedAsUrgent();

    void onConversationMarkedAsNormal();

    void onTokenExpired();

    void onUnauthenticatedUserExpired();

    void onAgentAvatarTapped(Agent agent);

    void onCsatSubmittedWithRating(String conversationId, int rating);

    void onCsatSubmitted(String selectedValue);

    void onCsatSkipped();

    void onCsatLaunched();

    void onCsatDismissed();

    void onStructuredContentLinkClicked(String linkId);

    void onUserDeniedPermission(ShareType permission, boolean isAutoFilePermission);

    void onUserActionOnPreventedPermission(ShareType permission);
}
