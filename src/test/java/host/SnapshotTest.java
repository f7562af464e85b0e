package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity;

import java.util.ArrayList;
import java.util.List;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Signed in, the snapshot tab shows the total under its label, the bank accounts' and the investment accounts' totals from the bank, and its
 * footer opens the invest disclosures. The total's help icon opens the balance help, the total the balance breakdown, and
 * the what's-new banner What's new. First, with the accounts call failing, Try again and Log out at once leave cleanly.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SnapshotTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void snapshotShowsTotals() throws Exception {
        // A wire of the customer that the bank must verify before it sends it.
        String today = java.time.LocalDate.now().toString();
        localserver.ServerState.activities().add(com.google.gson.JsonParser.parseString("{\"activityName\": \"WireTransfer\", "
                + "\"completed\": false, \"customerId\": \"100200300\", \"displayName\": \"Outgoing wire\", \"initiatedAt\": \"" + today
                + "T08:00:00\", \"statuses\": [{\"status\": \"VerificationRequired\", \"eventDateTime\": \"" + today + "T08:30:00\"}, "
                + "{\"status\": \"Requested\", \"eventDateTime\": \"" + today + "T08:00:00\"}], \"eventModelData\": {\"fromAccountName\": "
                + "\"Spending Account\", \"fromAccountNumber\": \"2104456781\", \"recipientName\": \"Riley Park\", \"recipientAccountNumber\": "
                + "\"771100224466\", \"recipientRoutingNumber\": \"550000789\", \"bankName\": \"Harbor Federal\", \"scheduledDate\": \""
                + today + "\", \"wireAmount\": 2500.0, \"wireFee\": 20.0}, \"transactionId\": \"AC9\", \"timeSinceStatusChange\": 0}"));
        // The accounts call failing at log-in (checking's overdraft cover names an account the bank has not): Try again,
        // and Log out before the bank has answered (the test holds it), its accounts coming after log-out; then log in.
        localserver.ServerState.account("1001").addProperty("otsAccountId", "9999");
        StartApp.logIn(StartApp.launch());
        View retry = StartApp.waitFor("Try again");
        StartApp.picture("snapshot-accounts-failed");
        localserver.ServerState.account("1001").remove("otsAccountId");
        synchronized (localserver.BankServer.get()) {
            StartApp.tap(retry);
            StartApp.idle(300);
            org.robolectric.Shadows.shadowOf(StartApp.top()).clickMenuItem(R.id.action_logout);
            StartApp.idle(300);
        }
        StartApp.see("Save username");
        StartApp.idle(2000);
        StartApp.picture("snapshot-accounts-retried-logged-out");
        Activity home = StartApp.logIn(StartApp.top());
        assertEquals(DashboardActivity.class, home.getClass());
        // an account group's quick-task button says what it opens
        View more = StartApp.scrollTo("More tasks");
        assertTrue(StartApp.texts((View) more.getParent(), new ArrayList<>()).contains("More tasks"));
        StartApp.picture("snapshot-quick-tasks");
        // The wire's banner: its heading and message, Call us and View details
        StartApp.scrollTo("Your wire needs verification.");
        StartApp.scrollTo("We need to verify this wire before we send it.");
        StartApp.picture("snapshot-wire-banner");
        // Call us opens the call sheet: each number under its label; a number tapped opens the dialer with it
        StartApp.tap(home.findViewById(R.id.call_us_label));
        StartApp.follow();
        StartApp.waitFor("Inside the US");
        StartApp.waitFor("Outside the US");
        StartApp.picture("snapshot-call-sheet");
        View number = StartApp.screen(StartApp.top()).findViewById(R.id.text_contact_number);
        String dialed = ((android.widget.TextView) number).getText().toString();
        StartApp.tap(number);
        StartApp.follow();
        android.content.Intent dial = StartApp.OUTSIDE.get(StartApp.OUTSIDE.size() - 1);
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + dialed, dial.getDataString());
        // View details opens the wire's details, whose Call us opens the call us screen
        StartApp.tap(home.findViewById(R.id.view_details_label));
        StartApp.waitFor("Riley Park");
        StartApp.tap(StartApp.scrollTo("Call us"));
        assertEquals(com.dralevan.MobileBanking.common.callus.CallUsActivity.class, StartApp.follow().getClass());
        StartApp.picture("snapshot-wire-call-us");
        StartApp.back();
        StartApp.back();
        assertEquals(DashboardActivity.class, StartApp.top().getClass());
        StartApp.scroll(StartApp.screen(StartApp.top()), -1);
        // the total card, below the accounts and the what's-new banner: its label, and the total under it
        List<String> total = StartApp.texts((View) StartApp.scrollTo("Total balance").getParent(), new ArrayList<>());
        assertTrue(total.toString(), total.size() > 1 && total.get(1).startsWith("$"));
        StartApp.picture("snapshot-total");
        assertEquals("the balance chart is a ring: its hole is white", Color.WHITE, hole(R.id.total_balance_chart));
        // the total's help icon opens the balance help, which its close button closes
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.total_balance_help));
        StartApp.waitFor("Your total balance");
        StartApp.picture("snapshot-balance-help");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.balance_help_close));
        StartApp.follow();
        // the total opens the balance breakdown: each group's number of accounts (savings and money market: two), and
        // the number of the customer's accounts at the bank under the total (four bank, three investment)
        StartApp.tap("Total balance");
        List<String> breakdown = StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>());
        assertTrue(breakdown.toString(), breakdown.contains("1 account") && breakdown.contains("2 accounts"));
        StartApp.scrollTo("for 7 accounts");
        StartApp.picture("snapshot-breakdown");
        assertEquals("the breakdown's chart is a ring: its hole is white", Color.WHITE, hole(R.id.breakdown_balance_chart));
        StartApp.back();
        // the what's-new banner opens What's new (the status tracker's page is behind its feature flag: at the first page)
        StartApp.tap(StartApp.scrollTo("Follow your wires, transfers and check orders in the status tracker, from your snapshot."));
        assertEquals(WhatsNewActivity.class, StartApp.follow().getClass());
        StartApp.waitFor("Your debit card, your controls");
        StartApp.picture("snapshot-whats-new");
        StartApp.back();
        List<String> invest = StartApp.texts((View) StartApp.waitFor("Investment accounts").getParent(), new ArrayList<>());
        assertTrue(invest.toString(), invest.stream().anyMatch(text -> text.startsWith("Total account balance $")));
        assertFalse("no balance is shown as outdated", invest.contains("This balance may be out of date."));
        // the bank accounts come below the invest accounts: the list is scrolled down to them
        List<String> bank = StartApp.texts((View) StartApp.waitFor("Bank accounts").getParent(), new ArrayList<>());
        // the sum of the seeded bank accounts' balances
        assertTrue(bank.toString(), bank.contains("Total account balance $34,182.88"));
        assertFalse("no balance is shown as outdated", bank.contains("This balance may be out of date."));
        // the footer's invest disclosures link opens their text, its phrases linked
        StartApp.scrollTo("Invest disclosures");
        StartApp.picture("snapshot-footer");
        StartApp.tap("Invest disclosures");
        List<String> page = StartApp.texts(StartApp.screen(StartApp.follow()), new ArrayList<>());
        assertTrue(page.toString(), page.stream().anyMatch(text -> text.contains("FINRA")));
    }

    /** The colour at the centre of a chart on the screen, as it is drawn. */
    private static int hole(int id) {
        View chart = StartApp.screen(StartApp.top()).findViewById(id);
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }
}
