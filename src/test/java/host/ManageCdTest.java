package host;

import static org.junit.Assert.assertEquals;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCDsActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Manage a CD from its account's tasks: the CD's tabs, funds added at maturity over checking's balance refused on the
 * form, and an early withdrawal into checking.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ManageCdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void manageCd() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap(StartApp.scrollTo("12 Month CD"));
        StartApp.follow();
        // The CD's balance with interest, as the bank holds it.
        StartApp.show("$10,412.33");
        StartApp.picture("cd-details");
        StartApp.tap(StartApp.show("Maturity instructions"));
        StartApp.follow();
        assertEquals(ManageCDsActivity.class, StartApp.top().getClass());
        StartApp.picture("cd-tabs");
        // Add funds at maturity: $20,000.00 from checking, more than it holds; the field says so, and Submit changes
        // leaves the bank's renewal as it was.
        StartApp.tap(StartApp.show("Edit maturity options"));
        StartApp.follow();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_option));
        StartApp.follow();
        StartApp.tap(StartApp.show("Add funds"));
        StartApp.follow();
        StartApp.picture("cd-add-funds");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_account));
        StartApp.follow();
        StartApp.tap(StartApp.show("Everyday Checking ••6781"));
        StartApp.follow();
        StartApp.type(R.id.cd_transfer_amount, "2000000");
        StartApp.show("$20,000.00");
        StartApp.show("The amount is more than the account holds.");
        StartApp.tap(StartApp.scrollTo("Submit changes"));
        StartApp.follow();
        StartApp.picture("cd-add-funds-over");
        assertEquals("Rollover", ServerState.account("1004").get("nextTermInstruction").getAsString());
        StartApp.back();
        StartApp.picture("cd-add-funds-back");
        StartApp.tap(StartApp.show("Early withdrawal"));
        StartApp.follow();
        StartApp.picture("cd-withdrawal");
        // The CD's balance with interest, the penalty and the balance after it, each under its name.
        java.util.List<String> tab = StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>());
        assertEquals(java.util.List.of("CD balance", "$10,412.33", "Early withdrawal penalty", "$120.50"),
                tab.subList(tab.indexOf("CD balance"), tab.indexOf("CD balance") + 4));
        assertEquals("$10,291.83", tab.get(tab.indexOf("Balance after penalty") + 1));
        java.math.BigDecimal checking = new java.math.BigDecimal(ServerState.account("1001").get("currentBalancePvtEncrypt").getAsString());
        StartApp.tap(onScreen(StartApp.screen(StartApp.top()), R.id.cd_transfer_balance));
        StartApp.follow();
        StartApp.picture("cd-withdrawal-by");
        StartApp.tap(StartApp.show("Deposit to account"));
        StartApp.follow();
        StartApp.picture("cd-withdrawal-to");
        // Continue with no account to take the payout: the app asks for one.
        StartApp.tap(StartApp.scrollTo("Continue"));
        StartApp.show("Select an account.");
        StartApp.tap(onScreen(StartApp.screen(StartApp.top()), R.id.cd_deposit_account));
        StartApp.follow();
        StartApp.picture("cd-withdrawal-accounts");
        StartApp.tap(StartApp.show("Everyday Checking ••6781"));
        StartApp.follow();
        StartApp.picture("cd-withdrawal-form");
        StartApp.tap(StartApp.scrollTo("Continue"));
        StartApp.follow();
        StartApp.picture("cd-withdrawal-confirm");
        // The CD's balance with interest, the penalty, and what the bank pays: the balance less the penalty.
        java.util.List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>());
        assertEquals("$10,412.33", texts.get(texts.indexOf("CD balance") + 1));
        assertEquals("$10,291.83", texts.get(texts.indexOf("Balance after penalty") + 1));
        StartApp.tap(StartApp.show("Submit"));
        StartApp.tap(StartApp.show("Yes, submit"));
        StartApp.follow();
        StartApp.show("Your CD is closed and the money is on its way.");
        StartApp.picture("cd-withdrawal-done");
        // At the bank: the CD is closed, and checking holds its balance less the penalty.
        assertEquals("CLOSED", ServerState.account("1004").get("accountStatus").getAsString());
        assertEquals(checking.add(new java.math.BigDecimal("10291.83")).toPlainString(),
                ServerState.account("1001").get("currentBalancePvtEncrypt").getAsString());
    }

    /** The view of that id on the screen (the pager keeps its neighbour pages' views, off the screen, too). */
    static android.view.View onScreen(android.view.View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = onScreen(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
