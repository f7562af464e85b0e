package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;

import java.math.BigDecimal;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Transfers (job 5), from the Tasks tab: an amount over the balance gives the form's warning with nothing to send;
 * made $100, the transfer between own accounts today moves the money at the bank. (A scheduled transfer:
 * ScheduledTransferTest; an external one: ExternalTransferTest; edit and cancel: TransferEditTest.)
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
        int count = ServerState.transfers().size();
        StartApp.tap("Tasks");
        assertEquals(TransferActivity.class, StartApp.tap("Transfer").getClass());

        // over the balance: the form says so, and nothing can be sent
        fill("Everyday Checking", "Online Savings", "+$5,000");
        assertNotNull(StartApp.waitFor("Transfer warning amount exceeds message"));
        StartApp.picture("h3-transfer-over");
        assertFalse(StartApp.screen(StartApp.top()).findViewById(R.id.transfer_button_submit).isEnabled());
        assertEquals(count, ServerState.transfers().size());

        // $100 today, checking to savings: the money moves at the bank
        amount("+$100");
        StartApp.tap("Transfer submit label");
        StartApp.picture("h3-transfer-done");
        assertNotNull(StartApp.waitFor("Transfer internal onetime message"));
        assertEquals(checking.subtract(new BigDecimal("100")), balance("1001"));
        assertEquals(savings.add(new BigDecimal("100")), balance("1002"));
        assertEquals(count + 1, ServerState.transfers().size());
    }

    /** The form filled: from, to, and an amount from the keypad's quick buttons. */
    static void fill(String from, String to, String quickAmount) throws Exception {
        StartApp.tap("From account");
        StartApp.tap(from);
        StartApp.tap("Common to label");
        StartApp.tap(to);
        amount(quickAmount);
    }

    /** The amount, from the keypad's quick buttons. */
    static void amount(String quickAmount) throws Exception {
        StartApp.tap("Amount");
        StartApp.tap(quickAmount);
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.app_deposit_prepare_button_done));
        StartApp.follow();
    }

    static BigDecimal balance(String accountId) {
        return new BigDecimal(ServerState.account(accountId).get("availableBalancePvtEncrypt").getAsString());
    }
}
