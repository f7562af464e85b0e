package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Zelle, request money, from the Tasks tab: Request, the contact Sam Rivera and his e-mail address; with no
 * amount Review stays off and the keyboard's Done gives the app's message once; $2,600.00 is over the day's request
 * limit, which the app says, and the bank holds no request; $25.50 reviewed and requested: the
 * confirmation says so and the bank holds the open request to him, on checking. Then Alex Kim's phone number, $13.40:
 * the bank holds it to his number, with the memo as typed; View activity lists both requests by the contacts' names;
 * his request's details show the memo, and Cancel request cancels it at the bank. Then a split: Alex Kim and Pat Doe
 * picked, $30.00 split three ways, $10.00 each; Pat Doe's share set to $9.60 leaves $10.20 to each of the others, and
 * the bank holds those requests, in one group; the split's details name each by the address asked, and Cancel split
 * cancels both at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZelleRequestTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void request() throws Exception {
        StartApp.logIn(StartApp.launch());
        ZelleActivityTest.hub();
        TransferTest.tap("Request");
        TransferTest.tap("Sam Rivera");
        TransferTest.tap("sam.rivera@example.com");
        assertNotNull(StartApp.waitFor("Everyday Checking ••6781"));

        // no amount: Review stays off, and Done on the keyboard says why, once
        View review = StartApp.top().findViewById(R.id.button_review);
        EditText amount = StartApp.top().findViewById(R.id.editText_amount_value);
        assertFalse(review.isEnabled());
        int dialogs = ShadowDialog.getShownDialogs().size();
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNotNull(StartApp.waitFor("Enter an amount of at least $1.00."));
        StartApp.picture("h3-zelle-request-empty");
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        StartApp.tap("Ok");

        // $2,600.00, over the day's request limit: the app says so, and the bank holds no request
        amount.setText("260000");
        StartApp.idle(300);
        StartApp.tap(review);
        assertNotNull(StartApp.waitFor("This is more than your daily limit of $2,500.00. Request the most you can?"));
        StartApp.picture("zelle-request-over-limit");
        StartApp.tap("No, Thanks");
        assertEquals(0, ServerState.zelle().getAsJsonArray("outboundInvoices").size());

        // $25.50 (the field takes cents)
        amount.setText("2550");
        StartApp.idle(300);
        StartApp.tap(review);
        assertNotNull(StartApp.waitFor("Request $25.50"));
        StartApp.tap(StartApp.top().findViewById(R.id.button_send));
        assertNotNull(StartApp.waitFor("You requested $25.50"));
        assertNotNull(StartApp.waitFor("from Sam Rivera"));
        StartApp.picture("h3-zelle-requested");

        JsonArray requests = ServerState.zelle().getAsJsonArray("outboundInvoices");
        assertEquals(1, requests.size());
        JsonObject held = requests.get(0).getAsJsonObject();
        assertEquals("25.50", held.get("amount").getAsString());
        assertEquals("ZC1", held.get("contactId").getAsString());
        assertEquals("sam.rivera@example.com", held.get("contactTokenId").getAsString());
        assertEquals("UNPAID", held.get("invPaymentStatus").getAsString());
        assertEquals("1001", held.get("accountCFIID").getAsString());

        // A phone contact, Alex Kim, $13.40: the bank holds the request to the number his contact holds
        TransferTest.tap("Send another request");
        TransferTest.tap("Request");
        TransferTest.tap("Alex Kim");
        TransferTest.tap("(555) 019-7788");
        assertNotNull(StartApp.waitFor("Everyday Checking ••6781"));
        ((EditText) StartApp.top().findViewById(R.id.editText_amount_value)).setText("1340");
        StartApp.idle(300);
        StartApp.tap(StartApp.top().findViewById(R.id.button_review));
        assertNotNull(StartApp.waitFor("Request $13.40"));
        StartApp.type(R.id.notes_subject, "Concert tickets");
        StartApp.tap(StartApp.top().findViewById(R.id.button_send));
        assertNotNull(StartApp.waitFor("You requested $13.40"));
        StartApp.picture("zelle-requested-phone");
        JsonObject phone = ServerState.zelle().getAsJsonArray("outboundInvoices").get(1).getAsJsonObject();
        assertEquals("ZC2", phone.get("contactId").getAsString());
        assertEquals("5550197788", phone.get("contactTokenId").getAsString());
        assertEquals("13.40", phone.get("amount").getAsString());
        assertEquals("Concert tickets", phone.get("noteForReceiver").getAsString());

        // View activity: the Requests tab lists both by the contacts' names
        TransferTest.tap("View activity");
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("MMM dd", Locale.US));
        assertNotNull(StartApp.see("You requested $13.40 from Alex Kim on " + day));
        assertNotNull(StartApp.see("You requested $25.50 from Sam Rivera on " + day));
        StartApp.picture("zelle-requests-sent");

        // Alex Kim's request: its details (the memo as typed), and Cancel request cancels it at the bank; the app says
        // so, back on the list, which lists it no more
        StartApp.tap("You requested $13.40 from Alex Kim on " + day);
        assertNotNull(StartApp.waitFor("Concert tickets"));
        StartApp.picture("zelle-request-details");
        StartApp.tap("Cancel request");
        assertNotNull(StartApp.waitFor("Cancel this request?"));
        StartApp.tap("Cancel request");
        assertNotNull(StartApp.see("You requested $25.50 from Sam Rivera on " + day));
        StartApp.picture("zelle-request-canceled");
        assertEquals("Your request is canceled.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "You requested $13.40 from Alex Kim on " + day));
        assertEquals(1, ServerState.zelle().getAsJsonArray("outboundInvoices").size());
        assertEquals("25.50", ServerState.zelle().getAsJsonArray("outboundInvoices").get(0).getAsJsonObject().get("amount").getAsString());

        // Split, back at the Zelle home: Alex Kim and Pat Doe picked, Next counts them; $30.00 between the three of
        // us, $10.00 each; Split asks each of them at the bank, one group of requests on checking.
        StartApp.back();
        TransferTest.tap("Split");
        TransferTest.tap("Alex Kim");
        TransferTest.tap("Pat Doe");
        StartApp.picture("zelle-split-contacts");
        TransferTest.tap("Next (2 picked)");
        assertNotNull(StartApp.waitFor("Between you and 2 others"));
        ((EditText) StartApp.top().findViewById(R.id.editText_amount_value)).setText("3000");
        StartApp.idle(300);
        StartApp.picture("zelle-split-amount");
        StartApp.tap(StartApp.top().findViewById(R.id.button_review));
        assertNotNull(StartApp.waitFor("Split $30.00"));
        assertNotNull(StartApp.see("Pat Doe"));
        StartApp.picture("zelle-split-review");
        // Pat Doe's share set to $9.60: the $20.40 left is split in exact cents, $10.20 to each of us
        StartApp.tap("Pat Doe");
        ((TextView) StartApp.top().findViewById(R.id.textView_input_amount)).setText("$9.60");
        StartApp.tap(StartApp.top().findViewById(R.id.app_amount_button_done));
        assertNotNull(StartApp.waitFor("$9.60"));
        List<String> shares = StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>());
        assertEquals("$10.20", shares.get(shares.indexOf("Alex Kim") + 1));
        assertEquals("$10.20", shares.get(shares.indexOf("Your Portion") + 2));
        StartApp.picture("zelle-split-adjusted");
        StartApp.tap(StartApp.top().findViewById(R.id.split_button));
        StartApp.follow();
        assertNotNull(StartApp.waitFor("Split another"));
        StartApp.picture("zelle-split-sent");
        JsonArray all = ServerState.zelle().getAsJsonArray("outboundInvoices");
        assertEquals(3, all.size());
        JsonObject alex = all.get(1).getAsJsonObject();
        JsonObject pat = all.get(2).getAsJsonObject();
        assertEquals("ZC2", alex.get("contactId").getAsString());
        assertEquals("ZC3", pat.get("contactId").getAsString());
        assertEquals("10.20", alex.get("amount").getAsString());
        assertEquals("9.60", pat.get("amount").getAsString());
        assertEquals(alex.get("groupId").getAsString(), pat.get("groupId").getAsString());
        assertEquals("1001", pat.get("accountCFIID").getAsString());
        // View activity: the split's row names its first contact and counts the others; its details name each
        // recipient by the address asked, and Cancel split cancels both requests at the bank.
        TransferTest.tap("View activity");
        TransferTest.tap("Requests");
        assertNotNull(StartApp.waitFor("You requested $19.80 from Alex Kim and 1 other on " + day));
        StartApp.picture("zelle-split-activity");
        StartApp.tap("You requested $19.80 from Alex Kim and 1 other on " + day);
        assertNotNull(StartApp.waitFor("pat.doe@example.org"));
        assertNotNull(StartApp.waitFor("555-019-7788"));
        StartApp.picture("zelle-split-details");
        StartApp.tap("Cancel split");
        StartApp.tap("Cancel requests");
        // the details page goes, back to the requests, which list the split no more
        assertNotNull(StartApp.waitFor("You requested $25.50 from Sam Rivera on " + day));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Cancel split"));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "You requested $19.80 from Alex Kim and 1 other on " + day));
        StartApp.picture("zelle-split-canceled");
        assertEquals("Your split request is canceled.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, ServerState.zelle().getAsJsonArray("outboundInvoices").size());
    }
}
