/*
 * Signs in, fills the transfer form from Everyday Checking to Online Savings with the +$5,000
 * quick amount, and expects the over-balance warning, a disabled submit button and no new transfer
 * at the server.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dralevan.MobileBanking.R;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Transfers, the mistake the form checks: an amount over the balance gives its warning, with nothing to send. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TransferOverBalanceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void overBalance() throws Exception {
        // Returns how many transfers the server held before the form opened.
        int count = TransferTest.form();
        TransferTest.fill("Everyday Checking", "Online Savings", "+$5,000");
        assertNotNull(StartApp.waitFor("The amount is more than the account's available balance"));
        StartApp.picture("h3-transfer-over");
        assertFalse(StartApp.screen(StartApp.top()).findViewById(R.id.transfer_button_submit).isEnabled());
        // The count taken by form() before filling must be unchanged, showing that no transfer
        // reached the server.
        assertEquals(count, ServerState.transfers().size());
    }
}
