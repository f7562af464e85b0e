package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;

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
 * Zelle activity (job 6), from the Tasks tab's Zelle and its Activity button: Requests lists Sam Rivera's open request
 * that the bank holds, and History the $35.00 the bank records as sent to him.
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
        StartApp.logIn(StartApp.launch());
        hub();
        TransferTest.tap("Activity");

        JsonObject asked = ServerState.zelle().getAsJsonArray("inboundInvoices").get(0).getAsJsonObject();
        assertEquals("UNPAID", asked.get("invPaymentStatus").getAsString());
        String day = LocalDate.parse(asked.get("invCreateDate").getAsString())
                .format(DateTimeFormatter.ofPattern("MMM dd", Locale.US));
        assertNotNull(StartApp.waitFor("$18.50 requested by Sam Rivera on " + day));
        StartApp.picture("h3-zelle-requests");

        JsonObject sent = ServerState.zelle().getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("35.00", sent.get("paymentAmountPvtEncrypt").getAsString());
        assertEquals("ZC1", sent.get("toContactId").getAsString());
        StartApp.tap("History");
        assertNotNull(StartApp.waitFor("-$35.00"));
        assertNotNull(StartApp.waitFor("To Sam Rivera"));
        StartApp.picture("h3-zelle-history");
    }

    /** Tasks, Zelle; Sam Rivera's open request first brings the requests notice, which the user puts off. */
    static void hub() throws Exception {
        TransferTest.tap("Tasks");
        TransferTest.tap("Zelle");
        StartApp.picture("h3-zelle-interrupt");
        TransferTest.tap("View later");
    }
}
