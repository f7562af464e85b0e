package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;

import app.conversation.ConversationData;
import app.conversation.MessageItemModel;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.messenger.MessengerActivity;
import com.dralevan.push_notification.service.AllyMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import messaging.flow.BrandController;
import messaging.flow.MessagingFacade;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The messenger: from the dashboard's menu, the chat starts (the device's push token, then the chat SDK) and
 * shows its conversation screen; a first message starts a conversation and is kept by the messaging stand-in, a
 * second one joins it, and "Mark resolved" closes it there. A messenger push's notification, tapped while the customer
 * is signed in, opens the messenger, also when its payload doesn't parse.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessengerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void chat() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        shadowOf(home).clickMenuItem(R.id.action_messenger);
        StartApp.follow();
        StartApp.waitFor("Send");
        StartApp.picture("messenger");
        // The conversation is connected: the app's presenter has enabled its enter field.
        assertTrue(StartApp.screen(StartApp.top()).findViewById(R.id.lpui_base_enter_message).isEnabled());
        StartApp.type(R.id.lpui_base_enter_message, "Is my new debit card on its way?");
        StartApp.tap("Send");
        StartApp.type(R.id.lpui_base_enter_message, "Can I use it abroad?");
        StartApp.tap("Send");
        StartApp.waitFor("Is my new debit card on its way?");
        StartApp.waitFor("Can I use it abroad?");
        StartApp.picture("messenger-sent");
        BrandController chat = MessagingFacade.getInstance().getController();
        ConversationData open = chat.conversations.getOpenConversation();
        List<MessageItemModel> kept = chat.messageStore.getMessages(open.conversationId);
        assertEquals(2, kept.size());
        assertEquals("Is my new debit card on its way?", kept.get(0).getBody());
        assertEquals(MessageItemModel.MessageState.SENT, kept.get(1).getMessageState());
        // The conversation is active: "Mark resolved" asks, and closes it at the stand-in.
        shadowOf(StartApp.top()).clickMenuItem(R.id.mark_conversation_resolved);
        StartApp.tap("Yes");
        assertNull(chat.conversations.getOpenConversation());

        // A messenger push while the customer is signed in, back on the dashboard: a tap on its notification opens the
        // messenger (through the splash); one whose payload doesn't parse counts one message and opens it too.
        StartApp.back();
        assertEquals(DashboardActivity.class, StartApp.top().getClass());
        tapPush("{\"badge\":2}", 2);
        StartApp.picture("messenger-push");
        StartApp.back();
        tapPush("two new messages", 1);
    }

    /** The push service hands the app a messenger push; the user taps its notification, which opens the messenger. */
    private static void tapPush(String payload, int count) throws Exception {
        Robolectric.buildService(AllyMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("messenger@fcm.googleapis.com").addData("payload", payload).build());
        Notification notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getNotification(43);
        assertEquals(count, notification.number);
        notification.contentIntent.send();
        StartApp.follow();
        StartApp.waitFor("Send");
        assertEquals(MessengerActivity.class, StartApp.top().getClass());
    }
}
