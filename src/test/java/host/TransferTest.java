package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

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
 * Transfers, from the Tasks tab: the accounts to transfer from, each beside its type's colour; $125 typed on
 * the keypad, between own accounts today, moves the money at the bank. (An amount over the balance:
 * TransferOverBalanceTest; a scheduled transfer: ScheduledTransferTest; an external one: ExternalTransferTest; edit and
 * cancel: TransferEditTest, TransferCancelTest.)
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
    public void today() throws Exception {
        BigDecimal checking = balance("1001"), savings = balance("1002");
        int count = form();
        // the accounts to move money from, each beside a stripe of its type's colour (the bank's product)
        tap("From account");
        StartApp.picture("h3-transfer-accounts");
        assertEquals(StartApp.top().getColor(R.color.checking), stripe("Everyday Checking"));
        assertEquals(StartApp.top().getColor(R.color.savings), stripe("Online Savings"));
        StartApp.tap("Everyday Checking");
        tap("To");
        StartApp.tap("Online Savings");
        // $125 typed on the keypad, which starts at nothing
        tap("Amount");
        assertNotNull(StartApp.find(StartApp.screen(StartApp.top()), "$0.00"));
        for (String key : new String[] {"1", "2", "5"}) {
            StartApp.tap(StartApp.find(StartApp.screen(StartApp.top()), key));
        }
        StartApp.picture("h3-transfer-amount");
        assertNotNull(StartApp.find(StartApp.screen(StartApp.top()), "$125"));
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.app_deposit_prepare_button_done));
        StartApp.follow();
        tap("Submit transfer");
        StartApp.picture("h3-transfer-done");
        assertNotNull(StartApp.waitFor("Your transfer is complete."));
        assertEquals(checking.subtract(new BigDecimal("125")), balance("1001"));
        assertEquals(savings.add(new BigDecimal("125")), balance("1002"));
        assertEquals(count + 1, ServerState.transfers().size());
    }

    /** Signed in, the transfer form from the Tasks tab; returns the transfers the bank holds. */
    static int form() throws Exception {
        assertEquals(DashboardActivity.class, StartApp.logIn(StartApp.launch()).getClass());
        int count = ServerState.transfers().size();
        tap("Tasks");
        assertEquals(TransferActivity.class, tap("Transfer").getClass());
        return count;
    }

    /** Taps what shows the text as soon as it shows, then lets the app work. */
    static Activity tap(String text) throws Exception {
        StartApp.tap(StartApp.see(text));
        return StartApp.follow();
    }

    /** The form filled: from, to, and an amount from the keypad's quick buttons (if one is given). */
    static void fill(String from, String to, String quickAmount) throws Exception {
        tap("From account");
        StartApp.picture("h3-transfer-accounts");
        StartApp.tap(from);
        tap("To");
        StartApp.tap(to);
        if (quickAmount != null) {
            amount(quickAmount);
        }
    }

    /** The amount, from the keypad's quick buttons. */
    static void amount(String quickAmount) throws Exception {
        tap("Amount");
        StartApp.tap(quickAmount);
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.app_deposit_prepare_button_done));
        StartApp.follow();
    }

    /** The colour of the stripe in the account row that shows the text. */
    private static int stripe(String text) {
        View row = (View) StartApp.find(StartApp.screen(StartApp.top()), text).getParent();
        return ((ColorDrawable) row.findViewById(R.id.account_color).getBackground()).getColor();
    }

    static BigDecimal balance(String accountId) {
        return new BigDecimal(ServerState.account(accountId).get("availableBalancePvtEncrypt").getAsString());
    }
}
