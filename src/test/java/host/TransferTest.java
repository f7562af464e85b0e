package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Transfers (job 5), from the Tasks tab: one between own accounts today (the bank moves the money), one scheduled
 * for a day picked on the calendar, one to an external account, and one over the balance (the app's message); then
 * the scheduled tab of the activity screen lists the bank's scheduled transfers, and from their details one has its
 * amount edited and another is cancelled, at the bank (edit and cancel: not yet).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TransferTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void transfers() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        assertEquals(DashboardActivity.class, home.getClass());
        BigDecimal checking = balance("1001"), savings = balance("1002");
        StartApp.tap("Tasks");
        assertEquals(TransferActivity.class, StartApp.tap("Transfer").getClass());

        // today, checking to savings: the money moves at the bank
        fill("Everyday Checking", "Online Savings", "+$100");
        StartApp.tap("Transfer submit label");
        StartApp.picture("h3-transfer-done");
        assertNotNull(StartApp.waitFor("Transfer internal onetime message"));
        assertEquals(checking.subtract(new BigDecimal("100")), balance("1001"));
        assertEquals(savings.add(new BigDecimal("100")), balance("1002"));

        // a day a week ahead, picked on the calendar, checking to money market: scheduled at the bank
        StartApp.tap("Make another transfer");
        fill("Everyday Checking", "Money Market", "+$500");
        LocalDate day = LocalDate.now().plusDays(7);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) day = day.plusDays(1);
        StartApp.tap("Delivery date");
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.nextMonthArrow));
            StartApp.follow();
        }
        StartApp.tap(String.valueOf(day.getDayOfMonth()));
        StartApp.picture("h3-transfer-calendar");
        StartApp.tap("Done");
        StartApp.tap("Transfer submit label");
        JsonObject scheduled = last();
        assertEquals("Scheduled", scheduled.get("status").getAsString());
        assertEquals(day.toString(), scheduled.get("transferDate").getAsString());
        assertEquals("500.00", scheduled.get("amount").getAsString());
        assertEquals(checking.subtract(new BigDecimal("100")), balance("1001"));

        // to the external account: authorized, then scheduled at the bank for its delivery day
        StartApp.tap("Make another transfer");
        fill("Everyday Checking", "Lakeside Credit Union Checking", "+$100");
        StartApp.tap("Transfer submit label");
        StartApp.tap("Submit");
        StartApp.picture("h3-transfer-external");
        JsonObject external = last();
        assertEquals("EXT1", external.get("toAccountId").getAsString());
        assertEquals("100.00", external.get("amount").getAsString());

        // the scheduled tab lists the bank's scheduled transfers
        StartApp.tap("View scheduled activity");
        StartApp.picture("h3-sched-0");
        ExpandableListView list = StartApp.screen(StartApp.top()).findViewById(R.id.activity_listview);
        list.setSelection(list.getCount() - 1);
        StartApp.follow();
        StartApp.picture("h3-sched-1");
        assertNotNull(StartApp.find(StartApp.screen(StartApp.top()), "$500.00"));
        assertNotNull(StartApp.find(StartApp.screen(StartApp.top()), "$250.00"));

        // over the balance, today, from the Tasks tab again: the form says so, and nothing can be sent
        while (!(StartApp.top() instanceof DashboardActivity)) StartApp.back();
        StartApp.tap("Transfer");
        int count = ServerState.transfers().size();
        fill("Everyday Checking", "Online Savings", "+$5,000");
        assertNotNull(StartApp.waitFor("Transfer warning amount exceeds message"));
        StartApp.picture("h3-transfer-over");
        assertTrue(!StartApp.screen(StartApp.top()).findViewById(R.id.transfer_button_submit).isEnabled());
        assertEquals(count, ServerState.transfers().size());
    }

    /** The form filled: from, to, and an amount from the keypad's quick buttons. */
    private static void fill(String from, String to, String quickAmount) throws Exception {
        StartApp.tap("From account");
        StartApp.tap(from);
        StartApp.tap("Common to label");
        StartApp.tap(to);
        StartApp.tap("Amount");
        StartApp.tap(quickAmount);
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.app_deposit_prepare_button_done));
        StartApp.follow();
    }

    private static BigDecimal balance(String accountId) {
        return new BigDecimal(ServerState.account(accountId).get("availableBalancePvtEncrypt").getAsString());
    }

    private static JsonObject last() {
        return ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
    }
}
