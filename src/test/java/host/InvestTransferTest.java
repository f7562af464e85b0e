package host;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import transfer.selection.CalendarCell;

/**
 * Invest transfers: from the self-directed home's Transfers, money into the account: the invest account and
 * a bank account picked from their lists; Continue with no amount and with one over the bank account's balance
 * each gives the app's message once; $250.00 reviewed and submitted shows the confirmation, and the bank holds the
 * transfer from checking to the invest account (money moved when it is due today, else held for its date). From the
 * confirmation, "Make another transfer" starts a new form: $1,000.00 more from checking, monthly from the calendar's
 * latest day (its Next arrow shows the next month), held at the bank as a monthly transfer scheduled for that day. Then
 * $7,000.00 out to checking, more than the invest account's cash: the bank's message shows and it holds no transfer.
 * Money moved in today shows in the account's activity as a deposit beside its dollars.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestTransferTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    private static void tapFirstRow(int list) throws Exception {
        StartApp.tap(((RecyclerView) StartApp.screen(StartApp.top()).findViewById(list)).getChildAt(0));
        StartApp.follow();
    }

    private static void tapId(int id) throws Exception {
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(id));
        StartApp.follow();
    }

    /** Continue; the screen shows the message once. */
    private static void continueShows(String message) throws Exception {
        tapId(R.id.btn_continue_transfer);
        StartApp.waitFor(message);
        assertEquals(1, Collections.frequency(StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>()), message));
    }

    @Test
    public void depositFromChecking() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Transfers");
        StartApp.tap("Deposit money into this account");
        StartApp.waitFor("Managed Portfolio");
        tapFirstRow(R.id.available_accounts);
        StartApp.waitFor("Self-Directed Trading");
        tapId(R.id.transfer_linked_account);
        StartApp.waitFor("Everyday Checking••6781");
        tapFirstRow(R.id.bank_accounts);
        StartApp.waitFor("Local Bank••6781\nAvailable Balance: $3,250.40");

        continueShows("Enter an amount");
        tapId(R.id.transfer_amount);
        for (int i = 0; i < 4; i++) {
            StartApp.tap("+$1,000");
        }
        StartApp.tap("Done");
        StartApp.waitFor("$4,000.00");
        continueShows("The amount is more than the account's available balance");
        StartApp.picture("invest-transfer-over");
        int held = ServerState.transfers().size();

        tapId(R.id.transfer_amount);
        StartApp.tap("+$250");
        StartApp.tap("Done");
        StartApp.waitFor("$250.00");
        tapId(R.id.btn_continue_transfer);
        StartApp.tap("Submit");
        StartApp.waitFor("Your transfer has been submitted");
        StartApp.picture("invest-transfer-confirmation");

        JsonArray transfers = ServerState.transfers();
        assertEquals(held + 1, transfers.size());
        JsonObject t = transfers.get(transfers.size() - 1).getAsJsonObject();
        StartApp.waitFor(t.get("transferId").getAsString());
        assertEquals("1001", t.get("fromAccountId").getAsString());
        assertEquals("INV1", t.get("toAccountId").getAsString());
        assertEquals("250.00", t.get("amount").getAsString());
        boolean moved = "Completed".equals(t.get("status").getAsString());
        assertEquals(moved ? "3000.40" : "3250.40", ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString());
        assertEquals(moved ? "5070.55" : "4820.55",
                ServerState.investAccount("3KX40112").get("availableBalancePvtEncrypt").getAsString());
        if (!moved) {
            assertEquals("Scheduled", t.get("status").getAsString());
        }

        // another transfer from the confirmation starts on a new form: $1,000.00 from checking
        StartApp.tap("Make another transfer");
        StartApp.tap("Deposit money into this account");
        StartApp.waitFor("Managed Portfolio");
        tapFirstRow(R.id.available_accounts);
        tapId(R.id.transfer_linked_account);
        tapFirstRow(R.id.bank_accounts);
        tapId(R.id.transfer_amount);
        StartApp.tap("+$1,000");
        StartApp.tap("Done");
        StartApp.waitFor("$1,000.00");
        // monthly, from the calendar's latest day: Next shows the next month (the latest day most often falls in it)
        tapId(R.id.transfer_frequency);
        StartApp.tap("Monthly");
        tapId(R.id.transfer_date);
        StartApp.picture("invest-transfer-calendar");
        if (StartApp.find(StartApp.screen(StartApp.top()), "Next") != null) {
            StartApp.tap("Next");
        }
        GridView grid = StartApp.top().findViewById(R.id.calendarGridView);
        CalendarCell last = null;
        for (int i = 0; i < grid.getCount(); i++) {
            last = ((CalendarCell) grid.getItemAtPosition(i)).isEnabled() ? (CalendarCell) grid.getItemAtPosition(i) : last;
        }
        StartApp.tap(last.getDate());
        StartApp.picture("invest-transfer-calendar-next");
        StartApp.tap("Done");
        StartApp.waitFor("Monthly");
        StartApp.picture("invest-transfer-another");
        tapId(R.id.btn_continue_transfer);
        StartApp.tap("Submit");
        StartApp.waitFor("Your transfer has been submitted");
        transfers = ServerState.transfers();
        assertEquals(held + 2, transfers.size());
        t = transfers.get(transfers.size() - 1).getAsJsonObject();
        StartApp.waitFor(t.get("transferId").getAsString());
        assertEquals("1001 INV1 1000.00 MONTHLY Scheduled " + LocalDate.parse(last.getDate(), DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)),
                t.get("fromAccountId").getAsString() + " " + t.get("toAccountId").getAsString() + " " + t.get("amount").getAsString()
                + " " + t.get("frequency").getAsString() + " " + t.get("status").getAsString() + " " + t.get("transferDate").getAsString());
        StartApp.picture("invest-transfer-another-confirmation");

        // $7,000.00 out to checking, more than the invest account's cash: the bank's refusal shows, no transfer is held
        String cash = ServerState.investAccount("3KX40112").get("availableBalancePvtEncrypt").getAsString();
        StartApp.tap("Make another transfer");
        StartApp.tap("Withdraw money to a bank account");
        StartApp.waitFor("Managed Portfolio");
        tapFirstRow(R.id.available_accounts);
        tapId(R.id.transfer_linked_account);
        tapFirstRow(R.id.bank_accounts);
        tapId(R.id.transfer_amount);
        for (int i = 0; i < 7; i++) {
            StartApp.tap("+$1,000");
        }
        StartApp.tap("Done");
        StartApp.waitFor("$7,000.00");
        tapId(R.id.btn_continue_transfer);
        StartApp.tap("Submit");
        StartApp.waitFor("There isn't enough money in Self-Directed Trading");
        StartApp.picture("invest-transfer-refused");
        assertEquals(held + 2, ServerState.transfers().size());
        assertEquals(cash, ServerState.investAccount("3KX40112").get("availableBalancePvtEncrypt").getAsString());

        // money moved in today shows in the account's activity as a deposit beside its dollars
        if (moved) {
            StartApp.tap("Ok");
            for (int i = 0; i < 10 && StartApp.find(StartApp.screen(StartApp.top()), "Activity") == null; i++) {
                StartApp.back();
            }
            StartApp.tap("Activity");
            View row = (View) StartApp.waitFor("Deposit").getParent().getParent().getParent();
            assertEquals("$250.00", ((TextView) row.findViewById(R.id.text_value)).getText().toString());
            StartApp.picture("invest-transfer-activity");
        }
    }
}
