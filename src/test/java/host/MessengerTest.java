package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.conversation.ConversationData;
import app.conversation.MessageItemModel;

import com.dralevan.MobileBanking.R;

import java.util.List;

import messaging.flow.BrandController;
import messaging.flow.MessagingFacade;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 17, the messenger: from the dashboard's menu, the chat starts (the device's push token, then the chat SDK) and
 * shows its conversation screen; a first message starts a conversation and is kept by the messaging stand-in, a
 * second one joins it, and "Mark resolved" closes it there.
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
    }
}
