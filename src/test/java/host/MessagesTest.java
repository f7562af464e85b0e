package host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessageComposeActivity;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the dashboard's secure-messages item, the bank messages list the inbox under the subjects the bank
 * names; a reply and two new messages (the subject picked from the bank's list, the e-mail for the answer and the
 * typed text) reach the bank, and a message with no text gets the app's message and is not sent. A file picked with
 * Attach (a Word document on the reply, a PDF on the first new message) is uploaded and the bank keeps it with its message; a
 * file of a type not allowed (a ZIP) is refused with the app's message. The Sent tab lists each message sent.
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
        // The compose button says New, each message's delete button Delete, on it.
        assertTrue(StartApp.inWindow(StartApp.find((View) StartApp.top().findViewById(R.id.fab_compose_message).getParent(), "New")));
        assertTrue(StartApp.inWindow(StartApp.find((View) StartApp.see("Statements").getParent().getParent(), "Delete")));
        StartApp.picture("messages-inbox");

        // The bank's message on statements, deleted from its menu after the app asks: the bank and the inbox hold it no more.
        int inbox = ServerState.messages("INBOX").size();
        StartApp.tap("Statements");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_delete);
        StartApp.waitFor("Delete this message?");
        StartApp.picture("messages-delete");
        StartApp.tap("Delete");
        StartApp.waitFor("General question");
        StartApp.picture("messages-deleted");
        assertEquals(inbox - 1, ServerState.messages("INBOX").size());
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Statements"));

        // A reply to the bank's message about the debit card.
        StartApp.tap("General question");
        StartApp.waitFor("Your replacement debit card ending in 4821 has been activated.");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_reply);
        StartApp.follow();
        StartApp.type(R.id.reply_message_body, "Thanks, it works at the store.");
        attach("card-activation.docx", DOCX, NOTE);
        StartApp.waitFor("card-activation.docx");
        StartApp.picture("messages-reply");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_send);
        StartApp.follow();

        compose("Debit card", "jordan.lee@example.com", "Please raise my daily card limit to 800 dollars.", "limit-request.pdf");
        // The Sent tab, opened between two messages, lists each message sent (the inbox beside it holds one more
        // General question).
        StartApp.tap("Sent");
        StartApp.waitFor("Debit card");
        assertEquals(2, subjects("General question"));
        StartApp.tap("Inbox");
        compose("General question", "jlee.home@example.net", "Can I add my partner to the savings account?", null);
        StartApp.tap("Sent");
        StartApp.waitFor("Debit card");
        assertEquals(3, subjects("General question"));
        StartApp.picture("messages-sent");
        StartApp.tap("Inbox");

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
        assertFile(sent.get(0), "card-activation.docx", DOCX, NOTE);
        assertFile(sent.get(1), "limit-request.pdf", "application/pdf", PDF);
        assertEquals(0, sent.get(2).getAsJsonArray("attachments").size());

        // The bank's General question deleted with its row's Delete, once confirmed: the bank holds it no more.
        StartApp.back();
        StartApp.back();
        StartApp.tap(((View) StartApp.waitFor("General question").getParent().getParent()).findViewById(R.id.message_delete));
        StartApp.waitFor("Delete this message?");
        StartApp.tap("Delete");
        StartApp.follow();
        assertEquals(inbox - 2, ServerState.messages("INBOX").size());
        StartApp.picture("messages-row-deleted");
    }

    private static int subjects(String subject) {
        return java.util.Collections.frequency(StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>()), subject);
    }

    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final byte[] NOTE = {'P', 'K', 3, 4, 20, 0, 6, 0, 8, 0, 0, 0, '!', 0, (byte) 0xdf, (byte) 0xa4, '\r', '\n'};
    private static final byte[] PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n".getBytes();

    /**
     * Attach, as a user does it: the device's file picker (another app) hands back the file that the user picks, here
     * a file the device keeps, given by its file provider with its name, size and type.
     */
    private static void attach(String name, String type, byte[] content) throws Exception {
        Activity screen = StartApp.top();
        // The device knows the file types by their extensions, and the user allowed the app to read files before.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(name.substring(name.lastIndexOf('.') + 1), type);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(screen.getCacheDir(), name);
        Files.write(file.toPath(), content);
        shadowOf(screen).clickMenuItem(R.id.action_attach);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = FileProvider.getUriForFile(screen, "com.dralevan.MobileBanking.common.provider", file);
        // (Robolectric's resolver opens no provider's file descriptor: the file's bytes are served as the provider's.)
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(content));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The bank keeps the file with the message: its name, type and bytes. */
    private static void assertFile(JsonObject message, String name, String type, byte[] content) {
        assertEquals(1, message.getAsJsonArray("attachments").size());
        JsonObject file = message.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals(name, file.get("fileName").getAsString());
        assertEquals(type, file.get("mimeType").getAsString());
        assertArrayEquals(content, Base64.getDecoder().decode(file.get("content").getAsString()));
    }

    /**
     * A new message from the list's compose button: the subject picked from the bank's list, the text typed, a PDF
     * attached (after a ZIP, which is refused) if a name is given, sent.
     */
    private static void compose(String subject, String email, String text, String pdf) throws Exception {
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.fab_compose_message));
        StartApp.follow();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.compose_message_subject));
        StartApp.tap(subject);
        StartApp.type(R.id.compose_message_receiver, email);
        StartApp.type(R.id.compose_message_body, text);
        if (pdf != null) {
            attach("card-limits.zip", "application/zip", new byte[] {'P', 'K', 3, 4});
            StartApp.waitFor("File type not allowed");
            StartApp.see("You can attach these file types: .pdf, .jpg, .jpeg, .png, .gif, .tif, .tiff, .doc, .docx, .txt,");
            StartApp.picture("messages-attach-refused");
            StartApp.tap("Ok");
            attach(pdf, "application/pdf", PDF);
            StartApp.waitFor(pdf);
            StartApp.picture("messages-attached");
        }
        StartApp.picture("messages-compose");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_send);
        StartApp.follow();
    }
}
