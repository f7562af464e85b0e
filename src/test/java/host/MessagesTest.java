package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessageComposeActivity;

import com.google.gson.JsonObject;

import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 17: from the dashboard's secure-messages item, the bank messages list the inbox under the subjects the bank
 * names; a reply and two new messages (the subject picked from the bank's list, the e-mail for the answer and the
 * typed text) reach the bank, and a message with no text gets the app's message and is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void secureMessages() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        shadowOf(home).clickMenuItem(R.id.action_secure_messages);
        StartApp.follow();
        StartApp.tap("Bank secure messages");
        StartApp.waitFor("Statements");
        StartApp.picture("messages-inbox");

        // A reply to the bank's message about the debit card.
        StartApp.tap("General question");
        StartApp.waitFor("Your replacement debit card ending in 4821 has been activated.");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_reply);
        StartApp.follow();
        StartApp.type(R.id.reply_message_body, "Thanks, it works at the store.");
        StartApp.picture("messages-reply");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_send);
        StartApp.follow();

        compose("Debit card", "jordan.lee@example.com", "Please raise my daily card limit to 800 dollars.");
        compose("General question", "jlee.home@example.net", "Can I add my partner to the savings account?");

        // A message with no text: the app says so, and nothing goes to the bank.
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.fab_compose_message));
        StartApp.follow();
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_send);
        StartApp.waitFor("Write your message first.");
        StartApp.picture("messages-empty");
        assertEquals(MessageComposeActivity.class, StartApp.top().getClass());

        List<JsonObject> sent = ServerState.messages("SENT");
        assertEquals(sent.toString(), 3, sent.size());
        assertTrue(sent.get(0).get("messageBody").getAsString().endsWith("Thanks, it works at the store."));
        assertEquals(1, sent.get(0).get("messageTypeId").getAsInt());
        assertEquals("Please raise my daily card limit to 800 dollars.", sent.get(1).get("messageBody").getAsString());
        assertEquals(3, sent.get(1).get("messageTypeId").getAsInt());
        assertEquals(1, sent.get(2).get("messageTypeId").getAsInt());
        assertEquals("jlee.home@example.net", sent.get(2).get("deliveryEmail").getAsString());
    }

    /** A new message from the list's compose button: the subject picked from the bank's list, the text typed, sent. */
    private static void compose(String subject, String email, String text) throws Exception {
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.fab_compose_message));
        StartApp.follow();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.compose_message_subject));
        StartApp.tap(subject);
        StartApp.type(R.id.compose_message_receiver, email);
        StartApp.type(R.id.compose_message_body, text);
        StartApp.picture("messages-compose");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_send);
        StartApp.follow();
    }
}
