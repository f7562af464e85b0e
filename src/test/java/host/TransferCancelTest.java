package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dralevan.MobileBanking.activity.AllyBankUserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * A scheduled transfer cancelled, from an account's summary and its link to the scheduled activity: the
 * bank's one-time $75 to the money market, opened and cancelled, is cancelled at the bank and leaves the list; the
 * monthly one stays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TransferCancelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void cancel() throws Exception {
        StartApp.logIn(StartApp.launch());
        TransferTest.tap("Everyday Checking");
        assertEquals(AllyBankUserActivity.class, TransferTest.tap("View scheduled activity").getClass());
        StartApp.tap("$75.00");
        TransferTest.tap("Cancel");
        TransferTest.tap("Yes, cancel transfer");
        TransferTest.tap("OK");
        StartApp.picture("h3-sched-cancel");
        assertEquals("Activity", StartApp.top().getTitle().toString());
        // the list's view mode shows its choice once
        assertEquals(1, StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>()).stream().filter("List view"::equals).count());
        assertEquals("Cancelled", TransferEditTest.transfer("TR3").get("status").getAsString());
        assertNotNull(StartApp.waitFor("$250.00"));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "$75.00"));
        // the transfer history lists the bank's transfers under its header's choices
        TransferTest.tap("History");
        TransferTest.tap("Transfers");
        StartApp.waitFor("$500.00");
        StartApp.picture("h3-transfer-history");
    }
}
