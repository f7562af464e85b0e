package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * A transfer to an external account (job 5), from the Tasks tab: $100 from checking to the linked credit union
 * account, authorized on the form's question, is recorded at the bank.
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
        TransferTest.fill("Everyday Checking", "Lakeside Credit Union Checking", "+$100");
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
    }
}
