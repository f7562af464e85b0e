package push;

import android.content.Context;
import android.content.Intent;

import app.chat.model.PushNotification;
import app.log2.Logger;
import app.notification.NotificationHelper;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push Notification Manager singleton.
 * This class takes care of broadcasting the new messages num and caching the pushes for the
 * conversation screen.
 */

public enum PushNotificationManager {
    instance;

    private static final String TAG = PushNotificationManager.class.getSimpleName();
    public static final String ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_ACTION = "ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_ACTION";
    public static final String ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_EXTRA = "ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_EXTRA";
    private static final int UNREAD_MESSAGES_NON_EXIST = -1;

    /**
     * Brand id to messages list
     */
    private Map<String, List<PushNotification>> mPushMessages = new HashMap<>();

    /**
     * Contains a map of <brand id:unread messages counter>
     */
    private Map<String, Integer> mUnreadMessagesCounter = new HashMap<>();

    /**
     * Add message to PushNotification-List.
     *
     * @param brandId brand id
     * @param msg     Push Message
     */
    private void addMessageToList(String brandId, PushNotification msg) {
        List<PushNotification> brandMessageQueue = mPushMessages.get(brandId);

        if (brandMessageQueue == null) {
            brandMessageQueue = new ArrayList<>();
            mPushMessages.put(brandId, brandMessageQueue);
        }

        brandMessageQueue.add(msg);
    }

    /**
     * Update the new messages counter according to "priority" (badgeCounter) in the push message.
     *
     * @param brandId brandId to messages list
     * @param msg     push message
     * @return updated unread messages count.
     */
    private int addToUnreadCounters(String brandId, PushNotification msg) {
        int updatedCounter;

        if (msg.getPriority() == UNREAD_MESSAGES_NON_EXIST) {
            Logger.debug(TAG, "No unread messages badge counter in push messages. using fallback.");

            int latestCounter = getNumUnreadMessages(brandId);
            updatedCounter = latestCounter + 1;
        } else {
            Logger.debug(TAG, "Got unread messages badge counter in push messages. using it! ");
            updatedCounter = msg.getPriority();
        }

        // Add the number of new messages.
        mUnreadMessagesCounter.put(brandId, updatedCounter);
        Logger.debug(TAG, "Unread messages badge counter: " + updatedCounter);

        return updatedCounter;
    }

    /**
     * Send update unread messages intent.
     */
    private void sendUpdateIntent(Context context, int numUnreadMessages) {
        Intent intent = new Intent(ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_ACTION);

        // This will be the new number of messages to update.
        intent.putExtra(ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_EXTRA, numUnreadMessages);

        context.sendBroadcast(intent);
    }

    /**
     * Display a simple push notification according to the cached messages data.
     *
     * @param appContext          the app's context.
     * @param brandId             brand id.
     * @param shouldNotify        should notify or not.
     * @param totalNumNotSeen     total not seen messages
     * @param smallIconResourceId small icon of the notification
     */
    private void showNotification(Context appContext, String brandId, boolean shouldNotify , int totalNumNotSeen, int smallIconResourceId) {

        List<PushNotification> brandMessageList = mPushMessages.get(brandId);
        if (shouldNotify && brandMessageList != null && !brandMessageList.isEmpty()) {
            PushNotification latestMessage = brandMessageList.get(brandMessageList.size() - 1);

            final String from = latestMessage.getFrom();

            // Display multiple messages notification.
            String message = totalNumNotSeen > 1
                    ? totalNumNotSeen + " " + appContext.getString(R.string.lp_new_messages)
                    : latestMessage.getMessage();

            new NotificationHelper(brandId, appContext, ConversationActivity.class, from, message).setSmallIcon(smallIconResourceId).show();

        }
    }

    /**
     * Add Message to list and show notification and set pending intent accordingly.
     *
     * @param appContext      the app's context.
     * @param brandId         brand id of the message.
     * @param formattedMessage push message.
     */
    public void addMessageAndDisplayNotification(Context appContext, String brandId, PushNotification formattedMessage, boolean shouldNotify , int smallIconResourceId) {
        Logger.debug(TAG, "addMessageAndDisplayNotification " + formattedMessage);

        int totalNumNotSeen = addMessageToCounter(brandId, formattedMessage);

        // Update activity with no. of unread messages.
        sendUpdateIntent(appContext, totalNumNotSeen);

        Logger.debug(TAG, "addMessage after formatting: " + formattedMessage);
        showNotification(appContext, brandId, shouldNotify , totalNumNotSeen, smallIconResourceId);
    }

    /**
     * Add to counter from a message
     *
     * @param brandId brandId to messages list
     * @param msg     {@link PushNotification}
     */
    public int addMessageToCounter(String brandId, PushNotification msg) {
        addMessageToList(brandId, msg);
        return addToUnreadCounters(brandId, msg);
    }

    /**
     * Clear state
     */
    public void clear() {
        Logger.debug(TAG, "Clearing all data");
        mPushMessages.clear();
        mUnreadMessagesCounter.clear();
    }

    /**
     * Clear all push messages.
     *
     * @param citContext application ctx.
     * @param brandId    Brand id.
     */
    public void clearMessagesForBrand(Context citContext, String brandId) {
        Logger.info(TAG, "Clearing notification messages for brand " + brandId);

        // Remove messages associated with the brand.
        mPushMessages.remove(brandId);

        // Remove the unread counter.
        mUnreadMessagesCounter.remove(brandId);

        sendUpdateIntent(citContext,0);

        NotificationHelper.cancelNotifications(citContext, brandId);
    }

    /**
     * Retrieve the unread counter.
     *
     * @param brandId Brand id.
     * @return num of messages.
     */
    public int getNumUnreadMessages(String brandId) {

        int res = 0;
        if (mUnreadMessagesCounter.containsKey(brandId)) {
            res = mUnreadMessagesCounter.get(brandId);
        }

        return res;

    }

}
