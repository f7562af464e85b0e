package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * A transfer to an external account, from the Tasks tab: $100 from checking to the linked credit union
 * account, authorized on the form's question, is recorded at the bank at the speed the form shows (next day); then
 * $500 every week, three times, from a weekday a week ahead, picked on the calendar, goes at the standard speed and is in
 * the scheduled activity, where its next transfer only is cancelled (the series goes on a week later), its next one only
 * changed (it goes once for $1,000.00, confirmed as a one-time transfer, the series a week after it), then all its
 * transfers cancelled, the one changed with them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExternalTransferTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void external() throws Exception {
        StartApp.logIn(StartApp.launch());
        BigDecimal checking = TransferTest.balance("1001");
        TransferTest.tap("Tasks");
        TransferTest.tap("Transfer");
        // The amount's limits link, on a transfer to the external account, shows the bank's transfer limits.
        TransferTest.fill("Everyday Checking", "Lakeside Credit Union Checking", null);
        TransferTest.tap("Amount");
        StartApp.picture("transfer-external-amount");
        TransferTest.tap("Transfer limits");
        StartApp.picture("transfer-external-limits");
        WebView help = StartApp.screen(StartApp.top()).findViewById(R.id.transfer_limit_help_content);
        String shown = shadowOf(help).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("How much can I transfer?"));
        StartApp.back();
        StartApp.back();
        StartApp.follow();
        TransferTest.fill("Everyday Checking", "Lakeside Credit Union Checking", "+$100");
        StartApp.see("Next day");
        StartApp.picture("h3-transfer-external-form");
        TransferTest.tap("Submit transfer");
        TransferTest.tap("Submit");
        StartApp.picture("h3-transfer-external");
        JsonObject external = ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
        assertEquals("EXT1", external.get("toAccountId").getAsString());
        assertEquals("100.00", external.get("amount").getAsString());
        // on its way today, or held for the delivery day that the form gave it (the bank's day may be the one before)
        String status = external.get("status").getAsString();
        assertTrue(status, status.equals("InProcess") || status.equals("Scheduled"));
        assertEquals(status.equals("InProcess") ? checking.subtract(new BigDecimal("100")) : checking, TransferTest.balance("1001"));
        // the speed the form showed is the one the bank keeps and the confirmation gives
        assertEquals("Next Day", external.get("transferSpeed").getAsString());
        assertEquals("Next Day", speed());

        // Every week from a later day, picked on the calendar: the form shows the standard speed, which is sent and
        // confirmed.
        TransferTest.tap("Make another transfer");
        TransferTest.fill("Everyday Checking", "Lakeside Credit Union Checking", "+$500");
        TransferTest.tap("One time transfer");
        StartApp.picture("h3-transfer-external-frequency");
        TransferTest.tap("Every week");
        LocalDate day = LocalDate.now().plusDays(7);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) day = day.plusDays(1);
        TransferTest.tap("Delivery date");
        if (day.getMonthValue() != LocalDate.now().plusDays(3).getMonthValue()) {
            StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.nextMonthArrow));
            StartApp.follow();
        }
        StartApp.tap(String.valueOf(day.getDayOfMonth()));
        TransferTest.tap("Done");
        TransferTest.tap("Duration");
        TransferTest.tap("Number of transfers");
        StartApp.tap("3");
        TransferTest.tap("Done");
        StartApp.see("After 3 transfers");
        StartApp.see("Standard");
        StartApp.picture("h3-transfer-external-standard-form");
        TransferTest.tap("Submit transfer");
        TransferTest.tap("Submit");
        StartApp.picture("h3-transfer-external-standard");
        JsonObject standard = ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
        assertEquals("500.00", standard.get("amount").getAsString());
        assertEquals(day.toString(), standard.get("transferDate").getAsString());
        assertEquals("Standard", standard.get("transferSpeed").getAsString());
        assertEquals("WEEKLY", standard.get("frequency").getAsString());
        assertEquals("3", standard.get("count").getAsString());
        assertEquals("Standard", speed());

        // Held at the bank for its day, it is in the scheduled activity, where it can be opened to edit or cancel.
        assertEquals("Scheduled", standard.get("status").getAsString());
        TransferTest.tap("View scheduled activity");
        StartApp.tap("-$500.00");
        StartApp.picture("h3-transfer-external-scheduled");
        StartApp.see("Edit");

        // The series of three: Cancel next transfer only leaves it at the bank, its next transfer a week later.
        String id = standard.get("transferId").getAsString();
        TransferTest.tap("Cancel");
        TransferTest.tap("Cancel next transfer only");
        TransferTest.tap("Cancel next transfer");
        StartApp.picture("h3-transfer-external-cancel-next");
        TransferTest.tap("OK");
        assertEquals("Scheduled", TransferEditTest.transfer(id).get("status").getAsString());
        assertEquals(day.plusWeeks(1).toString(), TransferEditTest.transfer(id).get("transferDate").getAsString());
        // Edit next transfer only: that transfer goes once, for $1,000.00, and the series goes on a week after it.
        StartApp.tap(StartApp.waitFor("-$500.00"));
        TransferTest.tap("Edit");
        TransferTest.tap("Edit next transfer only");
        TransferTest.tap("Amount");
        TransferTest.tap("+$1,000");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.app_deposit_prepare_button_done));
        StartApp.follow();
        StartApp.picture("h3-transfer-external-edit-next");
        TransferTest.tap("Continue");
        StartApp.picture("transfer-external-edit-next-review");
        TransferTest.tap("Submit");
        assertEquals("One time transfer", row("Frequency"));
        assertTrue(StartApp.find(StartApp.screen(StartApp.top()), "Duration") == null);
        StartApp.picture("transfer-external-edit-next-updated");
        TransferTest.tap("View scheduled activity");
        JsonObject once = ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
        assertEquals("1000.00", once.get("amount").getAsString());
        assertEquals("OneTime", once.get("frequency").getAsString());
        assertEquals(day.plusWeeks(1).toString(), once.get("transferDate").getAsString());
        assertEquals("500.00", TransferEditTest.transfer(id).get("amount").getAsString());
        assertEquals(day.plusWeeks(2).toString(), TransferEditTest.transfer(id).get("transferDate").getAsString());
        // Cancel all transfers: the series, and the one edited out of it, are cancelled at the bank.
        StartApp.tap(StartApp.waitFor("-$500.00"));
        TransferTest.tap("Cancel");
        TransferTest.tap("Cancel all transfers in this series");
        TransferTest.tap("Cancel all transfers");
        TransferTest.tap("OK");
        assertEquals("Cancelled", TransferEditTest.transfer(id).get("status").getAsString());
        assertEquals("Cancelled", once.get("status").getAsString());
        StartApp.picture("transfer-external-cancel-all");
    }

    /** The confirmation's Transfer speed row. */
    private static String speed() {
        return row("Transfer speed");
    }

    /** The text under the confirmation's row of that title. */
    private static String row(String title) {
        List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>());
        return texts.get(texts.indexOf(title) + 1);
    }
}
