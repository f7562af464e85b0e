package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Zelle, send money, from the Tasks tab: Send, the contact Sam Rivera and his e-mail address; View limits shows
 * the $2,500.00 left today and the day's and month's limits; with no amount the review stays off; $40.00 reviewed and sent leaves checking at the bank, which records the payment to him; the
 * confirmation says it reaches him in minutes (his e-mail is registered for real-time payments); the activity opens on
 * Pending, where nothing waits, and its History lists the payment, whose details show its memo as typed. Then $2,500.00, over the $2,460.00 left of the
 * day: Instant and then Standard delivery each offer what is left, which the bank sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZelleSendTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void send() throws Exception {
        StartApp.logIn(StartApp.launch());
        BigDecimal checking = TransferTest.balance("1001");
        int count = payments().size();
        toSam();

        // View limits: what is left of today, and each speed's daily and monthly limits, as the bank sends them
        TransferTest.tap("View limits");
        assertNotNull(StartApp.waitFor("$2,500.00 remaining daily limit for instant delivery."));
        assertNotNull(StartApp.see("$2,500.00"));
        assertNotNull(StartApp.see("$10,000.00"));
        StartApp.picture("zelle-send-limits");
        StartApp.back();

        // no amount: nothing to review
        View review = StartApp.top().findViewById(R.id.button_review);
        assertFalse(review.isEnabled());

        // a comma alone is no amount: the screen stays, with nothing to review
        ((EditText) StartApp.top().findViewById(R.id.editText_amount_value)).setText(",");
        StartApp.idle(300);
        assertFalse(review.isEnabled());

        // $40.00 (the field takes cents)
        ((EditText) StartApp.top().findViewById(R.id.editText_amount_value)).setText("4000");
        StartApp.idle(300);
        StartApp.picture("h3-zelle-amount");
        assertTrue(review.isEnabled());
        StartApp.tap(review);
        assertNotNull(StartApp.waitFor("Send $40.00"));
        StartApp.type(R.id.notes_subject, "Lunch at Rosa's");
        StartApp.tap(StartApp.top().findViewById(R.id.button_send));
        StartApp.follow();
        StartApp.picture("h3-zelle-sent");
        assertNotNull(StartApp.waitFor("You sent $40.00"));
        assertNotNull(StartApp.waitFor("To Sam Rivera"));
        // his e-mail is registered for real-time payments: the money is his in minutes, and no notice to enrol
        assertNotNull(StartApp.waitFor("The money is usually available to Sam Rivera in minutes."));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Sam Rivera will get a notice to enroll with Zelle."));

        assertEquals(count + 1, payments().size());
        JsonObject sent = payments().get(payments().size() - 1).getAsJsonObject();
        assertEquals("40.00", sent.get("paymentAmountPvtEncrypt").getAsString());
        assertEquals("sam.rivera@example.com", sent.get("messageSentToPvtEncrypt").getAsString());
        assertEquals("Lunch at Rosa's", sent.get("messageBodyPvtEncrypt").getAsString());
        assertEquals(checking.subtract(new BigDecimal("40")), TransferTest.balance("1001"));

        // the activity opens on Pending, where nothing waits; its History lists the payment as sent to him
        TransferTest.tap("View activity");
        assertNotNull(StartApp.see("You have no pending Zelle activity."));
        StartApp.picture("zelle-sent-pending");
        StartApp.tap("History");
        assertNotNull(StartApp.waitFor("-$40.00"));
        StartApp.picture("h3-zelle-sent-history");
        // its details show the memo as typed
        StartApp.tap("-$40.00");
        assertNotNull(StartApp.waitFor("Lunch at Rosa's"));
        StartApp.picture("zelle-sent-details");

        // Back to the hub: the history, the Zelle home, then the Tasks tab.
        StartApp.back();
        StartApp.back();
        StartApp.back();
        // Over what is left of the day ($2,460.00 after the $40.00): Instant offers what is left, and Standard
        // delivery, from the same daily limit, offers it too; the bank holds the payment of what was left.
        toSam();
        ((EditText) StartApp.top().findViewById(R.id.editText_amount_value)).setText("250000");
        StartApp.idle(300);
        StartApp.tap(StartApp.top().findViewById(R.id.button_review));
        assertNotNull(StartApp.waitFor("You can send up to $2,460.00 instantly today."));
        StartApp.picture("zelle-send-over-instant");
        StartApp.tap(StartApp.waitFor("Send as Standard Delivery"));
        StartApp.follow();
        assertNotNull(StartApp.waitFor("Standard delivery (up to 3 business days)"));
        StartApp.tap(StartApp.top().findViewById(R.id.button_review));
        assertNotNull(StartApp.waitFor("You can send up to $2,460.00 with standard delivery."));
        StartApp.picture("zelle-send-over-standard");
        StartApp.tap(StartApp.waitFor("Yes, send"));
        StartApp.follow();
        StartApp.tap(StartApp.top().findViewById(R.id.button_review));
        assertNotNull(StartApp.waitFor("Send $2,460.00"));
        StartApp.picture("zelle-send-standard-review");
        StartApp.tap(StartApp.top().findViewById(R.id.button_send));
        StartApp.follow();
        StartApp.picture("zelle-send-standard-sent");
        assertNotNull(StartApp.waitFor("You sent $2,460.00"));
        assertEquals(count + 2, payments().size());
        assertEquals("2460.00", payments().get(payments().size() - 1).getAsJsonObject().get("paymentAmountPvtEncrypt").getAsString());
        assertEquals(checking.subtract(new BigDecimal("2500")), TransferTest.balance("1001"));
        // sent as Standard delivery it is on its way (1 to 3 business days): the bank holds it in process, its money
        // a pending transaction of checking, and the activity lists it under Pending, not History
        JsonObject standard = payments().get(payments().size() - 1).getAsJsonObject();
        assertEquals("In Progress", standard.get("paymentStatus").getAsString());
        assertTrue(standard.get("expectedDeliveryDate").getAsString().compareTo(java.time.LocalDate.now().toString()) > 0);
        JsonArray posted = ServerState.account("1001").getAsJsonArray("transactions");
        assertEquals("Pending", posted.get(posted.size() - 1).getAsJsonObject().get("status").getAsString());
        TransferTest.tap("View activity");
        assertNotNull(StartApp.waitFor("-$2,460.00"));
        StartApp.picture("zelle-standard-pending");
        StartApp.tap("History");
        assertNotNull(StartApp.waitFor("-$40.00"));
        View held = StartApp.find(StartApp.screen(StartApp.top()), "-$2,460.00");
        assertTrue("not in History", held == null || !StartApp.inWindow(held));
        StartApp.picture("zelle-standard-history");
    }

    /** From the Tasks tab, Zelle's Send to Sam Rivera at his e-mail address: the amount screen, from checking. */
    private static void toSam() throws Exception {
        ZelleActivityTest.hub();
        TransferTest.tap("Send");
        TransferTest.tap("Sam Rivera");
        TransferTest.tap("sam.rivera@example.com");
        assertNotNull(StartApp.waitFor("Everyday Checking ••6781"));
    }

    private static JsonArray payments() {
        return ServerState.zelle().getAsJsonArray("payments");
    }
}
