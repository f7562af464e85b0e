package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Zelle activity, from the Tasks tab's Zelle and its Activity button: Requests lists Sam Rivera's open request
 * that the bank holds, and Pat Doe's beside it. Sam Rivera's, paid from Money Market (picked on the pay screen), is
 * paid at the bank and its money leaves Money Market; Pat Doe's, declined, is declined at the bank, and View activity
 * leads back to the list, which holds neither. History lists the $35.00 the bank records as sent to him; after a
 * payment's details and Back it lists its rows again, and its search finds Pat Doe's request alone. A payment sent for
 * a later day is scheduled at the bank, listed under Pending, and canceled from its details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZelleActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void activity() throws Exception {
        // Pat Doe asks the user for $27.35 too, beside Sam Rivera's $18.50.
        JsonObject asked = ServerState.zelle().getAsJsonArray("inboundInvoices").get(0).getAsJsonObject();
        JsonObject patAsked = asked.deepCopy();
        patAsked.addProperty("invId", "502");
        patAsked.addProperty("senderFirstName", "Pat");
        patAsked.addProperty("senderLastName", "Doe");
        patAsked.addProperty("senderEmail", "pat.doe@example.com");
        patAsked.addProperty("requestAmount", "27.35");
        ServerState.zelle().getAsJsonArray("inboundInvoices").add(patAsked);
        StartApp.logIn(StartApp.launch());
        BigDecimal checking = TransferTest.balance("1001");
        hub();
        TransferTest.tap("Activity");

        assertEquals("UNPAID", asked.get("invPaymentStatus").getAsString());
        String day = LocalDate.parse(asked.get("invCreateDate").getAsString())
                .format(DateTimeFormatter.ofPattern("MMM dd", Locale.US));
        assertNotNull(StartApp.waitFor("$18.50 requested by Sam Rivera on " + day));
        assertNotNull(StartApp.waitFor("$27.35 requested by Pat Doe on " + day));
        StartApp.picture("h3-zelle-requests");

        // Sam Rivera's request, paid from Money Market, picked on the pay screen: the bank marks it paid and the money
        // leaves Money Market; it leaves the list.
        BigDecimal moneyMarket = TransferTest.balance("1003");
        open("$18.50 requested by Sam Rivera on " + day);
        assertNotNull(StartApp.waitFor("Everyday Checking ••6781"));
        StartApp.tap(StartApp.top().findViewById(R.id.layout_account_label));
        StartApp.follow();
        StartApp.picture("zelle-pay-from-accounts");
        StartApp.tap("Money Market");
        assertNotNull(StartApp.waitFor("Money Market ••6803"));
        StartApp.picture("zelle-pay-request");
        StartApp.tap(StartApp.top().findViewById(R.id.button_pay_invoice));
        StartApp.follow();
        StartApp.picture("zelle-request-paid");
        assertEquals("PAID", asked.get("invPaymentStatus").getAsString());
        assertEquals(moneyMarket.subtract(new BigDecimal("18.50")), TransferTest.balance("1003"));
        assertEquals(checking, TransferTest.balance("1001"));

        // Pat Doe's, declined: the bank marks it rejected; View activity leads back to the list, which it has left.
        StartApp.tap("View activity");
        StartApp.tap("Requests");
        open("$27.35 requested by Pat Doe on " + day);
        StartApp.tap(StartApp.top().findViewById(R.id.button_cancel_invoice));
        StartApp.tap("Decline request");
        assertNotNull(StartApp.waitFor("Request declined"));
        StartApp.picture("zelle-request-declined");
        assertEquals("REJECTED", patAsked.get("invReceiverPaymentStatus").getAsString());
        StartApp.tap("View activity");
        StartApp.tap("Requests");
        StartApp.picture("zelle-requests-answered");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "$18.50 requested by Sam Rivera on " + day));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "$27.35 requested by Pat Doe on " + day));

        JsonObject sent = ServerState.zelle().getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("35.00", sent.get("paymentAmountPvtEncrypt").getAsString());
        assertEquals("ZC1", sent.get("toContactId").getAsString());
        StartApp.tap("History");
        assertNotNull(StartApp.waitFor("-$35.00"));
        assertNotNull(StartApp.waitFor("To Sam Rivera"));
        StartApp.picture("h3-zelle-history");

        // A payment's details and Back: the history lists its rows again, and its search finds Pat Doe's request.
        StartApp.tap("-$35.00");
        StartApp.picture("zelle-history-details");
        StartApp.back();
        assertNotNull(StartApp.waitFor("-$35.00"));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "You have no Zelle activity yet."));
        android.widget.SearchView search = StartApp.top().findViewById(R.id.search_view);
        StartApp.tap(search.findViewById(search.getResources().getIdentifier("android:id/search_button", null, null)));
        ((android.widget.EditText) search.findViewById(search.getResources().getIdentifier("android:id/search_src_text", null, null)))
                .setText("Pat");
        StartApp.idle(500);
        StartApp.picture("zelle-history-search");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "-$35.00"));

        // $12.00 to Sam Rivera sent a week on (the send date picked on the calendar): the bank keeps it scheduled and
        // takes nothing yet; Pending lists it, its details offer Cancel payment, and canceled, the bank cancels it.
        StartApp.back();
        TransferTest.tap("Send");
        TransferTest.tap("Sam Rivera");
        TransferTest.tap("sam.rivera@example.com");
        ((android.widget.EditText) StartApp.top().findViewById(R.id.editText_amount_value)).setText("1200");
        StartApp.idle(300);
        LocalDate later = LocalDate.now().plusDays(7);
        TransferTest.tap("Sends today (you can change this date)");
        if (later.getMonthValue() != LocalDate.now().getMonthValue()) {
            StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.nextMonthArrow));
            StartApp.follow();
        }
        StartApp.tap(String.valueOf(later.getDayOfMonth()));
        TransferTest.tap("Done");
        StartApp.picture("zelle-send-later");
        StartApp.tap(StartApp.top().findViewById(R.id.button_review));
        assertNotNull(StartApp.waitFor("Send $12.00"));
        StartApp.tap(StartApp.top().findViewById(R.id.button_send));
        StartApp.follow();
        StartApp.picture("zelle-send-later-sent");
        JsonObject scheduled = ServerState.zelle().getAsJsonArray("payments")
                .get(ServerState.zelle().getAsJsonArray("payments").size() - 1).getAsJsonObject();
        assertEquals("Pending", scheduled.get("paymentStatus").getAsString());
        assertEquals(later.toString(), scheduled.get("paymentDate").getAsString());
        assertEquals(checking, TransferTest.balance("1001"));
        TransferTest.tap("View activity");
        assertNotNull(StartApp.waitFor("-$12.00"));
        StartApp.picture("zelle-scheduled-pending");
        TransferTest.tap("-$12.00");
        StartApp.picture("zelle-scheduled-details");
        TransferTest.tap("Cancel payment");
        StartApp.picture("zelle-scheduled-cancel");
        StartApp.tap(StartApp.waitFor("Cancel payment"));
        StartApp.follow();
        assertEquals("Your payment is canceled.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(StartApp.waitFor("You have no pending Zelle activity."));
        StartApp.picture("zelle-scheduled-canceled");
        assertEquals("Cancelled", scheduled.get("paymentStatus").getAsString());
        assertEquals(checking, TransferTest.balance("1001"));
    }

    /** A request row of the Requests tab, its "Stay safe" reminder and Next: the screen to pay or decline it. */
    private static void open(String row) throws Exception {
        StartApp.tap(row);
        assertNotNull(StartApp.waitFor("Stay safe"));
        StartApp.tap("Next");
        assertNotNull(StartApp.waitFor("Pay"));
    }

    /** Tasks, Zelle; Sam Rivera's open request first brings the requests notice, which the user puts off. */
    static void hub() throws Exception {
        TransferTest.tap("Tasks");
        TransferTest.tap("Zelle");
        StartApp.picture("h3-zelle-interrupt");
        TransferTest.tap("View later");
    }
}
