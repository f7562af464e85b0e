package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ExpandableListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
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
 * A scheduled transfer (job 5), from the Tasks tab: $500 from checking to the money market on a weekday a week
 * ahead, picked on the calendar, is held as scheduled at the bank (no money moves yet); its confirmation's link to
 * the scheduled activity lists it beside the bank's other scheduled transfers.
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
        StartApp.tap("Tasks");
        StartApp.tap("Transfer");
        TransferTest.fill("Everyday Checking", "Money Market", "+$500");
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
        JsonObject scheduled = ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
        assertEquals("Scheduled", scheduled.get("status").getAsString());
        assertEquals(day.toString(), scheduled.get("transferDate").getAsString());
        assertEquals("500.00", scheduled.get("amount").getAsString());
        assertEquals(checking, TransferTest.balance("1001"));

        // the scheduled tab lists it and the bank's monthly one
        assertEquals(AllyBankUserActivity.class, StartApp.tap("View scheduled activity").getClass());
        ExpandableListView list = StartApp.screen(StartApp.top()).findViewById(R.id.activity_listview);
        list.setSelection(list.getCount() - 1);
        StartApp.follow();
        StartApp.picture("h3-sched-list");
        assertNotNull(StartApp.waitFor("$500.00"));
        assertNotNull(StartApp.waitFor("$250.00"));
    }
}
