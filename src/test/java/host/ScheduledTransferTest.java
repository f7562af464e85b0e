package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * A scheduled transfer, from the Tasks tab: $500 from checking to the money market every week, four times (the
 * number from the keypad), from a weekday a week ahead, picked on the calendar, is held as scheduled at the bank (no money moves yet), with
 * its end, which its details give; Cancel all transfers cancels it. (The scheduled activity's list: TransferEditTest and
 * TransferCancelTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScheduledTransferTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void scheduled() throws Exception {
        StartApp.logIn(StartApp.launch());
        BigDecimal checking = TransferTest.balance("1001");
        TransferTest.tap("Tasks");
        TransferTest.tap("Transfer");
        TransferTest.fill("Everyday Checking", "Money Market", "+$500");
        TransferTest.tap("One time transfer");
        TransferTest.tap("Every week");
        LocalDate day = LocalDate.now().plusDays(7);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) day = day.plusDays(1);
        TransferTest.tap("Delivery date");
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.nextMonthArrow));
            StartApp.follow();
        }
        StartApp.tap(String.valueOf(day.getDayOfMonth()));
        StartApp.picture("h3-transfer-calendar");
        TransferTest.tap("Done");
        // four transfers: the number comes from the keypad
        TransferTest.tap("Duration");
        TransferTest.tap("Number of transfers");
        StartApp.tap("4");
        StartApp.picture("h3-transfer-count");
        TransferTest.tap("Done");
        StartApp.see("After 4 transfers");
        TransferTest.tap("Submit transfer");
        JsonObject scheduled = ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
        assertEquals("Scheduled", scheduled.get("status").getAsString());
        assertEquals(day.toString(), scheduled.get("transferDate").getAsString());
        assertEquals("500.00", scheduled.get("amount").getAsString());
        assertEquals("WEEKLY", scheduled.get("frequency").getAsString());
        assertEquals(checking, TransferTest.balance("1001"));
        // the confirmation gives the day it goes
        StartApp.picture("h3-transfer-scheduled");
        assertEquals("Confirmation", StartApp.top().getTitle().toString());
        String shown = day.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US));
        assertTrue(StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>()).stream().anyMatch(t -> t.contains(shown)));
        // the bank holds its end, which the transfer's details give; Cancel all transfers cancels the series
        assertEquals("4", scheduled.get("count").getAsString());
        TransferTest.tap("View scheduled activity");
        StartApp.tap("$500.00");
        StartApp.see("After 4 transfers");
        StartApp.picture("h3-transfer-series-details");
        TransferTest.tap("Cancel");
        TransferTest.tap("Cancel all transfers");
        TransferTest.tap("OK");
        assertEquals("Cancelled", scheduled.get("status").getAsString());
    }
}
